/*
 * Displays a list of promotional picture tiles and handles their clicks. Each AdPicBean's pic_url
 * is loaded as a centre-cropped bitmap with rounded corners into one tile. A click first logs the
 * subject click with the bean's advId. It then routes on the bean's type: type 3 opens linkUrl,
 * either through a dedicated helper for one hardcoded link pattern or in the browser, and type 10
 * opens the game category screen if the URL is valid. For any other type the click is only logged.
 */
package com.branovex.bigFinger.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.branovex.bigFinger.activity.GameCategoryActivity;
import com.branovex.bigFinger.models.AdPicBean;
import com.branovex.bigFinger.utils.CommonUtils;
import com.branovex.bigFinger.utils.LogUploadHelper;
import com.branovex.bigFinger.utils.ToastUtil;
import com.branovex.bigFinger.utils.Utils;
import com.branovex.bigFinger.utils.extras.RoundedImageViewTarget;
import com.lezhi.farmgirlsalon.egame.R;

import java.util.HashMap;
import java.util.List;

public class BrandRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = BrandRvAdapter.class.getSimpleName();
    private Context mContext;
    private List<AdPicBean> mList;
    private OnItemClickListener mListener;

    /**
     * The list is kept as given rather than copied, so changes made by the caller show up after a
     * notify call.
     */
    public BrandRvAdapter(Context context, List<AdPicBean> list, OnItemClickListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_app_reg_rv, parent, false);
        // Every row uses this single view type.
        return new GameBrandViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AdPicBean adPicBean = mList.get(position);
        if (holder instanceof GameBrandViewHolder) {
            ImageView ivBrand = ((GameBrandViewHolder) holder).iv;
            // The placeholder is shown while the image loads; 14.0f is the corner radius passed to
            // RoundedImageViewTarget.
            Glide.with(mContext).load(adPicBean.pic_url).asBitmap().centerCrop().placeholder(R.drawable.bg_default_02).into(new RoundedImageViewTarget(ivBrand, 14.0f));
            // A new listener is set on each bind, so a recycled view always acts on the bean at
            // its current position.
            ivBrand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> subMap = new HashMap<>();
                    subMap.put("subject_id", adPicBean.advId);
                    LogUploadHelper.clickBtn(mContext, LogUploadHelper.Click.CLICK_APP_GAME_SUBJECT, subMap);
                    // Type 3 is an external link: URLs containing the hardcoded pattern go to
                    // Utils.startActivityToTecent, and all other URLs go to the browser.
                    if (adPicBean.type == 3) {
                        if (adPicBean.linkUrl.contains("qzs.qq.com/open/mobile/act_20181111")){
                            Utils.startActivityToTecent(mContext,adPicBean.linkUrl);
                        }else {
                            Utils.openBrowser(mContext, adPicBean.linkUrl);
                        }
                    } else if (adPicBean.type == 10) {
                        // Type 10 carries a category URL; an invalid URL shows an error toast
                        // instead of opening the screen.
                        if (CommonUtils.isUrlValid(adPicBean.linkUrl)) {
                            GameCategoryActivity.startIntent(mContext, adPicBean.linkUrl);
                        } else {
                            ToastUtil.showToast(mContext, "配置数据有误！");
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class GameBrandViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;

        public GameBrandViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.item_app_gamebrand_iv);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AdPicBean bean);
    }
}
