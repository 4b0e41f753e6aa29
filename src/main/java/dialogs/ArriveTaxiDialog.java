/*
 * Shows a dialog announcing that a taxi is coming, with the arrival time and, when available, an
 * estimated cost. newInstance packs both strings into the arguments, and onCreateDialog reads them
 * back. Each value is rendered in bold black through formatConfirmation. The estimate becomes a
 * price range using the percentage and minimum-cost settings read from static fields of
 * CallTaxiDialogFragment. onCreateView then styles the window and blocks every dismissal except
 * the OK button.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.kostas.iqtaxi.CallTaxiDialogFragment;
import com.example.kostas.iqtaxi.R;
import com.github.clans.fab.FloatingActionButton;

import definitions.ServerSettingHandler;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

import miscutils.TextUtils;

public class ArriveTaxiDialog extends DialogFragment{


    /**
     * The framework re-creates the fragment through this empty constructor and restores its values
     * from the arguments, so instances are built with newInstance.
     */
    public ArriveTaxiDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_arrive_taxi, null);
        view.setMinimumWidth(20);

        mBuilder.setView(view);

        final TextView arriveText = view.findViewById(R.id.taxi_coming_text);
        final TextView arriveTime = view.findViewById(R.id.taxi_coming_time);
        final TextView arriveCost = view.findViewById(R.id.taxi_coming_cost);
        final FloatingActionButton btnOk = view.findViewById(R.id.taxi_coming_btn);

        // Rounds away from zero to one decimal, so a bound of 9.04 shows as 9.1; the output uses
        // the default locale's separator, hence the comma replacements before parsing.
        DecimalFormat fmt = new DecimalFormat("0.0");
        fmt.setRoundingMode(RoundingMode.UP);

        String min = getArguments().getString("time");
        String estCost = getArguments().getString("estCost");


        arriveText.setText(getString(R.string.arrive_taxi_label));

        // The leading space separates the minutes from the label text once the template's slot is
        // filled.
        String accentuatedMinutes = String.format(" %s", min);


        arriveTime.setText(formatConfirmation(getString(R.string.arrive_taxi_time), accentuatedMinutes, R.color.black));

        // A missing or empty estimate leaves the cost view as it is in the layout.
        if(estCost != null && !estCost.isEmpty()) {
            estCost = estCost.replace(',', '.');
            // A non-numeric estimate makes parseDouble throw; the exception is swallowed and no
            // cost line is shown.
            try {
                double est, estMinPercent, estMaxPercent, estMinPercentCost, estMaxPercentCost;
                // Either percentage below zero suppresses the cost line, while both at zero show
                // the estimate string unchanged as a single value.
                if (!(CallTaxiDialogFragment.minPercentCost < 0) && !(CallTaxiDialogFragment.maxPercentCost < 0)) {

                    String finalCost = estCost;
                    // show a cost range around the estimate when percentages are configured
                    if (CallTaxiDialogFragment.minPercentCost != 0 || CallTaxiDialogFragment.maxPercentCost != 0) {

                        estCost = estCost.replace(',', '.');
                        est = Double.parseDouble(estCost);
                        // With est 10, minPercentCost 10, maxPercentCost 20 and minCost 5, the
                        // lower bound is 9 and the upper bound is 12; neither is under 5, so the
                        // text becomes "9.00 - 12.00" in the default locale.
                        estMinPercent = est - est * (CallTaxiDialogFragment.minPercentCost * 0.01);
                        estMaxPercent = est + (est * (CallTaxiDialogFragment.maxPercentCost * 0.01));
                        double fixed;
                        // An estimate at or below minCost pins the lower bound to minCost;
                        // otherwise the rounded lower bound is still clamped up to minCost below.
                        if (est > CallTaxiDialogFragment.minCost)
                            fixed = Double.parseDouble(fmt.format(estMinPercent).replace(',', '.'));
                        else
                            fixed = CallTaxiDialogFragment.minCost;
                        if (fixed < CallTaxiDialogFragment.minCost) {
                            estMinPercentCost = CallTaxiDialogFragment.minCost;
                        } else {
                            estMinPercentCost = fixed;
                        }
                        double fixedMax = Double.parseDouble(fmt.format(estMaxPercent).replace(',', '.'));
                        estMaxPercentCost = Math.max(fixedMax, CallTaxiDialogFragment.minCost);
                        finalCost = String.format(Locale.getDefault(), "%.2f - %.2f", estMinPercentCost, estMaxPercentCost);
                    }

                    // The currency from the server settings is appended after either the single
                    // value or the range.
                    finalCost = String.format(Locale.US,"%s %s",finalCost,ServerSettingHandler.currency(getActivity()));
                    arriveCost.setText(formatConfirmation(getString(R.string.arrive_taxi_cost), finalCost, R.color.black));
                }
            } catch (Exception e){

            }

        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        return mBuilder.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.corner_dialog_bg);
        // Only the OK button closes the dialog, because the back key and touches outside are
        // ignored.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public static ArriveTaxiDialog newInstance(String time, String estCost) {
        ArriveTaxiDialog f = new ArriveTaxiDialog();
        Bundle args = new Bundle();
        args.putString("time", time);
        args.putString("estCost", estCost);
        f.setArguments(args);

        return f;
    }

    /**
     * Rewrites every %s in the template into a bold font tag holding two new %s slots, so a
     * one-slot template is filled first with the color's hex string and then with the value, e.g.
     * "Time:%s" becomes "Time:<b><font color=\"color\">value</font></b>" before Html parsing.
     */
    private Spanned formatConfirmation(String template, String others, int colorId){
        String colorString = TextUtils.colorToHEXString(getActivity().getResources().getColor(colorId));
        template = template.replace("%s", String.format("<b><font color=\"%s\">%s</font></b>", "%s", "%s"));
        return Html.fromHtml(String.format(Locale.US, template, colorString, others));
    }

}
