/*
 * Measures and styles the product search tab strip. After the normal measure pass it sums the
 * children's widths plus a fixed allowance. When that sum fits within the screen width minus a
 * reserved strip, the spare width becomes side margins around the tabs. Text colours are chosen by
 * device kind and dark mode, and the first tab is selected after inflation and after each
 * configuration change. This class does not override onTabSelectionChanged, so tab backgrounds are
 * not swapped here on selection. A configuration change clears all margins before restyling, so
 * the next measure starts from zero.
 */
package com.vivo.space.search.widget.selectlayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.space.lib.utils.SystemUtils;
import com.vivo.space.lib.utils.DarkModeUtils;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import device.DeviceUtils;
import logging.LogFormatter;

public class ProductSelectTabLayout extends SearchSelectTabLayout {
    /**
     * Pixel size of dp32, subtracted from the screen width to get the room that tabs and margins
     * may use.
     */
    private int reservedWidth;
    /**
     * Pixel size of dp24, used as the starting value of the width sum. The tabs must therefore
     * leave more than reservedWidth plus extraWidth free before any margin is added.
     */
    private int extraWidth;
    private Resources resources;
    /**
     * Pixel size of dp12, given as the left margin of child 0 only, and only when there is spare
     * width.
     */
    private int firstTabLeftMargin;
    private ColorStateList tabTextColor;
    private ColorStateList tabTextColorDark;

    public ProductSelectTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductSelectTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        firstTabLeftMargin = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp12);
        extraWidth = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp24);
        reservedWidth = context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp32);
        resources = context.getResources();
        if (DeviceUtils.isIqoo()) {
            tabTextColor = resources.getColorStateList(com.vivo.space.search.R.color.space_search_tab_text_iqoo_color_list);
            tabTextColorDark = resources.getColorStateList(com.vivo.space.search.R.color.space_search_tab_text_iqoo_color_list_darkmode);
        } else {
            tabTextColor = resources.getColorStateList(com.vivo.space.search.R.color.space_search_tab_text_color_list);
            tabTextColorDark = resources.getColorStateList(com.vivo.space.search.R.color.space_search_tab_text_color_list_darkmode);
        }
    }

    private void updateTabStyles() {
        ArrayList<View> tabViews = getTabViews();
        int tabCount = tabViews.size();
        boolean isDarkMode = DarkModeUtils.isDarkMode(getContext());

        for (int i = 0; i < tabCount; ++i) {
            View tabView = tabViews.get(i);
            if (tabView instanceof TextView) {
                TextView textView = (TextView) tabView;
                DarkModeUtils.applyNightMode(0, textView);
                textView.setTextColor(isDarkMode ? tabTextColorDark : tabTextColor);
                textView.setSelected(i == 0);
            }
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.log("ProductSelectTabLayout", "onConfigurationChanged");
        // onMeasure writes margins only when there is spare width. Zeroing them here keeps margins
        // from an earlier, wider configuration from staying on when the new width leaves no room.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                marginParams.leftMargin = 0;
                marginParams.rightMargin = 0;
                child.setLayoutParams(marginParams);
            }
        }
        updateTabStyles();
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        updateTabStyles();
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // On screens at least 2488 px wide, every tab gap side gets a fixed 70 px instead of a
        // share of the spare width.
        final int SPACE_PLUS_MIN_WIDTH = 2488;
        final int SPACE_PLUS_DEFAULT_MARGIN = 70;

        int screenWidth = SystemUtils.getScreenWidth(getContext());
        int maxContentWidth = screenWidth - reservedWidth;

        int childCount = getChildCount();

        // super.onMeasure has to run before the loop below, which reads each child's measured
        // width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int totalTabWidth = extraWidth;
        // Every child is counted here, Space spacers included, not just the tabs.
        for (int i = 0; i < childCount; i++) {
            final int tabWidth = getChildAt(i).getMeasuredWidth();
            totalTabWidth += tabWidth;
            // An unmeasured tab makes the total too large for extra margins
            if (tabWidth <= 0) {
                // Integer.MAX_VALUE >> 2 is 536870911. Adding further tab widths to it stays far
                // from int overflow, and remainingWidth comes out negative, so no margins are
                // written. Any child measured at zero width triggers this.
                totalTabWidth = Integer.MAX_VALUE >> 2;
            }
        }

        // Example: screenWidth 1080 and reservedWidth 96 give maxContentWidth 984. With extraWidth
        // 72 and three 200 px tabs, totalTabWidth is 672, so remainingWidth is 312.
        int remainingWidth = maxContentWidth - totalTabWidth;
        LogFormatter.logPair(remainingWidth, totalTabWidth, "usableWidth: ", " totalWidth: ", "ProductSelectTabLayout");

        if (remainingWidth > 0) {
            int marginWidth;

            if (screenWidth >= SPACE_PLUS_MIN_WIDTH) {
                marginWidth = SPACE_PLUS_DEFAULT_MARGIN;
            } else {
                // Continuing the example, 312 / 6 gives marginWidth 52. Two adjacent tabs then sit
                // 104 px apart, because each side contributes one margin.
                marginWidth = remainingWidth / 6;
            }

            for (int i = 0; i < childCount; ++i) {
                View item = getChildAt(i);
                ViewGroup.LayoutParams params = item.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                    // A strip with a single child takes this branch, so that child gets
                    // firstTabLeftMargin on the left and marginWidth on the right.
                    if (i == 0) {
                        marginParams.leftMargin = firstTabLeftMargin;
                        marginParams.rightMargin = marginWidth;
                    } else if (i == childCount - 1) {
                        marginParams.leftMargin = marginWidth;
                        marginParams.rightMargin = 0;
                    } else {
                        marginParams.leftMargin = marginWidth;
                        marginParams.rightMargin = marginWidth;
                    }
                }
            }
        }
    }
}
