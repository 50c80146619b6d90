/*
 * A member product as shown in the pay lists. showTime puts the month count before a month suffix,
 * so 3 becomes 3个月, and both price getters format yuan with a yen sign and two decimals, so 30
 * becomes ¥30.00.
 */
package com.branovex.bigFinger.models;

import java.util.Locale;

public class MemberProduct {
    public int productId;
    public int status;
    public boolean isMonthy;
    public boolean isFullofThirty;
    /** Prices and the monthly saving in yuan. */
    public float currentPriceYuan;
    public float originalPrice;
    public int conserve;
    /** Length of a fixed period, in months. */
    public int months;
    public String markName;
    public String markTip;
    public String markExplainText;

    public String showTime() {
        return months + "个月";
    }

    public String getShowPrice() {
        return showYuan(currentPriceYuan);
    }

    public String getShowOriginalPrice() {
        return showYuan(originalPrice);
    }

    private static String showYuan(float yuan) {
        // Locale.US keeps the decimal separator a dot whatever the device locale is.
        return String.format(Locale.US, "¥%.2f", yuan);
    }
}
