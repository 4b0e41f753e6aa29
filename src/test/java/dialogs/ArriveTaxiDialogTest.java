/*
 * Checks how the arrive dialog turns the three static prices into a cost range. Each case sets the
 * prices and the currency, starts the activity with an estimate, and reads the cost line back.
 */
package dialogs;

import static org.junit.Assert.assertEquals;

import com.example.kostas.iqtaxi.CallTaxiDialogFragment;
import com.example.kostas.iqtaxi.MainActivityTest;
import com.example.kostas.iqtaxi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArriveTaxiDialogTest {

    /**
     * Prices go into static fields before start, because the dialog reads them while it is being
     * built.
     */
    private static String cost(double minPercentCost, double maxPercentCost, double minCost, String estCost) {
        CallTaxiDialogFragment.minPercentCost = minPercentCost;
        CallTaxiDialogFragment.maxPercentCost = maxPercentCost;
        CallTaxiDialogFragment.minCost = minCost;
        MainActivityTest.store("currency", "BGN");
        return MainActivityTest.text(MainActivityTest.dialog(
                MainActivityTest.start("time", "7", "estCost", estCost), "arrive"), R.id.taxi_coming_cost);
    }

    @After
    public void resetPrices() {
        // The static fields can outlive a test, so they go back to 0, the unset state where only
        // one value is shown.
        CallTaxiDialogFragment.minPercentCost = CallTaxiDialogFragment.maxPercentCost = CallTaxiDialogFragment.minCost = 0;
    }

    @Test
    public void percentagesGiveARangeRoundedUpToOneDecimal() {
        // 10.50 minus 10% is 9.45, rounded up to 9.5; plus 20% is 12.6. Both are shown with two
        // decimals.
        assertEquals("Estimated cost: 9.50 - 12.60 BGN", cost(10, 20, 5, "10,50"));
    }

    @Test
    public void rangeNeverGoesUnderMinCost() {
        // A low end of 9 is raised to 11, and 10 plus 50% gives 15. With "3", both ends, 2.7 and
        // 3.6, are raised to 5.
        assertEquals("Estimated cost: 11.00 - 15.00 BGN", cost(10, 50, 11, "10"));
        assertEquals("Estimated cost: 10.00 - 12.60 BGN", cost(10, 20, 10, "10,50"));
        assertEquals("Estimated cost: 5.00 - 5.00 BGN", cost(10, 20, 5, "3"));
    }

    @Test
    public void negativePercentageShowsNoCost() {
        // A negative percentage gives an empty line, not a range.
        assertEquals("", cost(-10, 20, 0, "10,50"));
    }
}
