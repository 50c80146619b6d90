package com.branovex.bigFinger.activity;

import android.content.Context;

/**
 * The game category page at a link.
 */
public class GameCategoryActivity extends WebActivity {

    /**
     * The same page as WebActivity, started under this class's name.
     */
    public static void startIntent(Context context, String link) {
        startIntent(context, link, GameCategoryActivity.class);
    }
}
