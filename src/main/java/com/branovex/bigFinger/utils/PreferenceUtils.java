/*
 * Writes to the app's private preferences file. saveClickedPopAd stores an ad id under one fixed
 * key, so each save replaces the one before.
 */
package com.branovex.bigFinger.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    public static final String PREFS_NAME = "egame";
    public static final String KEY_CLICKED_POP_AD = "clicked_pop_ad";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Remembers the pop-up ad that was last clicked or closed.
     */
    public static void saveClickedPopAd(Context context, String adId) {
        // apply returns at once and writes to disk in the background. Passing a null id removes
        // the key.
        getPreferences(context).edit().putString(KEY_CLICKED_POP_AD, adId).apply();
    }
}
