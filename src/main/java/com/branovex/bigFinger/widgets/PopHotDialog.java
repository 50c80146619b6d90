/*
 * Shows a dialog that holds a single image, loaded by Glide from the HotBean's pop-ad image URL.
 * Tapping the image logs a click, opens mLinkurl through one of two Utils launchers depending on
 * its content, and then dismisses the dialog. Every dismissal logs a close event and stores the ad
 * id through PreferenceUtils before the dialog closes.
 */
package com.branovex.bigFinger.widgets;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.branovex.bigFinger.models.HotBean;
import com.branovex.bigFinger.utils.EgameLog;
import com.branovex.bigFinger.utils.LogUploadHelper;
import com.branovex.bigFinger.utils.PreferenceUtils;
import com.branovex.bigFinger.utils.Utils;
import com.lezhi.farmgirlsalon.egame.R;

/**
 * 弹窗广告Dialog
 */

public class PopHotDialog extends Dialog {

    private Context mContext;
    private HotBean mHotBean;

    public PopHotDialog(@NonNull Context context, HotBean hotBean) {
        super(context, R.style.custom_dialog);
        mContext = context;
        mHotBean = hotBean;
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Hides the navigation bar in sticky immersive mode, so a swipe shows the bar only for a
        // moment.
        attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        window.setAttributes(attributes);
        setContentView(R.layout.pop_activity);
        ImageView ivAd = findViewById(R.id.iv_ad);
        Glide.with(getContext())
                .load(mHotBean.mPopAdBean.image_url)
                .asBitmap()
                .into(ivAd);
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EgameLog.d("kytex", "点击弹窗广告");
                LogUploadHelper.clickBtn(context, LogUploadHelper.Click.CLICK_ACTIVITY_DIALOG);
                // A link containing this path goes to startActivityToTecent; any other link goes
                // to startActivityToWeb.
                if(mHotBean.mLinkurl.contains("qzs.qq.com/open/mobile/act_20181111")){
                    Utils.startActivityToTecent(getContext(),mHotBean.mLinkurl);
                }else {
                    Utils.startActivityToWeb(getContext(), mHotBean.mLinkurl);
                }
                // Because dismiss is overridden, a single tap records both the click event and the
                // close event and also saves the ad id.
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        EgameLog.d("kytex", "关闭弹窗广告" + mHotBean.mAdvertid);
        LogUploadHelper.clickBtn(mContext, LogUploadHelper.Click.CLICK_DISMISS_ACTIVITY_DIALOG);
        // The id is saved on every close, whether or not the image was tapped.
        PreferenceUtils.saveClickedPopAd(getContext(), mHotBean.mAdvertid);
        super.dismiss();
    }
}
