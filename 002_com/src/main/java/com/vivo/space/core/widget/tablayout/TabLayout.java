/*
 * Builds a row of equal-weight text tabs from a string array resource and slides an indicator
 * image under the selected tab. setTabs inflates one item per title, measures each title's width
 * into tabWidths and posts an IndicatorUpdater. selectTab, reached from a tab click or a direct
 * call, updates the selected state, sizes the indicator to the selected title's width and animates
 * it over 300 ms, but does nothing while indicator is null. relayout tears down the row and the
 * indicator and rebuilds them from the same resource, keeping selectedIndex.
 */
package com.vivo.space.core.widget.tablayout;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.core.R;
import com.vivo.space.component.widget.tablayout.CompatUiTabTextView;

import java.util.ArrayList;

import com.vivo.space.lib.utils.LogUtils;
import collection.CollectionUtils;
import device.DeviceUtils;

public class TabLayout extends RelativeLayout implements View.OnClickListener{

    int indicatorDrawable = R.drawable.space_core_tab_bottom_indicator;
    /**
     * Index of the highlighted tab; relayout keeps it, and onClick compares against it so that
     * clicking the current tab is ignored.
     */
    int selectedIndex;
    /**
     * Pixels from the left edge of a tab slot to the indicator's left edge; selectTab recomputes
     * it and reuses it for the animation target.
     */
    int indicatorOffset;
    float indicatorHeight;
    /**
     * Defaults to -1 when the attribute is absent; selectTab overwrites it with the selected
     * title's width.
     */
    float indicatorWidth;
    Context context;
    Resources resources;
    ImageView indicator;
    /**
     * Measured title widths in pixels, in the same order and of the same size as tabViews.
     */
    ArrayList<Integer> tabWidths;
    ArrayList<View> tabViews;
    private LayoutInflater inflater;
    private OnTabSelectedListener listener;
    private int tabCount;
    private int tabTextColor;
    private boolean tabTextBold;

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        resources = context.getResources();
        final TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SpaceTabLayout);
        indicatorHeight = t.getDimension(R.styleable.SpaceTabLayout_indicatorHeight, -1);
        indicatorWidth = t.getDimension(R.styleable.SpaceTabLayout_indicatorWidth, -1);
        tabTextBold = t.getBoolean(R.styleable.SpaceTabLayout_tabTextBold, false);
        t.recycle();
    }

    public final void setTabs(int arrayId, int selectedIndex) {
        // A selectedIndex outside 0 to count-1 leaves every tab unselected.
        this.selectedIndex = selectedIndex;
        String[] titleArray = context.getResources().getStringArray(arrayId);
        if (titleArray == null || titleArray.length <= 0) {
            throw new IllegalArgumentException("tabs can't be empty:" + arrayId);
        }
        tabCount = titleArray.length;
        inflater = LayoutInflater.from(context);
        setGravity(Gravity.CENTER);
        context = getContext();
        tabViews = new ArrayList<View>();
        tabWidths = new ArrayList<Integer>();
        LinearLayout itemGroup = new LinearLayout(getContext());
        for (int i = 0; i < titleArray.length; i++) {
            View tabView = inflater.inflate(R.layout.space_core_tablayout_item, null);
            CompatUiTabTextView tabViewText = (CompatUiTabTextView) tabView.findViewById(R.id.tab_item_text);
            tabViewText.setTabColor(tabTextColor);
            LinearLayout.LayoutParams params = null;
            if (tabTextBold) {
                // With tabTextBold each tab starts at an even share of the current width, which is
                // 0 before the first layout, and otherwise it starts at 0. Weight 1 on every tab
                // then splits the remaining space evenly.
                params = new LinearLayout.LayoutParams(getWidth() / titleArray.length, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            } else {
                params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            }
            tabViewText.setText(titleArray[i]);
            TextPaint paint = tabViewText.getPaint();
            // The width the title needs on a single line with this view's paint; selectTab later
            // uses it as the indicator width.
            int width = (int) Layout.getDesiredWidth(tabViewText.getText().toString(), 0, tabViewText.getText().length(), paint);
            tabWidths.add(width);
            params.weight = 1;
            itemGroup.addView(tabView, params);
            tabView.setOnClickListener(this);
            if (i == this.selectedIndex) {
                tabViewText.setSelected(true);
            } else {
                tabViewText.setSelected(false);
            }
            tabViews.add(tabView);
        }
        addView(itemGroup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Runs later on the UI thread; until indicator is set, selectTab returns early.
        post(new IndicatorUpdater(this));
    }

    @Override
    public final void onClick(View v) {
        // A click on the tab that is already selected changes nothing and does not notify the
        // listener.
        int index = tabViews.indexOf(v);
        if (index != selectedIndex) {
            selectTab(index);
            if (listener != null) {
                // The listener hears only click-driven changes, never direct selectTab calls.
                listener.onTabSelected(index);
            }
        }
    }

    public final void selectTab(int index) {
        if (indicator == null) {
            return;
        }
        selectedIndex = index;
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tv = (TextView) tabViews.get(i).findViewById(R.id.tab_item_text);
            int width = tabWidths.get(i);
            if (i == index) {
                tv.setSelected(true);
                if (!CollectionUtils.isNotEmpty(tabWidths)) {
                    continue;
                }
                RelativeLayout.LayoutParams params = (LayoutParams) indicator.getLayoutParams();
                params.width = width;
                params.bottomMargin = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp11);
                // the indicator takes the measured text width of the selected tab
                indicatorWidth = width;
                int totalWidth;
                if (indicatorWidth != -1) {
                    totalWidth = getWidth();
                    // Centers the indicator within one tab slot. For example, a width of 1080, 3
                    // tabs and a 120 px title give (360 - 120) / 2 = 120.
                    indicatorOffset = (getWidth() / tabViews.size() - (int) indicatorWidth) / 2;
                } else {
                    totalWidth = DeviceUtils.getScreenWidth(context);
                    int indicatorSize = getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp86);
                    indicatorOffset = (totalWidth / tabViews.size() - indicatorSize) / 2;
                }
                // Jumps to the slot width times the index plus the offset first, for example 360 *
                // 1 + 120 = 480 for the second tab.
                indicator.setTranslationX((totalWidth / tabViews.size()) * selectedIndex + indicatorOffset);
                indicator.setLayoutParams(params);
            } else {
                tv.setSelected(false);
            }
        }
        // Then animates to the tab's actual left edge plus the same offset. When the tabs are
        // evenly laid out, this lands where the slot arithmetic put it.
        indicator.animate().translationX(tabViews.get(index).getLeft() + indicatorOffset);
        indicator.animate().setDuration(300);
        indicator.animate().start();
    }

    public final int getTabCount(){
        return tabCount;
    }

    public final void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        listener = onTabSelectedListener;
    }

    public final void relayout(int arrayId) {
        LogUtils.d("TabLayout", "mwidthchage:");
        if (tabViews != null && !tabViews.isEmpty()) {
            // The first tab's parent is the LinearLayout built in setTabs, so this removes the
            // whole row.
            removeView((View) tabViews.get(0).getParent());
        }
        tabViews = null;
        tabWidths = null;
        removeView(indicator);
        // With indicator cleared, selectTab is a no-op until the posted updater runs after the
        // rebuild.
        indicator = null;
        setTabs(arrayId, selectedIndex);
    }

    /**
     * 仅在初始化前调用有效
     *
     * @param textColor 颜色
     * @param res       下标图片
     */
    public final void setIndicatorStyle(int textColor, int res) {
        // setTabs reads this color for each tab, so calling relayout afterwards applies a new
        // color too.
        tabTextColor = textColor;
        indicatorDrawable = res;
    }

    /**
     * Triggered when a tab is selected.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}
