package com.branovex.bigFinger.activity;

import android.app.Activity;

/**
 * Base activity of the app's screens.
 */
public abstract class AbsActivity extends Activity {
}
