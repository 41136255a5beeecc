package com.vivo.space.lib.widget.torviria;

import android.content.Context;
import android.util.AttributeSet;

import com.torviria.widget.tabs.VTabLayout;
import com.vivo.space.lib.utils.LibExtendHelper;

/**
 * The app's tab bar: the library's VTabLayout in the brand colour.
 */
public class SpaceVTabLayout extends VTabLayout {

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
}
