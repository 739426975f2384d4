/*
 * Reads and writes booleans in the same private "config" file MyApplication uses for the login.
 * apply saves in the background but updates the in-memory values at once.
 */
package com.belmeria.hippopay.utils;

import android.content.Context;

public class SharedPreferenceUtil {

    private static final String NAME = "config";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
