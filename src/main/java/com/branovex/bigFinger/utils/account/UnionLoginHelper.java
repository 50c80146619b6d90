/*
 * Wraps the channel account service's login. The listener's answer is logged and then re-posted to
 * the main looper, where the caller's callback gets either RESULT_SUCCESS with true or
 * RESULT_FAILED with false.
 */
package com.branovex.bigFinger.utils.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.branovex.bigFinger.interfaces.ICallBack;
import com.branovex.bigFinger.utils.EgameLog;

import unionsdk.AccountService;

/**
 * Signs the user in through the channel's account service.
 */
public class UnionLoginHelper {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILED = -1;

    /**
     * Answers on the main thread, true when the user is signed in.
     */
    public static void login(Activity activity, final ICallBack<Boolean> callBack) {
        // The handler is bound to the main looper here, so the callback runs on the main thread
        // whichever thread the listener is called on.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        AccountService.login(activity, new AccountService.LoginListener() {
            @Override
            public void onLogin(final boolean success, String accountId) {
                EgameLog.d("UnionLoginHelper", "login " + success + " " + accountId);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The result code and the value carry the same answer, so the caller can
                        // check either one.
                        callBack.result(success ? RESULT_SUCCESS : RESULT_FAILED, success);
                    }
                });
            }
        });
    }
}
