/*
 * Builds the tab indicator as an ImageView that draws the layout's indicator resource, sizes it,
 * and places it under the selected tab. Its width comes from the first recorded tab width, else
 * from a configured indicator width, else from a dp86 dimension. The indicator is centred within
 * each tab's slot, a slot being the total width divided by the tab count. All TabLayout state is
 * read and written through static accessors, so this must run once the tab views exist.
 */
package com.vivo.space.component.widget.tablayout;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.screen.ScreenSizeUtil;

import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.R;

final class TabLayoutIndicatorRunnable implements Runnable {
    final TabLayout tabLayout;
    TabLayoutIndicatorRunnable(TabLayout tl) {
        tabLayout = tl;
    }
    @Override
    public final void run() {
        // When tab widths are recorded, the first one becomes the indicator width, so the measured
        // branch below is taken unless that width is -1.
        if (!ArouterLogger.isListEmpty(TabLayout
                .getTabWidths(tabLayout))) {
            TabLayout.setIndicatorWidth(
                    tabLayout,
                    TabLayout.getTabWidths(tabLayout).get(
                            0));
        }

        int screenWidth;
        int indicatorWidth;

        // A value of -1 means unset; when set, each slot is the layout's own measured width
        // divided by the tab count, so this needs a completed layout pass.
        if (TabLayout.getIndicatorWidth(
                tabLayout) != -1) {
            screenWidth = tabLayout.getWidth();
            indicatorWidth = (int) TabLayout
                    .getIndicatorWidth(tabLayout);
            // The offset centres the indicator in the first slot: a width of 1080, 4 tabs and an
            // indicator of 200 give (270 − 200) / 2 = 35 in integer math; the tab count must be
            // non-zero because it is a divisor.
            TabLayout.setIndicatorOffset(tabLayout, 
                    (tabLayout.getWidth()
                            / TabLayout
                                    .getTabViews(tabLayout).size()
                            - indicatorWidth)
                            / 2);
        } else {
            // When unset, slots come from the real screen width and the indicator width falls back
            // to the dp86 dimension.
            screenWidth = ScreenSizeUtil
                    .getRealScreenWidth(TabLayout
                            .getTabContext(tabLayout));
            indicatorWidth = tabLayout.getContext()
                    .getResources()
                    .getDimensionPixelOffset(
                            R.dimen.dp86);
            TabLayout.setIndicatorOffset(tabLayout, 
                    (screenWidth
                            / TabLayout
                                    .getTabViews(tabLayout).size()
                            - indicatorWidth)
                            / 2);
        }

        int indicatorHeight;

        if (TabLayout.getIndicatorHeight(
                tabLayout) != -1) {
            indicatorHeight = (int) TabLayout
                    .getIndicatorHeight(tabLayout);
        } else {
            indicatorHeight = tabLayout.getContext()
                    .getResources()
                    .getDimensionPixelOffset(
                            R.dimen.dp2);
        }

        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(indicatorWidth, indicatorHeight);
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParams.height = TabLayout.getTabResources(tabLayout)
                .getDimensionPixelOffset(
                        R.dimen.dp7);
        indicatorParams.bottomMargin = TabLayout
                .getTabResources(tabLayout)
                .getDimensionPixelOffset(
                        R.dimen.dp11);
        // A fresh ImageView is stored on the layout, then given the image, fit-to-bounds scaling
        // and the params above before being added.
        TabLayout.setIndicatorView(tabLayout,
                new ImageView(tabLayout.getContext()));
        TabLayout.getIndicatorView(tabLayout)
                .setScaleType(ImageView.ScaleType.FIT_XY);
        int indicatorRes = TabLayout
                .getIndicatorRes(tabLayout);

        TabLayout.getIndicatorView(tabLayout)
                .setImageResource(indicatorRes);
        tabLayout.addView(TabLayout.getIndicatorView(tabLayout), indicatorParams);
        // Shifts the indicator to the selected slot: with the numbers above and selected index 2,
        // the result is 35 + 270 × 2 = 575; screenWidth holds whichever width the branch chose, so
        // the offset and the per-slot step share one base.
        TabLayout.getIndicatorView(tabLayout)
                .setTranslationX(
                        TabLayout.getIndicatorOffset(tabLayout) + screenWidth
                                / TabLayout
                                        .getTabViews(tabLayout).size()
                                * TabLayout
                                        .getSelectedIndex(tabLayout));
    }
}
