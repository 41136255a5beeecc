package com.vivo.space.shop.widget;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Posted by TabLayout.selectTab: marks the tab view of the selection as selected and every other
 * tab as not selected, so state-dependent backgrounds follow the selection. A null view (an index
 * outside the tabs) leaves every tab unselected.
 */
final class SelectTabRunnable implements Runnable {
    private final TabLayout mTabLayout;
    private final View mSelectView;

    SelectTabRunnable(TabLayout tabLayout, View selectView) {
        mTabLayout = tabLayout;
        mSelectView = selectView;
    }

    @Override
    public void run() {
        LinearLayout container = mTabLayout.mTabContainer;
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            child.setSelected(child == mSelectView);
        }
    }
}
