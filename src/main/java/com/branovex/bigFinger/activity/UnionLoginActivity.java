/*
 * Shows a one-time animated login image and starts the login flow once the animation has played
 * through. loadGif asks Glide for the GIF and, when it is ready, adds up the delays of all its
 * frames. It then posts MESSAGE_SUCCESS to gifHandler with that total as the delay. When the
 * message arrives, the handler logs a channel-specific event and calls UnionLoginHelper.login;
 * only a successful result opens EntryingGameActivity and closes this screen. onDestroy clears any
 * pending message so login is not started after the activity is gone.
 */
package com.branovex.bigFinger.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.branovex.bigFinger.interfaces.ICallBack;
import com.branovex.bigFinger.utils.ChannelUtils;
import com.branovex.bigFinger.utils.EgameLog;
import com.branovex.bigFinger.utils.LogUploadHelper;
import com.branovex.bigFinger.utils.account.UnionLoginHelper;
import com.lezhi.farmgirlsalon.egame.R;

public class UnionLoginActivity extends AbsActivity implements View.OnClickListener {

    private ImageView mIv;
    private Button mButton;
    /**
     * Sum of the GIF frame delays in milliseconds, used as the delay before login starts.
     */
    private int duration;
    /**
     * Message code posted when the animation has finished playing; it is the only code the handler
     * acts on.
     */
    private static final int MESSAGE_SUCCESS = 0x1148;//gif播放完成的标识
    private Handler gifHandler;
    private Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_login);
        initView();
        initHandler();
    }


    private void initView() {
        mIv = findViewById(R.id.union_login_iv);
        loadGif();
    }

    /**
     * Creates the handler that reacts to the end of the animation; it must exist before the Glide
     * callback posts to it.
     */
    private void initHandler() {
        gifHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                EgameLog.d("dev", msg.what + "");
                // Any other message code is only logged.
                if (msg.what == MESSAGE_SUCCESS) {
                    // The event is logged before login only for the two recognised market
                    // channels; other channels go straight to login.
                    if (ChannelUtils.isVivoMarket(UnionLoginActivity.this)) {
                        LogUploadHelper.onEvent(UnionLoginActivity.this, LogUploadHelper.Event.CALL_LOGIN_VIVO);
                    } else if (ChannelUtils.isHuaWeiMarket(UnionLoginActivity.this)) {
                        LogUploadHelper.onEvent(UnionLoginActivity.this, LogUploadHelper.Event.CALL_LOGIN_HUAWEI);
                    }
                    UnionLoginHelper.login(UnionLoginActivity.this, new ICallBack<Boolean>() {
                        @Override
                        public void result(int resultCode, Boolean isSuc) {
                            if (isSuc) {
                                EntryingGameActivity.startEntryingGameActivity(UnionLoginActivity.this);
                                // Closing this screen after opening the game screen keeps it out
                                // of the back stack.
                                finish();
                            }
                        }
                    });
                }
            }
        };
    }

    public void loadGif() {
        Glide.with(this)
                .load(R.drawable.login_period_dongtu3)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<Integer, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // On a load failure no message is posted, so login is not started from
                        // here.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The cast assumes the resource is a GIF, which holds because a GIF
                        // resource is loaded.
                        GifDrawable gifDrawable = (GifDrawable) resource;
                        GifDecoder gifDecoder = gifDrawable.getDecoder();
                        // For example, three frames with delays of 100, 100 and 200 ms give a
                        // duration of 400 ms before login starts.
                        for (int i = 0; i < gifDrawable.getFrameCount(); i++) {
                            duration += gifDecoder.getDelay(i);
                        }
                        gifHandler.sendEmptyMessageDelayed(MESSAGE_SUCCESS, duration);
                        return false;
                    }
                })
                .into(new GlideDrawableImageViewTarget(mIv, 1));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback, including a delayed
        // MESSAGE_SUCCESS.
        gifHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
