/*
 * Reads manifest meta-data and opens links in three ways: through whatever app handles the link,
 * in the app's own WebActivity, or in QQ with the browser as fallback. Both external starts go
 * through the private startActivity, which adds NEW_TASK so that a non-activity context works.
 */
package com.branovex.bigFinger.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.branovex.bigFinger.activity.WebActivity;

public class Utils {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /**
     * A string meta-data value of the application in the manifest, or null.
     */
    public static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // An application with no meta-data has a null bundle. A missing key or a non-string
            // value also gives null.
            return info.metaData == null ? null : info.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void openBrowser(Context context, String link) {
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    public static void startActivityToWeb(Context context, String link) {
        WebActivity.startIntent(context, link, WebActivity.class);
    }

    /**
     * Hands the link to the QQ app; without it the link opens in the browser.
     */
    public static void startActivityToTecent(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Limiting the intent to this package makes startActivity throw ActivityNotFoundException
        // when no QQ activity can view the link, which triggers the browser fallback below.
        intent.setPackage(QQ_PACKAGE);
        try {
            startActivity(context, intent);
        } catch (ActivityNotFoundException e) {
            openBrowser(context, link);
        }
    }

    private static void startActivity(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
