package com.branovex.bigFinger.activity;

import android.content.Context;
import android.content.Intent;

/**
 * The screen that a successful login opens.
 */
public class EntryingGameActivity extends AbsActivity {

    /**
     * Adds no FLAG_ACTIVITY_NEW_TASK, so the context must be an Activity.
     */
    public static void startEntryingGameActivity(Context context) {
        context.startActivity(new Intent(context, EntryingGameActivity.class));
    }
}
