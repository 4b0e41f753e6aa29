/*
 * Checks one CountryAdapter row at a time: which text the row shows for a given type, and how the
 * flag image loads or fails. Each test builds a one-item adapter through row, then reads the name
 * view or the image view, waiting on Picasso where an image is expected.
 */
package Adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kostas.iqtaxi.MainActivityTest;
import com.example.kostas.iqtaxi.R;

import java.util.ArrayList;
import java.util.List;

import objects.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CountryAdapterTest {

    /**
     * The list is a mutable copy because List.of is immutable. Passing a null convertView makes
     * getView inflate a fresh row, and the FrameLayout gives it a parent to take layout params
     * from.
     */
    private static View row(String name, String iso2, int type) {
        Context context = RuntimeEnvironment.getApplication();
        CountryAdapter adapter = new CountryAdapter(context, R.layout.register_country_row,
                new ArrayList<>(List.of(new Country(name, iso2))), type);
        return adapter.getView(0, null, new FrameLayout(context));
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.register_country_name)).getText().toString();
    }

    @Test
    public void typeThreeShowsTheLanguageAndOtherTypesTheCountry() {
        // The same country gives the language form under type 3 and the country form under type 1.
        assertEquals("Bulgarian", name(row("Bulgaria", "BG", 3)));
        assertEquals("Bulgaria", name(row("Bulgaria", "BG", 1)));
    }

    @Test
    public void dominicanRepublicGetsTheDomFlag() throws Exception {
        ImageView flag = row("Dominican Republic", "DO", 4).findViewById(R.id.register_country_img);
        // The flag loads on Picasso's threads, so the drawable is null until awaitImage has let
        // them finish.
        MainActivityTest.awaitImage(flag);
        // Only the top-left pixel is compared, against a fixed RGB value.
        assertEquals(Color.rgb(0, 190, 210), ((BitmapDrawable) flag.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void countryWithoutFlagKeepsItsNameAndGetsNoImage() {
        View row = row("France", "FR", 4);
        // Idling the looper lets the failed load report back before the row is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("France", name(row));
        assertNull(((ImageView) row.findViewById(R.id.register_country_img)).getDrawable());
        // A failed flag load leaves the name and an empty image, and logs under tag "E" with this
        // prefix.
        assertTrue(ShadowLog.getLogsForTag("E").get(0).msg.startsWith("IMAGE ERROR: "));
    }
}
