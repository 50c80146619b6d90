package com.branovex.bigFinger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start: does the host's part under Robolectric. It launches the app's launcher activity
 * from the manifest, lets the main looper's time pass and prints each screen that opens, with
 * the app's clock since launch.
 * Run by the README's start command; the plain test run does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Sends android.util.Log output, EgameLog's included, to the console.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        long launched = SystemClock.uptimeMillis();
        while (intent != null) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            System.out.println("== screen opened: " + screen.getClass().getSimpleName() + " at " + (SystemClock.uptimeMillis() - launched) + " ms");
            intent = null;
            // Up to 100 steps of 100 ms, so each screen gets 10 s of looper time to start the
            // next.
            for (int i = 0; i < 100 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Real time for background threads, such as uploads, to post their results.
                Thread.sleep(20);
                // Takes the next start off the queue; null after all steps ends the chain.
                intent = shadowOf(screen).getNextStartedActivity();
            }
            System.out.println("== " + screen.getClass().getSimpleName()
                    + (screen.isFinishing() ? " finished" : " stays") + " at " + (SystemClock.uptimeMillis() - launched) + " ms");
        }
        // Lets uploads still queued off the main thread finish and print.
        Thread.sleep(500);
    }
}
