package com.vivo.space.lib.widget.torviria;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import com.torviria.widget.tabs.VTabLayout;
import com.vivo.space.lib.utils.LibExtendHelper;

/**
 * The app's tab bar: the library's VTabLayout in the brand colour.
 */
public class SpaceVTabLayout extends VTabLayout {

    private float scrollMeasureRatio;
    private int tabItemSpace = -1;
    private int tabTextSize;

    public SpaceVTabLayout(Context context) {
        super(context);
    }

    public SpaceVTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpaceVTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The indicator and the selected tab's text in the brand colour of the current theme.
     */
    public void applyBrandColorConfig() {
        int color = LibExtendHelper.getThemeColor(getContext());
        s(color);
        L3(color);
    }

    /**
     * The indicator and the selected tab's text in the given colour (a zone's or topic's own
     * colour instead of the brand colour).
     */
    public void setTabTextColor(int color) {
        s(color);
        L3(color);
    }

    public int getTabTextColor() {
        return selectedTextColor;
    }

    /**
     * Titles a tab that a TabLayoutMediator made; skipAnimation draws its next selection change
     * without the text animation.
     */
    public void setTabText(Tab tab, String text, boolean skipAnimation) {
        B3(tab, text, skipAnimation);
    }

    /**
     * The tabs share the strip's width in equal parts instead of scrolling.
     */
    public void applyFixedTabWidths() {
        setTabMode(MODE_FIXED);
        setTabGravity(GRAVITY_FILL);
    }

    /**
     * The indicator in the brand colour, moving between tabs with the given animation mode
     * (0 linear, 1 elastic, 2 fade).
     */
    public void setIndicatorColorAndMove(int animationMode) {
        s(LibExtendHelper.getThemeColor(getContext()));
        setTabIndicatorAnimationMode(animationMode);
    }

    public int getIndicatorColorAndMove() {
        return getTabIndicatorAnimationMode();
    }

    /**
     * Adds a text tab; with select it becomes the selected one.
     */
    public void addTabWithStringTitle(String title, boolean select) {
        m3(title, select);
    }

    /**
     * The share of the bar's width that each tab takes at least; 0 leaves each tab as wide as its
     * text.
     */
    public void setScrollMeasureRatio(float ratio) {
        scrollMeasureRatio = ratio;
    }

    /** The space between neighbouring tabs, in pixels. */
    public void setTabItemSpace(int space) {
        tabItemSpace = space;
    }

    /** The tabs' text size, in pixels. */
    public void setTabTextSize(int size) {
        tabTextSize = size;
    }

    /**
     * Gives the tabs there are the text size, spacing and width set above; tabs added later get
     * them as they are added.
     */
    public void updateView() {
        for (int i = 0; i < getTabCount(); i++) {
            applyTabStyle(getTabAt(i));
        }
    }

    @Override
    public void addTab(TabLayout.Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        applyTabStyle(tab);
    }

    private void applyTabStyle(TabLayout.Tab tab) {
        if (tab == null || tab.view == null) {
            return;
        }
        View tabView = tab.view;
        if (tabItemSpace >= 0) {
            tabView.setPaddingRelative(tabItemSpace / 2, tabView.getPaddingTop(), tabItemSpace / 2,
                    tabView.getPaddingBottom());
        }
        if (scrollMeasureRatio > 0f && getWidth() > 0) {
            tabView.setMinimumWidth((int) (getWidth() * scrollMeasureRatio));
        }
        if (tabTextSize > 0) {
            for (int i = 0; i < tab.view.getChildCount(); i++) {
                if (tab.view.getChildAt(i) instanceof TextView) {
                    ((TextView) tab.view.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                }
            }
        }
    }
}
