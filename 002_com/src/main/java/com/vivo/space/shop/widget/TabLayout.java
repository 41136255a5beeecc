/*
 * A row of equal-width text tabs built from a string array by setTabs, with the selected tab's
 * text in one color and the rest in another. A click on a different tab runs selectTab and tells
 * the CouponTabHelper listener the new index. Each selectTab posts a SelectTabRunnable for the
 * chosen tab view, keeping only the latest pending; it is posted again on attach and removed on
 * detach. setTabs must run before selectTab or any click, since both read mTabViews.
 */
package com.vivo.space.shop.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.shop.R;

import java.util.ArrayList;

import helper.CouponTabHelper;

public class TabLayout extends RelativeLayout implements View.OnClickListener {
    private Resources mResources;
    private ArrayList<TextView> mTabTextViews;
    private Context mContext;
    private boolean mBoldText;
    /**
     * 选中字体的颜色
     */
    private int mSelectedColor;
    /**
     * 未选中字体的颜色
     */
    private int mUnselectedColor;
    /**
     * Holds the tab views side by side; created on the first setTabs and reused afterwards.
     */
    LinearLayout mTabContainer;
    private int mSelectedIndex;
    private ArrayList<View> mTabViews;
    private OnTabSelectedListener mOnTabSelectedListener;
    private LayoutInflater mInflater;
    Runnable mPendingRunnable;

    /**
     * Recolors every tab so only index has the selected color; an index outside the tabs leaves
     * them all unselected.
     */
    public void selectTab(int index) {
        mSelectedIndex = index;
        for (int i = 0; i < mTabViews.size(); i++) {
            TextView textView = mTabViews.get(i).findViewById(R.id.tab_item_text);
            if (i == index) {
                textView.setTextColor(mSelectedColor);
            } else {
                textView.setTextColor(mUnselectedColor);
            }
        }
        View selectView = mTabContainer.getChildAt(mSelectedIndex);
        // Removing the earlier runnable means only the latest selection's runnable is run.
        if (mPendingRunnable != null) {
            removeCallbacks(mPendingRunnable);
        }
        mPendingRunnable = new SelectTabRunnable(this, selectView);
        post(mPendingRunnable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting again after attach covers a runnable queued while the view was detached.
        if (mPendingRunnable != null) {
            post(mPendingRunnable);
        }
    }

    @Override
    public void onClick(View v) {
        // A click on the tab already selected does nothing, so the listener hears only real
        // changes.
        int position = mTabViews.indexOf(v);
        if (position == mSelectedIndex) {
            return;
        }
        selectTab(position);
        if (mOnTabSelectedListener != null) {
            ((CouponTabHelper) mOnTabSelectedListener).onTabSelected(position);
        }
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mResources = context.getResources();
        mTabTextViews = new ArrayList<>();

        // tabTextBold defaults to false; when set, setTabs draws tab text in fake bold.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.vivoshop_TabLayout);
        mBoldText = a.getBoolean(R.styleable.vivoshop_TabLayout_tabTextBold, false);
        a.recycle();

        mSelectedColor = mResources.getColor(com.vivo.space.lib.R.color.color_f03130);
        mUnselectedColor = mResources.getColor(com.vivo.space.lib.R.color.color_b2b2b2);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPendingRunnable != null) {
            removeCallbacks(mPendingRunnable);
        }
    }

    public void setTabs(String[] values, int defaultSelected) {
        // The index is stored before the check, so a rejected call still changes it; null or empty
        // values throw IllegalArgumentException.
        this.mSelectedIndex = defaultSelected;
        if (values == null || values.length <= 0) {
            throw new IllegalArgumentException("tabs can't be empty:" + values);
        }

        mInflater = LayoutInflater.from(mContext);
        mContext = getContext();
        mTabViews = new ArrayList<>();
        // Later calls clear both the container and this layout before the container is added back
        // below.
        if (mTabContainer == null) {
            mTabContainer = new LinearLayout(getContext());
        } else {
            mTabContainer.removeAllViews();
            removeAllViews();
        }
        for (int i = 0; i < values.length; i++) {
            View view = mInflater.inflate(R.layout.vivoshop_tablayout_item, null);
            TextView textView = (TextView) view.findViewById(R.id.tab_item_text);
            if (mBoldText) {
                textView.getPaint().setFakeBoldText(true);
            }
            LinearLayout.LayoutParams l;
            // Zero width with weight 1 splits the row equally among all tabs.
            l = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            textView.setText(values[i]);
            l.weight = 1;
            mTabContainer.addView(view, l);
            view.setOnClickListener(this);
            if (i == mSelectedIndex) {
                textView.setTextColor(mSelectedColor);
            } else {
                textView.setTextColor(mUnselectedColor);
            }
            mTabTextViews.add(i, textView);
            mTabViews.add(view);
        }
        addView(mTabContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * The listener is stored under the base interface and cast back to CouponTabHelper in onClick.
     */
    public void setOnTabSelectedListener(CouponTabHelper listener) {
        this.mOnTabSelectedListener = listener;
    }

    public interface OnTabSelectedListener {
    }

}
