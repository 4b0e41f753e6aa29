/*
 * Reads the user's language from default shared preferences. A stored "el_GR" yields "el_GR", and
 * with nothing stored the device locale's string form comes back.
 */
package definitions;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Locale;

public class UserProfileHandler {

    /** The user's language as "ll_CC", the device's locale when the profile holds none. */
    public static String user_language(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("user_language", Locale.getDefault().toString());
    }
}
