/*
 * A Robolectric test of BrandRvAdapter's banner rows. A row bound with no size keeps the
 * bg_default_02 placeholder, and a laid-out row shows its picture with a corner radius of 14. Each
 * click uploads CLICK_APP_GAME_SUBJECT with the banner id and then opens the link according to its
 * type. Type 3 sends the QQ link to the QQ app and other links to the browser. Type 10 opens
 * GameCategoryActivity for a valid link and shows a toast for an invalid one, and type 5 opens
 * nothing. TestHost.LogReceiver catches the uploads at the manifest's log server address.
 */
package com.branovex.bigFinger.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.branovex.bigFinger.TestHost;
import com.branovex.bigFinger.activity.GameCategoryActivity;
import com.branovex.bigFinger.models.AdPicBean;
import com.branovex.bigFinger.utils.Utils;
import com.lezhi.farmgirlsalon.egame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrandRvAdapterTest {
    /**
     * Type 3 banners with this QQ link are expected to go to the QQ app rather than the browser.
     */
    private static final String QQ_LINK = "https://qzs.qq.com/open/mobile/act_20181111/index.html";

    private static AdPicBean banner(String id, int type, String link, String picture) {
        AdPicBean bean = new AdPicBean();
        bean.advId = id;
        bean.type = type;
        bean.linkUrl = link;
        bean.pic_url = picture;
        return bean;
    }

    @Test
    public void showsRoundedBannersAndOpensLinksByType() throws Exception {
        String picture = TestHost.localImage();
        List<AdPicBean> banners = new ArrayList<>();
        banners.add(banner("b0", 3, QQ_LINK, picture));
        banners.add(banner("b1", 3, "https://example.com/news", picture));
        banners.add(banner("b2", 10, "https://example.com/category/7", picture));
        banners.add(banner("b3", 10, "not a link", picture));
        banners.add(banner("b4", 5, "https://example.com/other", picture));
        Activity screen = TestHost.screen();
        BrandRvAdapter adapter = new BrandRvAdapter(screen, banners, null);
        // A row bound outside the list gets no size, so its load starts but keeps the placeholder.
        RecyclerView.ViewHolder unsized = adapter.createViewHolder(new FrameLayout(screen), 0);
        adapter.bindViewHolder(unsized, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView waiting = unsized.itemView.findViewById(R.id.item_app_gamebrand_iv);
        // getCreatedFromResId proves the drawable came from the placeholder resource and not from
        // the loaded file.
        assertEquals(R.drawable.bg_default_02, shadowOf(waiting.getDrawable()).getCreatedFromResId());
        RecyclerView list = TestHost.showList(screen, adapter);

        ImageView image = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_app_gamebrand_iv);
        // Glide decodes off the main thread, so waitFor keeps running the looper until the target
        // has set the rounded drawable.
        TestHost.waitFor(() -> image.getDrawable() instanceof RoundedBitmapDrawable);
        RoundedBitmapDrawable rounded = (RoundedBitmapDrawable) image.getDrawable();
        // A delta of 0 means the radius must be exactly 14.
        assertEquals(14.0f, rounded.getCornerRadius(), 0);

        // The receiver is open for every click, so each row's upload can be read in turn right
        // after that click.
        try (TestHost.LogReceiver receiver = new TestHost.LogReceiver()) {
            for (int row = 0; row < banners.size(); row++) {
                // Scrolling first gives the row a bound view holder, because
                // findViewHolderForAdapterPosition returns null for rows that are not laid out.
                list.scrollToPosition(row);
                shadowOf(Looper.getMainLooper()).idle();
                list.findViewHolderForAdapterPosition(row).itemView.performClick();
                // The body lists event, channel, then subject_id; row 2, for example, must give
                // subject_id=b2. The manifest's CHANNEL must be vivo for this to match.
                assertEquals("event=CLICK_APP_GAME_SUBJECT&channel=vivo&subject_id=b" + row, receiver.next());
                // getNextStartedActivity removes the oldest started intent, so each row checks
                // only its own start.
                Intent started = shadowOf(screen).getNextStartedActivity();
                switch (row) {
                    case 0:
                        assertEquals(Utils.QQ_PACKAGE, started.getPackage());
                        assertEquals(QQ_LINK, started.getDataString());
                        break;
                    case 1:
                        assertEquals(Intent.ACTION_VIEW, started.getAction());
                        assertNull(started.getPackage());
                        assertEquals(banners.get(1).linkUrl, started.getDataString());
                        break;
                    case 2:
                        assertEquals(GameCategoryActivity.class.getName(), started.getComponent().getClassName());
                        // shownLink opens the page from the intent and reads the link its WebView
                        // loaded, which shows that the link passed through EXTRA_LINK.
                        assertEquals(banners.get(2).linkUrl, TestHost.shownLink(started));
                        break;
                    case 3:
                        assertNull(started);
                        // An invalid link under type 10 starts nothing and shows this toast
                        // instead.
                        assertEquals("配置数据有误！", ShadowToast.getTextOfLatestToast());
                        break;
                    default:
                        // A type 5 banner is expected to start nothing.
                        assertNull(started);
                }
            }
        }
    }
}
