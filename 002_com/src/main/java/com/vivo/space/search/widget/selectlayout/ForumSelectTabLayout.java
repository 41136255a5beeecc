/*
 * Styles a search tab strip whose tabs are collected by SearchSelectTabLayout. Text colour lists
 * and selected backgrounds are chosen by device kind (DeviceUtils.isIqoo) and by the current dark
 * mode. The base class reports each selection change through onTabSelectionChanged, and this class
 * answers by swapping that tab's background. After inflation and after each configuration change,
 * updateTabStyles repaints every TextView tab and marks the first one selected. Both colour-list
 * pairs are resolved once in the constructor; the choice between light and dark is made each time
 * the tabs are styled.
 */
package com.vivo.space.search.widget.selectlayout;

import com.vivo.space.search.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.lib.utils.DarkModeUtils;

import java.util.ArrayList;

import device.DeviceUtils;

public class ForumSelectTabLayout extends SearchSelectTabLayout {
    private ColorStateList tabTextColor;
    private ColorStateList tabTextColorDark;
    private Resources resources;

    public ForumSelectTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForumSelectTabLayout(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resources = context.getResources();
        if (DeviceUtils.isIqoo()) {
            tabTextColor = resources.getColorStateList(R.color.space_search_tab_text_iqoo_color_list);
            tabTextColorDark = resources.getColorStateList(R.color.space_search_tab_text_iqoo_color_list_darkmode);
        } else {
            tabTextColor = resources.getColorStateList(R.color.space_search_tab_text_color_list);
            tabTextColorDark = resources.getColorStateList(R.color.space_search_tab_text_color_list_darkmode);
        }
    }

    /**
     * Reads dark mode afresh on each call, so colours follow a theme change. It also moves
     * selection back to the first tab, whichever tab was picked before. Tabs that are not
     * TextViews keep their old colours and background.
     */
    private void updateTabStyles() {
        ArrayList<View> tabViews = getTabViews();
        int tabCount = tabViews.size();
        boolean isDarkMode = DarkModeUtils.isDarkMode(getContext());
        for (int i = 0; i < tabCount; ++i) {
            View tabView = tabViews.get(i);
            if (tabView instanceof TextView) {
                TextView textView = (TextView) tabView;
                textView.setTextColor(isDarkMode ? tabTextColorDark : tabTextColor);
                textView.setSelected(i == 0);
                applyTabBackground(textView, i == 0);
            }
        }
    }

    /**
     * Selected tabs get device-kind-specific drawables. Unselected tabs use one light/dark
     * drawable pair on every device.
     */
    private void applyTabBackground(View view, boolean isSelected) {
        DarkModeUtils.applyNightMode(0, view);
        boolean isDarkMode = DarkModeUtils.isDarkMode(getContext());
        if (isSelected) {
            if (DeviceUtils.isIqoo()) {
                view.setBackgroundResource(isDarkMode ? R.drawable.space_search_select_tab_iqoo_item_bg_select_dark : R.drawable.space_search_select_tab_iqoo_item_bg_select);
            } else {
                view.setBackgroundResource(isDarkMode ? R.drawable.space_search_select_tab_item_bg_select_dark : R.drawable.space_search_select_tab_item_bg_select);
            }
        } else {
            view.setBackgroundResource(isDarkMode ? R.drawable.space_search_select_tab_item_bg_unselect_dark : R.drawable.space_search_select_tab_item_bg_unselect);
        }
    }

    @Override
    protected final void onTabSelectionChanged(View view, boolean z) {
        applyTabBackground(view, z);
    }

    @Override
    protected final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Runs after super so the new configuration, which may switch night mode, is handled
        // before tabs are restyled.
        updateTabStyles();
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // Must come after super.onFinishInflate, which fills the tab list. Called earlier,
        // getTabViews would be empty and nothing would be styled.
        updateTabStyles();
    }
}
