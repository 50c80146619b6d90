package com.branovex.bigFinger.utils;

import android.util.Patterns;
import android.webkit.URLUtil;

public class CommonUtils {

    /**
     * An http or https link that is a well-formed web address.
     */
    public static boolean isUrlValid(String url) {
        // Null or non-http input fails the first check, so the pattern never sees null.
        return URLUtil.isNetworkUrl(url) && Patterns.WEB_URL.matcher(url).matches();
    }
}
