/*
 * Starts MainActivity the way the launcher would, then checks the list and both dialogs the launch
 * Intent can open. The static helpers are reused by the other test classes. store writes a
 * preference before start, start builds the activity and runs pending work, dialog finds a shown
 * fragment by its tag, and text reads one view out of it.
 */
package com.example.kostas.iqtaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as the launcher does, with the given extras as name, value pairs. */
    public static MainActivity start(String... extras) {
        Context context = RuntimeEnvironment.getApplication();
        // Going through the launch Intent, with the assertion below, also checks that the
        // manifest's launcher entry is MainActivity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Extras come in name, value pairs; an odd count reads past the end and throws.
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra(extras[i], extras[i + 1]);
        // setup carries the activity through create, start and resume. The idle after it runs the
        // fragment transactions that show() only queued.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static void store(String key, String value) {
        // commit writes synchronously, so the value is there before the activity or dialog reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString(key, value).commit();
    }

    public static Dialog dialog(MainActivity activity, String tag) {
        // An unknown tag gives a null fragment, so the cast's getDialog call throws.
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Idles the main looper, and moves its clock past Picasso's batching delay, while Picasso's threads work. */
    public static void awaitImage(ImageView image) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about five seconds. The real sleep gives Picasso's threads
        // time, and idleFor advances the looper's clock so delayed deliveries run. On a timeout it
        // returns quietly, leaving the caller's assertion to fail.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void listShowsLanguageNamesAndFlags() throws Exception {
        ListView list = start().getListView();
        assertEquals(10, list.getCount());
        // Row 0 is already laid out, so it can be read as a child of the list.
        TextView bulgaria = list.getChildAt(0).findViewById(R.id.register_country_name);
        assertEquals("Bulgarian", bulgaria.getText().toString());
        // Position 8 may not be laid out, so the adapter builds that row directly.
        TextView unitedStates = list.getAdapter().getView(8, null, list).findViewById(R.id.register_country_name);
        assertEquals("English (US)", unitedStates.getText().toString());
        ImageView flag = list.getChildAt(0).findViewById(R.id.register_country_img);
        awaitImage(flag);
        assertNotNull(flag.getDrawable());
    }

    @Test
    public void arriveDialogShowsTimeAndCostAndOkDismissesIt() {
        store("currency", "BGN");
        // No prices are set in this class, so the cost shows as one value. The input "10,50" comes
        // out as "10.50", with a dot and two decimals.
        Dialog dialog = dialog(start("time", "7", "estCost", "10,50"), "arrive");
        assertEquals("Your taxi is on its way", text(dialog, R.id.taxi_coming_text));
        assertEquals("Arrives in 7 min", text(dialog, R.id.taxi_coming_time));
        assertEquals("Estimated cost: 10.50 BGN", text(dialog, R.id.taxi_coming_cost));
        dialog.findViewById(R.id.taxi_coming_btn).performClick();
        // The click's dismissal is posted, so the looper must run before isShowing turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void translateDialogLoadsTheMessageInTheUserLanguageAndCloses() {
        store("user_language", "el_GR");
        Dialog dialog = dialog(start("message", "Καλημέρα"), "translate");
        WebView webView = dialog.findViewById(R.id.translate_webview);
        // The target language is only the part of "el_GR" before the underscore. The message is
        // sent percent-encoded as UTF-8 bytes.
        assertEquals("https://translate.google.com/?sl=auto&tl=el"
                        + "&text=%CE%9A%CE%B1%CE%BB%CE%B7%CE%BC%CE%AD%CF%81%CE%B1&op=translate",
                shadowOf(webView).getLastLoadedUrl());
        dialog.findViewById(R.id.translate_closebutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
