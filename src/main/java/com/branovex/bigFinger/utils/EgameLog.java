package com.branovex.bigFinger.utils;

import android.util.Log;

/**
 * The app's debug log.
 */
public class EgameLog {

    /**
     * Always logs at debug level, under the caller's tag.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
