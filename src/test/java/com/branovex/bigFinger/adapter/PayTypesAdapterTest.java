/*
 * A Robolectric test of PayTypesAdapter with an Alipay pay type and a telecom pay type. Each row
 * shows its icon, name and tip, and the first row starts checked. A tap reports that row's pay
 * type to the listener and moves the check to it. Calling setDatas with false puts the check back
 * on the first row and hides the tips.
 */
package com.branovex.bigFinger.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.branovex.bigFinger.TestHost;
import com.branovex.bigFinger.models.PayType;
import com.lezhi.farmgirlsalon.egame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayTypesAdapterTest {

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean checked(RecyclerView list, int position) {
        // Each row's RadioButton shows whether that row is the selected pay type.
        return ((RadioButton) row(list, position).findViewById(R.id.pay_type)).isChecked();
    }

    @Test
    public void showsMethodsAndReportsTappedPayType() {
        List<PayType> types = Arrays.asList(
                new PayType("支付宝", R.drawable.ico_zhifubao, "首月1元", PayType.TYPE_ALI_PAY),
                new PayType("电信", R.drawable.ico_dianxin, "话费支付", PayType.TYPE_CHINANET_PAY));
        Activity screen = TestHost.screen();
        PayTypesAdapter adapter = new PayTypesAdapter(screen, types);
        RecyclerView list = TestHost.showList(screen, adapter);

        ImageView icon = row(list, 1).findViewById(R.id.pay_icon);
        // getCreatedFromResId confirms the icon came from the PayType's drawable resource.
        assertEquals(R.drawable.ico_dianxin, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("电信", ((TextView) row(list, 1).findViewById(R.id.pay_name)).getText().toString());
        TextView tip = row(list, 1).findViewById(R.id.tv_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("话费支付", tip.getText().toString());
        // Before any tap, only the first row is checked.
        assertTrue(checked(list, 0) && !checked(list, 1));

        List<Integer> reported = new ArrayList<>();
        adapter.setOnItemSelectedListener(reported::add);
        row(list, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The listener receives the pay type constant, not the row index.
        assertEquals(Arrays.asList(PayType.TYPE_CHINANET_PAY), reported);
        assertTrue(!checked(list, 0) && checked(list, 1));

        // Passing the same list again with false resets the check to row 0 and leaves the tip
        // hidden.
        adapter.setDatas(types, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(checked(list, 0) && !checked(list, 1));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_tip).getVisibility());
    }
}
