package com.branovex.bigFinger.utils;

import android.content.Context;

/**
 * The market channel the app was built for, from the manifest's CHANNEL meta-data.
 */
public class ChannelUtils {
    public static final String CHANNEL_VIVO = "vivo";
    public static final String CHANNEL_HUAWEI = "huawei";

    /**
     * Null when the CHANNEL meta-data is absent.
     */
    public static String getChannel(Context context) {
        return Utils.getMetaData(context, "CHANNEL");
    }

    /**
     * Calling equals on the constant makes a null channel give false.
     */
    public static boolean isVivoMarket(Context context) {
        return CHANNEL_VIVO.equals(getChannel(context));
    }

    public static boolean isHuaWeiMarket(Context context) {
        return CHANNEL_HUAWEI.equals(getChannel(context));
    }
}
