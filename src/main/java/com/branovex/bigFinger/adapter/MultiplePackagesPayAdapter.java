/*
 * Displays the list of member packages on the order screen and tracks which one is selected. Each
 * row shows the price and a duration label, which is replaced by a continuous-monthly label when
 * the status is not TYPE_FOR_PAY. A struck-through original price appears only when it is higher
 * than the current price. A corner badge appears when markName is set. A savings line appears only
 * on the package that matches the app-wide monthly product. A click updates selectedIndex, reports
 * the index and status to the listener and rebinds every row so only one row appears selected.
 */
package com.branovex.bigFinger.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branovex.bigFinger.gamecenter.MyApplication;
import com.branovex.bigFinger.models.MemberProduct;
import com.branovex.bigFinger.server.ProductOrderInfoRequest;
import com.lezhi.farmgirlsalon.egame.R;

import java.util.List;

public class MultiplePackagesPayAdapter extends RecyclerView.Adapter<MultiplePackagesPayAdapter.PayViewHolder> {
    private Context mContext;
    /**
     * Position of the highlighted package; it starts at the first row and is not reset by
     * setDatas.
     */
    private int selectedIndex = 0;
    private List<MemberProduct> mDatas;
    private OnItemSelectedListener mListener;

    public MultiplePackagesPayAdapter(Context mContext, List<MemberProduct> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    /**
     * Replaces the list and rebinds every row; the selected position is kept, so the same index
     * stays highlighted in the new data.
     */
    public void setDatas(List<MemberProduct> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_package, parent, false);
        return new PayViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull PayViewHolder payViewHolder, final int position) {
        MemberProduct memberProduct = mDatas.get(position);
        if (memberProduct != null) {
            initExplainText(memberProduct, payViewHolder.tv_conserve_price);
            // Products whose status is anything other than TYPE_FOR_PAY are labelled as continuous
            // monthly instead of showing their duration.
            if (memberProduct.status != ProductOrderInfoRequest.TYPE_FOR_PAY) {
                payViewHolder.tv_time.setText("连续包月");
            } else {
                payViewHolder.tv_time.setText(memberProduct.showTime());
            }

            payViewHolder.tv_price.setText(memberProduct.getShowPrice());
            // For example, with an original price of 30 and a current price of 25 the
            // struck-through 30 is shown; with both at 25 it is hidden, and INVISIBLE keeps its
            // space in the layout.
            if (memberProduct.originalPrice <= memberProduct.currentPriceYuan) {
                payViewHolder.origin_price.setVisibility(View.INVISIBLE);
            } else {
                payViewHolder.origin_price.setVisibility(View.VISIBLE);
                payViewHolder.origin_price.setText(memberProduct.getShowOriginalPrice());
                // The strike-through flag is ORed into the existing paint flags so other text
                // flags are kept.
                payViewHolder.origin_price.getPaint().setFlags(
                        payViewHolder.origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

            }
        }

        if (!TextUtils.isEmpty(memberProduct.markName)) {
            payViewHolder.tv_corner.setText(memberProduct.markName);
            payViewHolder.tv_corner.setVisibility(View.VISIBLE);
        } else {
            payViewHolder.tv_corner.setVisibility(View.GONE);
        }

        // The selected state comes only from selectedIndex, so recycled views always show the
        // correct highlight.
        payViewHolder.itemView.setSelected(position == selectedIndex);
        payViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Selection changes only when a listener is registered; without one, clicks do
                // nothing.
                if (mListener != null) {
                    selectedIndex = position;
                    mListener.onItemSelectedListener(position, mDatas.get(position).status);
                    // A full rebind is needed so the previously selected row loses its highlight.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Shows the savings line only on the row whose productId equals that of the app-wide monthly
     * product; when that global product is null the view is not changed at all.
     */
    private void initExplainText(MemberProduct memberProduct, TextView tv_conserve_price) {
        MemberProduct aliPayProduct = MyApplication.getInstance().productAliPayForMonth;
        if (aliPayProduct!=null){
            if(aliPayProduct.productId == memberProduct.productId){
                tv_conserve_price.setVisibility(View.VISIBLE);
                String explainText = memberProduct.markExplainText;
                if (!TextUtils.isEmpty(explainText)) {
                    tv_conserve_price.setText(explainText);
                } else {
                    // This is the fallback when no explain text is configured: for example,
                    // conserve 5 gives a line saying 5 yuan is saved each month and the plan can
                    // be cancelled at any time.
                    tv_conserve_price.setText("每月节省" + memberProduct.conserve + "元，可随时取消");
                }
            } else {
                tv_conserve_price.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    class PayViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_corner, tv_price, origin_price, tv_conserve_price, tv_time;

        public PayViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_corner = itemView.findViewById(R.id.tv_corner);
            tv_price = itemView.findViewById(R.id.tv_price);
            origin_price = itemView.findViewById(R.id.origin_price);
            tv_conserve_price = itemView.findViewById(R.id.tv_conserve_price);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelectedListener(int index, int status);
    }

}
