package com.vivo.space.core.widget.tablayout;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Posted by TabLayout.setTabs once the tab row is added: puts the indicator under the row, with
 * the layout's indicator drawable and height, and moves it to the selected tab.
 */
final class IndicatorUpdater implements Runnable {
    private final TabLayout layout;

    IndicatorUpdater(TabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        // A relayout may have dropped the tabs again before this ran.
        if (layout.tabViews == null || layout.tabViews.isEmpty()) {
            return;
        }
        if (layout.indicator == null) {
            ImageView indicator = new ImageView(layout.getContext());
            indicator.setBackgroundResource(layout.indicatorDrawable);
            // An indicatorHeight of -1 means the attribute was not set.
            int height = layout.indicatorHeight > 0 ? (int) layout.indicatorHeight
                    : layout.resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp3);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, height);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layout.addView(indicator, params);
            layout.indicator = indicator;
        }
        if (layout.selectedIndex >= 0 && layout.selectedIndex < layout.tabViews.size()) {
            layout.selectTab(layout.selectedIndex);
        }
    }
}
