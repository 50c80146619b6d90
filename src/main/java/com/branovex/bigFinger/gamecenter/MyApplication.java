/*
 * The Application keeps itself in a static field when it is created, so getInstance returns null
 * until onCreate has run. It also holds the monthly products that other code sets and reads.
 */
package com.branovex.bigFinger.gamecenter;

import android.app.Application;

import com.branovex.bigFinger.models.MemberProduct;

public class MyApplication extends Application {
    private static MyApplication instance;

    /** The monthly products of Alipay, telecom and China Mobile, once known. */
    public MemberProduct productAliPayForMonth;
    public MemberProduct productForMonth;
    public MemberProduct productCmobileForMonth;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
