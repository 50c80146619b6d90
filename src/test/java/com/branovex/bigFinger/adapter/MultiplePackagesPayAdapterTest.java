/*
 * A Robolectric test of MultiplePackagesPayAdapter with one fixed-period package and one monthly
 * package. It checks the texts each row shows. Only the fixed package shows its period, a
 * struck-through original price and a corner mark. The monthly package shows 连续包月 and either the
 * saving line or its markExplainText once that is set. It then checks that a tap changes the
 * selection only after an item-selected listener is set, and that the listener receives the row
 * index and the product status.
 */
package com.branovex.bigFinger.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.branovex.bigFinger.TestHost;
import com.branovex.bigFinger.gamecenter.MyApplication;
import com.branovex.bigFinger.models.MemberProduct;
import com.branovex.bigFinger.server.ProductOrderInfoRequest;
import com.lezhi.farmgirlsalon.egame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiplePackagesPayAdapterTest {

    /**
     * Every product gets 3 months and a saving of 5, so the expected texts are 3个月 and 每月节省5元.
     */
    private static MemberProduct product(int id, int status, float price, float original, String mark) {
        MemberProduct product = new MemberProduct();
        product.productId = id;
        product.status = status;
        product.currentPriceYuan = price;
        product.originalPrice = original;
        product.markName = mark;
        product.months = 3;
        product.conserve = 5;
        return product;
    }

    /** The text that a row's view shows, or null when the view doesn't show. */
    private static String shown(RecyclerView list, int row, int id) {
        TextView view = list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void showsEachPackageAndSelectsTappedOneOnlyWithListener() {
        // Status TYPE_FOR_PAY, which is 1, marks the fixed-period package: 30 yuan now against 45
        // before.
        MemberProduct fixed = product(1, ProductOrderInfoRequest.TYPE_FOR_PAY, 30, 45, "推荐");
        // Status 2 with equal prices. It is also stored as MyApplication's Alipay monthly product
        // before the adapter is built.
        MemberProduct monthly = product(2, 2, 15, 15, null);
        MyApplication.getInstance().productAliPayForMonth = monthly;
        Activity screen = TestHost.screen();
        MultiplePackagesPayAdapter adapter = new MultiplePackagesPayAdapter(screen, Arrays.asList(fixed, monthly));
        RecyclerView list = TestHost.showList(screen, adapter);

        assertEquals("3个月", shown(list, 0, R.id.tv_time));
        assertEquals("连续包月", shown(list, 1, R.id.tv_time));
        assertEquals("¥30.00", shown(list, 0, R.id.tv_price));
        // Both prices go through showYuan, so 45 becomes ¥45.00.
        assertEquals("¥45.00", shown(list, 0, R.id.origin_price));
        TextView original = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.origin_price);
        // The fixed package's original price is drawn with a strike-through.
        assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertNull(shown(list, 1, R.id.origin_price));
        assertEquals("推荐", shown(list, 0, R.id.tv_corner));
        assertNull(shown(list, 1, R.id.tv_corner));
        assertNull(shown(list, 0, R.id.tv_conserve_price));
        // The monthly row's saving line carries the conserve value 5.
        assertEquals("每月节省5元，可随时取消", shown(list, 1, R.id.tv_conserve_price));
        monthly.markExplainText = "首月立减";
        // Once markExplainText is set, rebinding shows it in place of the saving line.
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("首月立减", shown(list, 1, R.id.tv_conserve_price));

        // With no listener set, this tap leaves row 0 selected and row 1 unselected.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.isSelected());
        assertFalse(list.findViewHolderForAdapterPosition(1).itemView.isSelected());

        List<int[]> reported = new ArrayList<>();
        // The listener receives the tapped index and that product's status.
        adapter.setOnItemSelectedListener((index, status) -> reported.add(new int[]{index, status}));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One tap gives exactly one report: index 1 and status 2, the monthly product.
        assertEquals(1, reported.size());
        assertEquals(1, reported.get(0)[0]);
        assertEquals(2, reported.get(0)[1]);
        // With a listener set, the selection moves to the tapped row.
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.isSelected());
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.isSelected());
    }
}
