/*
 * Holds three static prices that the arrive dialog's cost estimate reads; they are shared
 * process-wide and set from outside.
 */
package com.example.kostas.iqtaxi;

import android.app.DialogFragment;

/** The call-taxi screen: here only the company's prices that it sets, 0 until set. */
public class CallTaxiDialogFragment extends DialogFragment {

    public static double minPercentCost;
    public static double maxPercentCost;
    public static double minCost;
}
