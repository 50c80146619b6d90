/*
 * Lays out one inflated view per member product in a grid: the first item spans the full width and
 * the rest fill two columns below it. setList inflates the children and computes row, which
 * onMeasure multiplies by the first child's height to get the total height; onLayout then places
 * each child. Clicking a child or calling setCurFoucusItem selects that child and stores its index
 * in mCurIndex, which getCurTaocan uses to return the matching product.
 */
package com.branovex.bigFinger.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branovex.bigFinger.models.MemberProduct;
import com.branovex.bigFinger.utils.EgameLog;
import com.lezhi.farmgirlsalon.egame.R;

import java.util.List;

public class TaoCanView extends ViewGroup {

    private List<MemberProduct> mList;
    private Context mContext;
    private int columnNum = 2;//两列显示
    private int row;//按照个数 显示右排列多少行
    /**
     * Starts at 0 and is not reset by setList, so getCurTaocan returns the first product until
     * something is selected.
     */
    public int mCurIndex;

    public TaoCanView(Context context) {
        super(context);
        mContext = context;
    }

    public TaoCanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Adds one child per product.
     */
    private void createItemView() {
        for (int i = 0; i < mList.size(); i++) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_taocan_view, null);
            // Each listener keeps i, so a click selects the child whose index matches its product
            // in mList.
            itemView.setOnClickListener(new OnItemClickListener(i));
            addView(itemView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);//父控件要求的宽度
        int mode = MeasureSpec.getMode(widthMeasureSpec);//模式
        int wc = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // The first child is measured with the parent's full width spec; the others get half
            // that width in the same mode.
            if (i == 0) {
                measureChild(view, widthMeasureSpec, heightMeasureSpec);
            } else {
                wc = MeasureSpec.makeMeasureSpec(w / columnNum, mode);//获取宽度的子状态
                measureChild(view, wc, heightMeasureSpec);
            }
        }
        // Height assumes every row is as tall as the first child; with no children it is 0.
        int height = getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() * row : 0;
        EgameLog.d("kytex", "高度" + height);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    //第一个占满整行，其余按两列排列
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // x is the 1-based column and y the grid row, which starts at 1 because row 0 holds the
        // full-width first child.
        int x = 1, y = 1;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int width = getMeasuredWidth() / columnNum;//每列宽度
            int height = childView.getMeasuredHeight();//子控件高度
            if (i == 0) {
                childView.layout(0, 0, getMeasuredWidth(), height);
            } else {
                // Trace: i=1 with x=1, y=1 goes into the left column of row 1; i=2 with x=2 goes
                // into the right column, after which x wraps to 1 and y becomes 2.
                childView.layout(width * (x - 1), height * y, width * x, height * (y + 1));
                if (x == columnNum) {
                    x = 0;
                    y += 1;
                }
                x += 1;
            }
        }
    }

    public void setList(List<MemberProduct> list) {
        mList = list;
        removeAllViews();
        // An empty list leaves no children and does not change row; onMeasure then reports a
        // height of 0.
        if (list.size() > 0) {
            createItemView();
            int size = list.size();
            if (size > 1) {
                // row is 1 for the first item plus the rows needed for the rest, rounded up.
                // Example: size 4 leaves 3 items, 3 % 2 = 1, so 3 / 2 + 2 = 3 rows; size 5 leaves
                // 4 items, so 4 / 2 + 1 = 3 rows.
                if ((size - 1) % columnNum == 0) {
                    row = (size - 1) / columnNum + 1;
                } else {
                    row = (size - 1) / columnNum + 2;
                }
            } else {
                row = 1;
            }
        } else {
            EgameLog.d("kytex", "传入的套餐为空");
        }
    }

    /**
     * An index out of range clears every selection and leaves mCurIndex unchanged.
     */
    private void refreshSelectState(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (i == index) {
                mCurIndex = index;
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }

    public void setCurFoucusItem(int index) {
        refreshSelectState(index);
    }

    class OnItemClickListener implements OnClickListener {
        private int index;

        public OnItemClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            refreshSelectState(index);
        }
    }

    /**
     * setList must have been called first, and mCurIndex must fall within the current list, or
     * List.get throws.
     */
    public MemberProduct getCurTaocan() {
        return mList.get(mCurIndex);
    }
}
