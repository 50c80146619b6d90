/*
 * Builds and filters the payment options offered for a member product. createPayTypesData must run
 * first: it fills the static payTypeList with one entry per type constant and takes the tips from
 * monthly products held by the application instance. getShowPayTypesData then picks entries from
 * that list using the product's isMonthy and isFullofThirty flags, a card-state code and
 * PeriodCache flags. payTypeClickRecode maps a chosen type to a click event sent through
 * LogUploadHelper.
 */
package com.branovex.bigFinger.models;

import android.content.Context;

import com.branovex.bigFinger.configs.PeriodCache;
import com.branovex.bigFinger.gamecenter.MyApplication;
import com.branovex.bigFinger.utils.LogUploadHelper;
import com.lezhi.farmgirlsalon.egame.R;

import java.util.ArrayList;
import java.util.List;

public class PayType {

    /**
     * The type values 0 to 4 double as indexes into payTypeList, so they must stay contiguous and
     * match the order in which createPayTypesData adds the entries.
     */
    public static final int TYPE_ALI_PAY = 0;
    public static final int TYPE_WECHAT = 1;

    public static final int TYPE_CHINANET_PAY = 2;
    public static final int TYPE_CMOBILE_PAY = 3;
    public static final int TYPE_UNICOM_PAY = 4;

    private int iconRes;
    private String name;
    private String tip;
    private int type;
    /**
     * This stays null until createPayTypesData runs, and getShowPayTypesData reads it without a
     * check, so that call order is a precondition.
     */
    private static List<PayType> payTypeList;

    private static List<PayType> showPayTypeList = new ArrayList<>();

    public PayType(String name, int iconRes, String tip, int type) {
        this.iconRes = iconRes;
        this.name = name;
        this.tip = tip;
        this.type = type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns one shared list that is cleared and refilled on every call, so a list kept from an
     * earlier call changes under the caller. payTypeList is indexed by type, which relies on
     * createPayTypesData adding the types in the order of their values.
     */
    public static List<PayType> getShowPayTypesData(Context context, int recordCardState, MemberProduct selectedMemberProduct) {
        // The list is cleared first so that entries from the previous call do not build up; a null
        // product therefore returns an empty list.
        showPayTypeList.clear();
        if (selectedMemberProduct == null)
            return showPayTypeList;

        // Alipay is always added first for any non-null product, and WeChat follows only for
        // non-monthly products.
        showPayTypeList.add(payTypeList.get(TYPE_ALI_PAY));

        //非包月才有微信支付
        if (!selectedMemberProduct.isMonthy) {
            showPayTypeList.add(payTypeList.get(TYPE_WECHAT));
        }
        // recordCardState selects which carrier entries follow. A value other than -1, 0, 1 or 2
        // adds none. Example: a non-monthly product that is not full, with state 1, yields Alipay,
        // WeChat, Unicom.
        switch (recordCardState) {
            case -1: {
                if (selectedMemberProduct.isMonthy) { //商品是包月，直接展示电信，移动
                    showPayTypeList.add(payTypeList.get(TYPE_CHINANET_PAY));
                    showPayTypeList.add(payTypeList.get(TYPE_CMOBILE_PAY));
                } else {
                    if (!selectedMemberProduct.isFullofThirty) {//商品满了，不展示运营商支付
                        showPayTypeList.add(payTypeList.get(TYPE_CMOBILE_PAY));
                    }
                }
                break;
            }
            // Case 0 can only add Telecom, and only while PeriodCache.isChinaNetZeroAdd is false;
            // a non-monthly product must also not be full.
            case 0: {
                if (selectedMemberProduct.isMonthy) {
                    if (!PeriodCache.isChinaNetZeroAdd) {
                        showPayTypeList.add(payTypeList.get(TYPE_CHINANET_PAY));
                    }
                } else {//非包月
                    if (!PeriodCache.isChinaNetZeroAdd) {
                        if (!selectedMemberProduct.isFullofThirty) {//未超30人次
                            showPayTypeList.add(payTypeList.get(TYPE_CHINANET_PAY));
                        }
                    }
                }
                break;
            }
            case 1: {
                if (selectedMemberProduct.isMonthy) {//包月，直接展示电信，联通
                    showPayTypeList.add(payTypeList.get(TYPE_CHINANET_PAY));
                    showPayTypeList.add(payTypeList.get(TYPE_UNICOM_PAY));
                } else {
                    if (!selectedMemberProduct.isFullofThirty) {//未超30人次
                        showPayTypeList.add(payTypeList.get(TYPE_UNICOM_PAY));
                    }
                }
                break;
            }
            // For a monthly product, Telecom is always added and Mobile is added too when
            // isCmccAvaliableByCharge is set. For a non-monthly product, only Mobile can appear,
            // and it needs both a product that is not full and isCmccMothPayAvaliableByServer.
            case 2: {
                if (selectedMemberProduct.isMonthy) {//包月
                    if (PeriodCache.isCmccAvaliableByCharge) {
                        showPayTypeList.add(payTypeList.get(TYPE_CHINANET_PAY));
                        showPayTypeList.add(payTypeList.get(TYPE_CMOBILE_PAY));

                    }else {
                        showPayTypeList.add(payTypeList.get(TYPE_CHINANET_PAY));
                    }
                } else {//非包月
                    if (!selectedMemberProduct.isFullofThirty) {//未超30人次
                        if(PeriodCache.isCmccMothPayAvaliableByServer){
                            showPayTypeList.add(payTypeList.get(TYPE_CMOBILE_PAY));
                        }
                    }
                }
                break;
            }
        }
        return showPayTypeList;
    }


    /**
     * Each call replaces the static list with a new one. A tip falls back to an empty string when
     * its monthly product is null, and WeChat and Unicom always get empty tips.
     */
    public static List<PayType> createPayTypesData() {
        payTypeList = new ArrayList<>();
        String payTipAli = "";
        String payTipTianYi = "";
        String payTipCmoblie = "";
        MemberProduct memberProductAli = MyApplication.getInstance().productAliPayForMonth;
        if (memberProductAli != null)
            payTipAli = memberProductAli.markTip;
        MemberProduct memberProductTianyi = MyApplication.getInstance().productForMonth;
        if (memberProductTianyi != null)
            payTipTianYi = memberProductTianyi.markTip;
        MemberProduct memberProductCmoblie = MyApplication.getInstance().productCmobileForMonth;
        if (memberProductCmoblie != null) {
            payTipCmoblie = memberProductCmoblie.markTip;
        }
        payTypeList.add(new PayType("支付宝", R.drawable.ico_zhifubao, payTipAli, TYPE_ALI_PAY));
        payTypeList.add(new PayType("微信", R.drawable.ico_weixin, "", TYPE_WECHAT));

        payTypeList.add(new PayType("电信", R.drawable.ico_dianxin, payTipTianYi, TYPE_CHINANET_PAY));
        payTypeList.add(new PayType("移动", R.drawable.icon_yidong, payTipCmoblie, TYPE_CMOBILE_PAY));
        payTypeList.add(new PayType("联通", R.drawable.ico_liantong, "", TYPE_UNICOM_PAY));

        return payTypeList;
    }

    /**
     * A type outside the five constants logs nothing.
     */
    public static void payTypeClickRecode(Context context, int mCurPayType) {
        switch (mCurPayType) {
            case TYPE_ALI_PAY:
                LogUploadHelper.clickBtn(context, LogUploadHelper.Click.CLICK_THIRD_MENU_ALIPAY);
                break;
            case TYPE_WECHAT:
                LogUploadHelper.clickBtn(context, LogUploadHelper.Click.CLICK_THIRD_MENU_WECHAT);
                break;
            case TYPE_CHINANET_PAY:
                LogUploadHelper.clickBtn(context, LogUploadHelper.Click.CLICK_THIRD_MENU_TELECOM);
                break;
            case TYPE_CMOBILE_PAY:
                LogUploadHelper.clickBtn(context, LogUploadHelper.Click.CLICK_THIRD_MENU_MOBLILE);
                break;
            case TYPE_UNICOM_PAY:
                LogUploadHelper.clickBtn(context, LogUploadHelper.Click.CLICK_THIRD_MENU_UNION);
                break;
        }
    }
}
