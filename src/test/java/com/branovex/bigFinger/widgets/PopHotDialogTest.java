/*
 * Tests PopHotDialog, a popup that shows the image of a HotBean ad. On show it sets immersive
 * window flags and displays a placeholder until the ad image loads. A tap logs a click event and
 * then a dismiss event, stores the ad id in shared preferences, closes the dialog, and starts
 * either WebActivity or the QQ app, depending on the link.
 */
package com.branovex.bigFinger.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.branovex.bigFinger.TestHost;
import com.branovex.bigFinger.activity.WebActivity;
import com.branovex.bigFinger.models.HotBean;
import com.branovex.bigFinger.utils.PreferenceUtils;
import com.branovex.bigFinger.utils.Utils;
import com.lezhi.farmgirlsalon.egame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopHotDialogTest {

    /**
     * Builds an ad with the given id and link whose popup image comes from TestHost.localImage().
     */
    private static HotBean ad(String id, String link) throws Exception {
        HotBean bean = new HotBean();
        bean.mAdvertid = id;
        bean.mLinkurl = link;
        bean.mPopAdBean = new HotBean.PopAdBean();
        bean.mPopAdBean.image_url = TestHost.localImage();
        return bean;
    }

    /**
     * Reads the ad id stored under KEY_CLICKED_POP_AD, or null when nothing has been stored.
     */
    private static String clickedAd(Context context) {
        return context.getSharedPreferences(PreferenceUtils.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(PreferenceUtils.KEY_CLICKED_POP_AD, null);
    }

    @Test
    public void showsAdAndTapOpensWebPageLogsAndDismisses() throws Exception {
        Activity screen = TestHost.screen();
        PopHotDialog dialog = new PopHotDialog(screen, ad("ad7", "https://example.com/pop"));
        dialog.show();
        int flags = dialog.getWindow().getAttributes().systemUiVisibility;
        // Exact equality means no other system UI visibility bits may be set on the window.
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, flags);
        ImageView image = dialog.findViewById(R.id.iv_ad);
        // Right after show, the image view holds the bg_default_02 placeholder.
        assertEquals(R.drawable.bg_default_02, shadowOf(image.getDrawable()).getCreatedFromResId());
        // Waits until a bitmap not created from the placeholder resource has replaced it, so the
        // tap below happens on the loaded ad.
        TestHost.waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.bg_default_02);

        try (TestHost.LogReceiver receiver = new TestHost.LogReceiver()) {
            image.performClick();
            // The click event must be logged before the dismiss event.
            assertEquals("event=CLICK_ACTIVITY_DIALOG&channel=vivo", receiver.next());
            assertEquals("event=CLICK_DISMISS_ACTIVITY_DIALOG&channel=vivo", receiver.next());
        }
        assertFalse(dialog.isShowing());
        assertEquals("ad7", clickedAd(screen));
        // The dialog starts its intent from the hosting activity, so the shadow of that activity
        // records it.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.com/pop", TestHost.shownLink(started));
    }

    @Test
    public void qqLinkGoesToQqApp() throws Exception {
        Activity screen = TestHost.screen();
        // A link of this form is routed to the QQ app instead of WebActivity.
        String link = "https://qzs.qq.com/open/mobile/act_20181111/index.html";
        PopHotDialog dialog = new PopHotDialog(screen, ad("ad8", link));
        dialog.show();
        // The tap happens without waiting for the image, and it still records the ad id and starts
        // an activity.
        dialog.findViewById(R.id.iv_ad).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        // The intent targets the QQ package and carries the unchanged link as its data.
        assertEquals(Utils.QQ_PACKAGE, started.getPackage());
        assertEquals(link, started.getDataString());
        assertEquals("ad8", clickedAd(screen));
    }
}
