/*
 * Tests PayType's static pay-method data on a Robolectric application. createPayTypesData builds
 * five entries and takes some tips from products held on the MyApplication singleton.
 * getShowPayTypesData filters those entries by card state, the product's monthly and
 * full-of-thirty flags, and static PeriodCache flags. payTypeClickRecode logs one click event for
 * each known type. MyApplication fields and PeriodCache flags are shared static state, so the
 * flags are reset after each test.
 */
package com.branovex.bigFinger.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.branovex.bigFinger.TestHost;
import com.branovex.bigFinger.configs.PeriodCache;
import com.branovex.bigFinger.gamecenter.MyApplication;
import com.lezhi.farmgirlsalon.egame.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayTypeTest {
    /**
     * Short aliases for the type codes. The first test asserts that each type equals its index, 0
     * to 4 in this order, and the click test's loop and events array rely on that order.
     */
    private static final int ALI = PayType.TYPE_ALI_PAY, WECHAT = PayType.TYPE_WECHAT,
            TELECOM = PayType.TYPE_CHINANET_PAY, MOBILE = PayType.TYPE_CMOBILE_PAY, UNICOM = PayType.TYPE_UNICOM_PAY;

    /**
     * The PeriodCache flags are static and outlive a test, so flags one test sets would otherwise
     * change the lists another test expects.
     */
    @After
    public void resetFlags() {
        PeriodCache.isChinaNetZeroAdd = false;
        PeriodCache.isCmccAvaliableByCharge = false;
        PeriodCache.isCmccMothPayAvaliableByServer = false;
    }

    /**
     * Builds a product whose only set field is markTip, so its tip can be followed into a created
     * pay type.
     */
    private static MemberProduct tipped(String tip) {
        MemberProduct product = new MemberProduct();
        product.markTip = tip;
        return product;
    }

    /**
     * Returns the type codes in display order, so each assertion checks both which methods are
     * shown and their order.
     */
    private static List<Integer> shown(int cardState, boolean monthly, boolean fullOfThirty) {
        MemberProduct product = new MemberProduct();
        product.isMonthy = monthly;
        product.isFullofThirty = fullOfThirty;
        List<Integer> types = new ArrayList<>();
        for (PayType payType : PayType.getShowPayTypesData(RuntimeEnvironment.getApplication(), cardState, product)) {
            types.add(payType.getType());
        }
        return types;
    }

    @Test
    public void createsFiveMethodsWithMonthlyTips() {
        MyApplication app = MyApplication.getInstance();
        app.productAliPayForMonth = tipped("支付宝首月1元");
        app.productForMonth = tipped("电信包月");
        // With no product here, the expected tip for the fourth entry is the empty string.
        app.productCmobileForMonth = null;
        List<PayType> types = PayType.createPayTypesData();
        assertEquals(5, types.size());
        String[] names = {"支付宝", "微信", "电信", "移动", "联通"};
        int[] icons = {R.drawable.ico_zhifubao, R.drawable.ico_weixin, R.drawable.ico_dianxin, R.drawable.icon_yidong, R.drawable.ico_liantong};
        String[] tips = {"支付宝首月1元", "", "电信包月", "", ""};
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], types.get(i).getName());
            assertEquals(icons[i], types.get(i).getIconRes());
            assertEquals(tips[i], types.get(i).getTip());
            // The type code equals the position, for example the third entry has type 2.
            assertEquals(i, types.get(i).getType());
        }
    }

    @Test
    public void showsMethodsByProductCardStateAndFlags() {
        PayType.createPayTypesData();
        // A null product gives an empty list.
        assertTrue(PayType.getShowPayTypesData(RuntimeEnvironment.getApplication(), -1, null).isEmpty());

        // For card state -1, a monthly product shows TELECOM and MOBILE but not WECHAT, a
        // non-monthly product shows WECHAT and MOBILE, and a full-of-thirty product drops every
        // carrier type.
        assertEquals(Arrays.asList(ALI, TELECOM, MOBILE), shown(-1, true, false));
        assertEquals(Arrays.asList(ALI, WECHAT, MOBILE), shown(-1, false, false));
        assertEquals(Arrays.asList(ALI, WECHAT), shown(-1, false, true));

        assertEquals(Arrays.asList(ALI, TELECOM), shown(0, true, false));
        assertEquals(Arrays.asList(ALI, WECHAT, TELECOM), shown(0, false, false));
        assertEquals(Arrays.asList(ALI, WECHAT), shown(0, false, true));
        // With isChinaNetZeroAdd set, card state 0 loses TELECOM, so the monthly list shrinks from
        // ALI, TELECOM to ALI alone.
        PeriodCache.isChinaNetZeroAdd = true;
        assertEquals(Arrays.asList(ALI), shown(0, true, false));
        assertEquals(Arrays.asList(ALI, WECHAT), shown(0, false, false));

        // Card state 1 follows the pattern of state -1 but shows UNICOM where that state showed
        // MOBILE.
        assertEquals(Arrays.asList(ALI, TELECOM, UNICOM), shown(1, true, false));
        assertEquals(Arrays.asList(ALI, WECHAT, UNICOM), shown(1, false, false));
        assertEquals(Arrays.asList(ALI, WECHAT), shown(1, false, true));

        assertEquals(Arrays.asList(ALI, TELECOM), shown(2, true, false));
        assertEquals(Arrays.asList(ALI, WECHAT), shown(2, false, false));
        // For card state 2, isCmccAvaliableByCharge adds MOBILE only for a monthly product. A
        // non-monthly product gains it only once isCmccMothPayAvaliableByServer is also set, and a
        // full-of-thirty product still gets only ALI and WECHAT.
        PeriodCache.isCmccAvaliableByCharge = true;
        assertEquals(Arrays.asList(ALI, TELECOM, MOBILE), shown(2, true, false));
        assertEquals(Arrays.asList(ALI, WECHAT), shown(2, false, false));
        PeriodCache.isCmccMothPayAvaliableByServer = true;
        assertEquals(Arrays.asList(ALI, WECHAT, MOBILE), shown(2, false, false));
        assertEquals(Arrays.asList(ALI, WECHAT), shown(2, false, true));

        // Card state 3 shows no carrier type in either case checked.
        assertEquals(Arrays.asList(ALI), shown(3, true, false));
        assertEquals(Arrays.asList(ALI, WECHAT), shown(3, false, false));
    }

    @Test
    public void sendsOneClickEventPerKnownPayType() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String[] events = {"CLICK_THIRD_MENU_ALIPAY", "CLICK_THIRD_MENU_WECHAT", "CLICK_THIRD_MENU_TELECOM",
                "CLICK_THIRD_MENU_MOBLILE", "CLICK_THIRD_MENU_UNION"};
        // The receiver hands back logged events one at a time as query strings and is closed when
        // the block ends.
        try (TestHost.LogReceiver receiver = new TestHost.LogReceiver()) {
            for (int type = ALI; type <= UNICOM; type++) {
                PayType.payTypeClickRecode(context, type);
                assertEquals("event=" + events[type] + "&channel=vivo", receiver.next());
            }
            // An unknown type logs nothing, so the next event read must come from the ALI click
            // that follows.
            PayType.payTypeClickRecode(context, 99);
            PayType.payTypeClickRecode(context, ALI);
            assertEquals("event=CLICK_THIRD_MENU_ALIPAY&channel=vivo", receiver.next());
        }
    }
}
