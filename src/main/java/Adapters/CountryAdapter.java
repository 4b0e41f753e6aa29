/*
 * Supplies list rows for Country items, each showing a flag image and a label. The flag is loaded
 * from a raw resource named after the country's lowercase ISO-2 code. The label depends on the
 * type passed at construction. For type 3 or 4, a fixed set of countries is shown as a localized
 * language name, and any other type shows the stored country name. The adapter keeps its own
 * reference to the list it hands to ArrayAdapter, so getView reads items from the same list the
 * base class was given.
 */
package Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kostas.iqtaxi.PicassoTrustAll;
import com.example.kostas.iqtaxi.R;

import java.util.ArrayList;

import objects.Country;

public class CountryAdapter extends ArrayAdapter<Country> {

    /**
     * The same list object passed to the base class; getView looks items up here by position.
     */
    private ArrayList<Country> countries;

    /**
     * Selects the label mode in getView: 3 and 4 map certain countries to language names, and
     * every other value shows the plain name.
     */
    private int type;
    /**
     * The Integer type is unboxed into the int field, so passing null throws a
     * NullPointerException here.
     */
    public CountryAdapter(Context context, int viewRecourcedID, ArrayList<Country> items, Integer type) {
        super(context, viewRecourcedID, items);
        this.countries = items;
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.register_country_row, parent, false);

        // A null entry yields the inflated row with neither name nor flag set.
        Country countryItem = countries.get(position);

        if (countryItem!= null) {
            TextView name = v.findViewById(R.id.register_country_name);
            ImageView flag = v.findViewById(R.id.register_country_img);


            // Any failure while resolving or loading the flag, including a null ISO code reaching
            // toLowerCase, is only logged, so the row still gets its name.
            try {
                // the raw resource for the Dominican Republic is "dom", since "do" is a Java keyword
                String isoCode = countryItem.getIso2().toLowerCase();
                if (isoCode.equals("do"))
                    isoCode = "dom";

                // getIdentifier looks the code up among this package's raw resources, so "GR"
                // becomes "gr" and resolves to a raw file of that name, or to 0 when there is
                // none.
                PicassoTrustAll.getInstance(getContext())
                        .load(getContext().getResources()
                                .getIdentifier(isoCode, "raw", getContext().getPackageName()))
                        .into(flag);
            }
            catch (Exception e){

                Log.i("E", "IMAGE ERROR: " + e.getMessage());
            }

            // Guards against a row layout that lacks the name view.
            if (name != null) {

                String countryName = countryItem.getName();
                // Types 3 and 4 run the same mapping on the lowercase English name, so "United
                // Kingdom" and "UNITED KINGDOM" both get the english label; a null name throws
                // here because toLowerCase sits outside the try block.
                switch (type){
                    case 4:
                        switch (countryName.toLowerCase()){
                            case "bulgaria":
                                name.setText(getContext().getResources().getText(R.string.bulgarian));
                                break;
                            case "saudi arabia":
                                name.setText(getContext().getResources().getText(R.string.arabian));
                                break;
                            case "spain":
                                name.setText(getContext().getResources().getText(R.string.spanish));
                                break;
                            case "germany":
                                name.setText(getContext().getResources().getText(R.string.german));
                                break;
                            case "turkey":
                                name.setText(getContext().getResources().getText(R.string.turkish));
                                break;
                            case "greece":
                                name.setText(getContext().getResources().getText(R.string.greek));
                                break;
                            case "romania":
                                name.setText(getContext().getResources().getText(R.string.romanian));
                                break;
                            case "united kingdom":
                                name.setText(getContext().getResources().getText(R.string.english));
                                break;
                            case "united states":
                                name.setText(getContext().getResources().getText(R.string.englishUS));
                                break;
                            // Countries outside the nine listed keep their stored name.
                            default:
                                name.setText(countryName);
                                break;
                        }

                        break;
                    case 3:
                        switch (countryName.toLowerCase()){
                            case "bulgaria":
                                name.setText(getContext().getResources().getText(R.string.bulgarian));
                                break;
                            case "saudi arabia":
                                name.setText(getContext().getResources().getText(R.string.arabian));
                                break;
                            case "spain":
                                name.setText(getContext().getResources().getText(R.string.spanish));
                                break;
                            case "germany":
                                name.setText(getContext().getResources().getText(R.string.german));
                                break;
                            case "turkey":
                                name.setText(getContext().getResources().getText(R.string.turkish));
                                break;
                            case "greece":
                                name.setText(getContext().getResources().getText(R.string.greek));
                                break;
                            case "romania":
                                name.setText(getContext().getResources().getText(R.string.romanian));
                                break;
                            case "united kingdom":
                                name.setText(getContext().getResources().getText(R.string.english));
                                break;
                            case "united states":
                                name.setText(getContext().getResources().getText(R.string.englishUS));
                                break;
                            default:
                                name.setText(countryName);
                                break;
                        }

                        break;

                    // Any other type, including 0, skips the language mapping entirely.
                    default:
                        name.setText(countryName);

                }




            }

        }

        return v;
    }
}
