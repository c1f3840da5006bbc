/*
 * Reads and writes string settings in one private preferences file, with all access going through
 * the application context.
 */
package com.dranonex.jcycrm.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings, one preferences file. */
public class PrefUtil {

    private static final String NAME = "jcycrm";

    private static SharedPreferences prefs(Context context) {
        // Using the application context means any context passed in opens the same file, and no
        // activity is held.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to memory immediately and to disk later, so a getString right after sees
        // the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void removeKey(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
