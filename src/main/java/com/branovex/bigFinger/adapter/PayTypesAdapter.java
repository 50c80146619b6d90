/*
 * Displays the available payment methods as a single-choice list with radio buttons. Each row
 * shows the method's icon and name, and a tip when the list was given for a monthly purchase. A
 * click records the position in selectedIndex, passes the method's type to the listener and
 * rebinds all rows so only one radio button is checked. setDatas swaps the methods, sets the
 * monthly flag and moves the selection back to the first row.
 */
package com.branovex.bigFinger.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.branovex.bigFinger.models.PayType;
import com.lezhi.farmgirlsalon.egame.R;

import java.util.List;

public class PayTypesAdapter extends RecyclerView.Adapter<PayTypesAdapter.PayTypesViewHolder> {
    private Context mContext;
    /**
     * Position of the checked method; it is reset to 0 whenever setDatas is called.
     */
    private int selectedIndex = 0;
    /**
     * Controls whether the per-method tips are shown; it stays true until setDatas says otherwise.
     */
    private boolean isMonthy = true;
    private List<PayType> payTypeList;
    private OnItemSelectedListener mListener;

    public PayTypesAdapter(Context mContext, List<PayType> payTypeList) {
        this.mContext = mContext;
        this.payTypeList = payTypeList;
    }

    @Override
    public PayTypesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pay_type_new, parent, false);
        return new PayTypesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PayTypesViewHolder holder, final int position) {
        // The checked state is set on every bind, so recycled rows never keep a stale check.
        holder.pay_type.setChecked(position == selectedIndex);
        holder.pay_icon.setImageResource(payTypeList.get(position).getIconRes());
        holder.pay_name.setText(payTypeList.get(position).getName());

        if (isMonthy) {
            holder.tv_tip.setVisibility(View.VISIBLE);
            holder.tv_tip.setText(payTypeList.get(position).getTip());
        } else {
            holder.tv_tip.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener, clicks do not change the selection.
                if (mListener != null) {
                    selectedIndex = position;
                    // The listener receives the method's type, not its position in the list.
                    mListener.onItemSelectedListener(payTypeList.get(position).getType());
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return payTypeList == null ? 0 : payTypeList.size();
    }

    public void setDatas(List<PayType> payTypeList, boolean isMonthy) {
        this.payTypeList = payTypeList;
        this.isMonthy = isMonthy;
        // The selection goes back to the first method because the old position may not exist in
        // the new list or may point to a different method.
        this.selectedIndex = 0;
        notifyDataSetChanged();
    }

    class PayTypesViewHolder extends RecyclerView.ViewHolder {

        private RadioButton pay_type;
        private TextView pay_name, tv_tip;
        private ImageView pay_icon;

        public PayTypesViewHolder(View itemView) {
            super(itemView);
            pay_type = itemView.findViewById(R.id.pay_type);
            pay_name = itemView.findViewById(R.id.pay_name);
            pay_icon = itemView.findViewById(R.id.pay_icon);
            tv_tip = itemView.findViewById(R.id.tv_tip);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelectedListener(int payType);
    }

}
