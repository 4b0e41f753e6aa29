/*
 * Fills the list from two parallel string resources, pairing each name with its code by index, and
 * hands it to a CountryAdapter. On a first start only, it reads the launch Intent and opens the
 * arrive dialog, the translate dialog, or both, each under its own fragment tag.
 */
package com.example.kostas.iqtaxi;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import Adapters.CountryAdapter;
import dialogs.ArriveTaxiDialog;
import objects.Country;

/** The start: the country/language list, and the dialogs that the starting Intent asks for. */
public class MainActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String[] names = getResources().getStringArray(R.array.country_names);
        String[] isoCodes = getResources().getStringArray(R.array.country_iso2);
        ArrayList<Country> countries = new ArrayList<>();
        // The code array must be at least as long as the names array, or the loop throws.
        for (int i = 0; i < names.length; i++)
            countries.add(new Country(names[i], isoCodes[i]));
        setListAdapter(new CountryAdapter(this, R.layout.register_country_row, countries, 4));

        // A recreated activity gets its shown dialog fragments back from the fragment manager, so
        // showing them again here would stack duplicates.
        if (savedInstanceState != null)
            return;
        Intent intent = getIntent();
        // Both extras are needed for the arrive dialog; a lone "time" or "estCost" shows nothing.
        if (intent.hasExtra("time") && intent.hasExtra("estCost"))
            ArriveTaxiDialog.newInstance(intent.getStringExtra("time"), intent.getStringExtra("estCost"))
                    .show(getFragmentManager(), "arrive");
        // Checked separately, so an Intent carrying all three extras opens both dialogs.
        if (intent.hasExtra("message")) {
            TranslateDialogFragment translate = new TranslateDialogFragment();
            Bundle args = new Bundle();
            args.putString("message", intent.getStringExtra("message"));
            translate.setArguments(args);
            translate.show(getFragmentManager(), "translate");
        }
    }
}
