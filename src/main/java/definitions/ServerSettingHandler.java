/*
 * Reads the currency stored under "currency" in the app's default shared preferences; the arrive
 * dialog appends it to the cost.
 */
package definitions;

import android.content.Context;
import android.preference.PreferenceManager;

public class ServerSettingHandler {

    /** The currency of the server's settings, "" when none is stored. */
    public static String currency(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("currency", "");
    }
}
