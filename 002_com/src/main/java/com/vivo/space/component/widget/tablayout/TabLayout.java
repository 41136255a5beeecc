/*
 * Builds a centred row of equal-weight tabs from a string array resource, marks the selected title
 * and slides an indicator under it. setTabs inflates one item per string and records each title's
 * text width measured with its paint. It then posts TabLayoutIndicatorRunnable, which gets this
 * layout and reaches its fields through the static accessors. selectTab does nothing until an
 * indicator view has been set. After that, a click selects the tab, moves the indicator and passes
 * the index to TabPageController.setCurrentPage. rebuildTabs removes the row and the indicator,
 * then builds again with the same selected index.
 */
package com.vivo.space.component.widget.tablayout;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.forum.widget.TabPageController;
import app.screen.ScreenSizeUtil;

import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

public class TabLayout extends RelativeLayout implements View.OnClickListener {
  
    private LayoutInflater mInflater;
    /**
     * Item views in tab order. The index here is the position passed to selectTab and to the
     * listener.
     */
    private ArrayList<View> mTabViews;
    /**
     * Text width in pixels of each title, in the same order as mTabViews. selectTab uses it as the
     * indicator width.
     */
    private ArrayList<Integer> mTabWidths;

    private int mSelectedIndex;
    private ImageView mIndicatorView;
    /**
     * Both dimensions are -1 when the attribute is absent.
     */
    private float mIndicatorWidth;
    private float mIndicatorHeight;
    private Context mContext;
    private Resources mResources;
    private TabPageController mTabSelectedListener;
    // 选中指示器的切片资源
    private int mIndicatorRes;
    // 选中指示器的横向偏移量
    private int mIndicatorOffset;
    //tab是否加粗
    private boolean tabTextBold;

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Default indicator drawable, exposed through getIndicatorRes.
        mIndicatorRes = com.vivo.space.component.R.drawable.space_component_tab_bottom_indicator;
        mContext = context;
        mResources = mContext.getResources();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.vivo.space.component.R.styleable.SpaceTabLayout);
        mIndicatorHeight = typedArray.getDimension(com.vivo.space.component.R.styleable.SpaceTabLayout_indicatorHeight, -1);
        mIndicatorWidth = typedArray.getDimension(com.vivo.space.component.R.styleable.SpaceTabLayout_indicatorWidth, -1);
        tabTextBold = typedArray.getBoolean(com.vivo.space.component.R.styleable.SpaceTabLayout_tabTextBold, false);
        typedArray.recycle();
    }

    // 供指示器初始化任务访问
    static Context getTabContext(TabLayout layout) {
        return layout.mContext;
    }

    static int getSelectedIndex(TabLayout layout) {
        return layout.mSelectedIndex;
    }

    static int getIndicatorRes(TabLayout layout) {
        return layout.mIndicatorRes;
    }

    static float getIndicatorHeight(TabLayout layout) {
        return layout.mIndicatorHeight;
    }

    static int getIndicatorOffset(TabLayout layout) {
        return layout.mIndicatorOffset;
    }

    static ImageView getIndicatorView(TabLayout layout) {
        return layout.mIndicatorView;
    }

    static float getIndicatorWidth(TabLayout layout) {
        return layout.mIndicatorWidth;
    }

    static Resources getTabResources(TabLayout layout) {
        return layout.mResources;
    }

    static ArrayList<Integer> getTabWidths(TabLayout layout) {
        return layout.mTabWidths;
    }

    static ArrayList<View> getTabViews(TabLayout layout) {
        return layout.mTabViews;
    }

    static void setIndicatorOffset(TabLayout layout, int offset) {
        layout.mIndicatorOffset = offset;
    }

    static void setIndicatorView(TabLayout layout, ImageView view) {
        layout.mIndicatorView = view;
    }

    static void setIndicatorWidth(TabLayout layout, float width) {
        layout.mIndicatorWidth = width;
    }

    public final void setTabs(int arrayId, int selectPos) {
        // Stored before building so the loop can mark this tab as selected.
        mSelectedIndex = selectPos;
        String[] tabs = mContext.getResources().getStringArray(arrayId);
        // An empty array is rejected before any view is created.
        if (null == tabs || tabs.length <= 0) {
            throw new IllegalArgumentException("tabs can't be empty:" + arrayId);
        }

        mInflater = LayoutInflater.from(mContext);

        setGravity(Gravity.CENTER);
        mContext = getContext();
        mTabViews = new ArrayList<View>();
        mTabWidths = new ArrayList<>();
        LinearLayout tabLayout = new LinearLayout(getContext());

        for (int i = 0; i < tabs.length; i++) {
            View v = mInflater.inflate(com.vivo.space.component.R.layout.space_component_tablayout_item, null);
            TextView title = (TextView) v.findViewById(com.vivo.space.component.R.id.tab_item_text);
            // The colour selector reacts to setSelected, which is how the selected tab shows.
            title.setTextColor(getResources().getColorStateList(com.vivo.space.component.R.color.space_component_main_tab_color_selector));
            LinearLayout.LayoutParams mParams;
            // Bold mode starts from the current width split evenly, which is 0 before the first
            // layout. Both branches use weight 1, so leftover space is shared equally.
            if (tabTextBold) {
                mParams = new LinearLayout.LayoutParams(getWidth() / tabs.length, LayoutParams.WRAP_CONTENT, 1);
            } else {
                mParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            }
            title.setText(tabs[i]);

            TextPaint p = title.getPaint();
            // Measures the text alone, independent of the item's own size.
            int width = (int) Layout.getDesiredWidth(title.getText().toString(), 0, title.getText().length(), p);
            mTabWidths.add(width);
            mParams.weight = 1;
            tabLayout.addView(v, mParams);
            v.setOnClickListener(this);

            if (i == mSelectedIndex) {
                title.setSelected(true);
            } else {
                title.setSelected(false);
            }
            mTabViews.add(v);
        }
        // All items sit in one LinearLayout, which rebuildTabs later removes through the first
        // tab's parent.
        addView(tabLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Posted to the view's message queue, so the indicator setup runs later rather than inside
        // this call.
        post(new TabLayoutIndicatorRunnable(this));
    }

    /**
     * 选中指示器
     */
    public final void selectTab(int position) {
        // Until the indicator exists, the selection and stored index stay unchanged.
        if (mIndicatorView == null) {
            return;
        }
        mSelectedIndex = position;
        for (int i = 0; i < mTabViews.size(); i++) {
            View textItemView = mTabViews.get(i).findViewById(com.vivo.space.component.R.id.tab_item_text);
            TextView title = (TextView) textItemView;
            int width = mTabWidths.get(i);

            if (i == position) {
                title.setSelected(true);
                if (!ArouterLogger.isListEmpty(mTabWidths)) {
                    LayoutParams params = (LayoutParams) mIndicatorView.getLayoutParams();
                    params.width = width;
                    params.bottomMargin = mResources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp11);
                    int separationWidth;
                    // The indicator takes the title's text width. Example: a layout 1080px wide
                    // with 3 tabs and a 120px title gives an offset of (360 - 120) / 2 = 120. Tab
                    // 2 then gets translationX 360 × 2 + 120 = 840, centring the indicator in its
                    // slot.
                    mIndicatorWidth = width;
                    if (mIndicatorWidth != -1) {
                        separationWidth = getWidth();
                        mIndicatorOffset = (getWidth() / mTabViews.size() - (int) mIndicatorWidth) / 2;
                    } else {
                        // Uses the real screen width and a fixed 86dp indicator width for the
                        // offset.
                        separationWidth = ScreenSizeUtil.getRealScreenWidth(mContext);
                        int indicatorWidth = getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp86);
                        mIndicatorOffset = (int) ((separationWidth / mTabViews.size() - indicatorWidth) / 2);
                    }
                    int mOffset = (separationWidth / mTabViews.size()) * mSelectedIndex;
                    mIndicatorView.setTranslationX(mOffset + mIndicatorOffset);
                    mIndicatorView.setLayoutParams(params);
                }


            } else {
                title.setSelected(false);
            }
        }
        // The line above places the indicator at once. This animation then targets the tab's left
        // edge in the row plus the same offset, over 300ms; with equal slots both give the same
        // value, such as 840.
        mIndicatorView.animate().translationX(mTabViews.get(position).getLeft() + mIndicatorOffset);
        mIndicatorView.animate().setDuration(300);
        mIndicatorView.animate().start();
    }


    @Override
    public final void onClick(View v) {
        // Selecting the current tab again does nothing and sends no callback.
        int position = mTabViews.indexOf(v);
        if (position == mSelectedIndex) {
            return;
        }
        selectTab(position);

        if (mTabSelectedListener != null) {
            mTabSelectedListener.setCurrentPage(position);
        }
    }

    public final void rebuildTabs(int arrayId) {
        LogUtils.debug("TabLayout", "mwidthchage:");
        if (mTabViews != null && !mTabViews.isEmpty()) {
            // All tabs share one parent container, so removing the first tab's parent removes the
            // whole row.
            removeView((View) mTabViews.get(0).getParent());
        }
        mTabViews = null;
        mTabWidths = null;
        removeView(mIndicatorView);
        mIndicatorView = null;
        // The new tabs keep the previously selected index.
        setTabs(arrayId, mSelectedIndex);
    }

    public final void setOnTabSelectedListener(TabPageController pageController) {
        mTabSelectedListener = pageController;
    }
}
