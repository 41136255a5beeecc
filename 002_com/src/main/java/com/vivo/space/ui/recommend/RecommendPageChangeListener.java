/*
 * Handles page selection in the recommend ViewPager2: it saves the selected position, updates the
 * floor info's top index, sets the pull layout's hidden layer, and tells the fragments and the tab
 * adapter the new position as a string or index. It reads the owning RecommendFragment's pull
 * layout, home fragment and adapter through static accessors, and null-checks each one before
 * using it.
 */
package com.vivo.space.ui.recommend;

import androidx.viewpager2.widget.ViewPager2;

import app.report4.AppReporter;

import com.vivo.space.ui.recommend.tab.homepage.HomePageFragment;
import com.vivo.space.utils.RecommendFloorInfoUtils;
import com.vivo.space.utils.RecommendPagePreferences;

/**
 * Page change listener for ViewPager2.
 *
 */
final class RecommendPageChangeListener extends ViewPager2.OnPageChangeCallback {

    final RecommendFragment fragment;

    RecommendPageChangeListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Saves the position under key RECOMMEND_POSITION; for example, swiping to the third page
        // stores 2.
        RecommendPagePreferences.getInstance().putInt(
                "RECOMMEND_POSITION", position
        );
        RecommendFloorInfoUtils.getInstance().setTopIndex(position);
        // Only position 0 shows the pull layout's hidden layer again (VISIBLE, 0); every other
        // position makes it INVISIBLE (4) and sets page flag "1".
        if (position != 0) {
            if (RecommendFragment.getPullLayout(fragment) != null) {
                RecommendFragment.getPullLayout(fragment).setHideVisibility(4);
            }
            AppReporter.getInstance().setPageFlag("1");
            // The home fragment is told the title only when the position is not 0. The current
            // fragment below is told on every position, so if the home fragment is also the
            // current one it gets two calls with the same title.
            final HomePageFragment homeFragment = RecommendFragment.getHomeFragment(fragment);
            if (homeFragment != null) {
                homeFragment.onTitleChanged(String.valueOf(position));
            }
        } else {
            if (RecommendFragment.getPullLayout(fragment) != null) {
                RecommendFragment.getPullLayout(fragment).setHideVisibility(0);
            }
        }
        if (fragment.getCurrentFragment() != null) {
            fragment.getCurrentFragment().onTitleChanged(String.valueOf(position));
        }
        // Keeps the tab strip in step with the pager, with false as the second argument; for
        // example, position 3 selects tab 3.
        if (RecommendFragment.getBraviDexAdapter(fragment) != null) {
            RecommendFragment.getBraviDexAdapter(fragment).selectTab(position, false);
        }
    }
}
