/*
 * A Robolectric test of the launcher screen. It checks that UnionLoginActivity is the manifest's
 * launcher activity and that nothing opens before the login GIF's total frame time has run from
 * launch. After that time it expects EntryingGameActivity to open and the login screen to finish,
 * while a refused sign-in leaves the screen open. AccountService.setRefusing switches the account
 * service's answer and is reset in finally, so later tests see sign-in succeed.
 */
package com.branovex.bigFinger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;

import com.branovex.bigFinger.TestHost;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.lezhi.farmgirlsalon.egame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unionsdk.AccountService;

@RunWith(RobolectricTestRunner.class)
public class UnionLoginActivityTest {
    /** The frame delays of login_period_dongtu3.gif: 300 + 200 + 400 + 100 ms. */
    private static final long GIF_MILLIS = 1000;

    /**
     * Launches the manifest's launcher activity, checks that nothing opens until the GIF's summed
     * delays have passed since the launch, and lets that time pass since the GIF showed.
     */
    private UnionLoginActivity launchAndPlayGif() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(UnionLoginActivity.class.getName(), launch.getComponent().getClassName());
        long launched = SystemClock.uptimeMillis();
        UnionLoginActivity login = Robolectric.buildActivity(UnionLoginActivity.class, launch).setup().get();
        ImageView gif = login.findViewById(R.id.union_login_iv);
        // The GIF loads in the background, so the looper is run until the image holds a
        // GifDrawable.
        TestHost.waitFor(() -> gif.getDrawable() instanceof GifDrawable);
        long shown = SystemClock.uptimeMillis();
        // Advances the clock to one millisecond before launch plus GIF time. For example, launched
        // at 100 and shown at 400 gives 100 + 1000 - 1 - 400 = 699 ms of idling, which reaches
        // 1099.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(launched + GIF_MILLIS - 1 - shown));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // Then completes a full GIF time counted from when the GIF showed: 400 + 1000 - 1099 = 301
        // ms more, ending at 1400.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(shown + GIF_MILLIS - SystemClock.uptimeMillis()));
        return login;
    }

    @Test
    public void opensGameScreenAfterGifPlayedAndStaysWhenSignInRefused() throws Exception {
        UnionLoginActivity login = launchAndPlayGif();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(EntryingGameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());

        AccountService.setRefusing(true);
        try {
            UnionLoginActivity refused = launchAndPlayGif();
            // Gives the refused sign-in a further GIF time, so a late start would still be caught.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GIF_MILLIS));
            assertNull(shadowOf(refused).getNextStartedActivity());
            assertFalse(refused.isFinishing());
        } finally {
            AccountService.setRefusing(false);
        }
    }
}
