/*
 * Keeps the floor controller, pull-refresh layout and current page index of the classify fragment
 * in step with its vertical ViewPager2. onPageScrollStateChanged keeps a wheel-scrolling flag on
 * the fragment set while a user drag is in progress. onPageSelected reads that flag to tell a
 * drag-driven switch from one that did not come from a drag. After a real page change, a task
 * posted 300 ms later looks up the new page's fragment and binds its pull-refresh view. If that
 * page has sub-series, the task also attaches a sub-series callback, and in every case it updates
 * the page floor.
 */
package com.vivo.space.shop.classify;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.shop.classify.view.ClassifyViewPagerAdapter;

import logging.IndexLog;

final class ClassifyPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    final ClassifyFragment fragment;

    ClassifyPageChangeCallback(ClassifyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        StringBuilder builder = android.support.v4.media.a_2.a(state, "onPageScrollStateChanged() state=", ",mIsPageUserDragging=");
        ClassifyFragment fragment = this.fragment;
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("ClassifyFragment", builder, ClassifyFragment.isWheelScrolling(fragment));
        // In ViewPager2, 0 is idle and 1 is a user drag. The settling state, 2, leaves the flag
        // unchanged. When a drag starts, the pages around the current one are prepared as for a
        // wheel switch: the next one at its top, the previous one at its bottom.
        if (state != 0) {
            if (state == 1) {
                // The flag stays true until the pager returns to idle, so onPageSelected calls
                // that arrive while it settles still count as drag-driven.
                ClassifyFragment.setWheelScrolling(fragment, true);
                if (ClassifyFragment.getFloorController(fragment) != null) {
                    ClassifyFragment.getFloorController(fragment).scrollNextPageToTop(ClassifyFragment.getCurrentPageIndex(fragment));
                    ClassifyFragment.getFloorController(fragment).scrollPrePageToBottom(ClassifyFragment.getCurrentPageIndex(fragment));
                }
            }
        } else {
            ClassifyFragment.setWheelScrolling(fragment, false);
        }
    }

    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        StringBuilder builder = android.support.v4.media.a_2.a(position, "onPageSelected() position=", ",mIsPageUserDragging=");
        ClassifyFragment fragment2 = this.fragment;
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("ClassifyFragment", builder, ClassifyFragment.isWheelScrolling(fragment2));
        // With no adapter, nothing is routed and the stored index is not touched.
        if (ClassifyFragment.getViewPagerAdapter(fragment2) == null) {
            return;
        }
        if (ClassifyFragment.isWheelScrolling(fragment2)) {
            // z is true when moving to the same or a later page: with current index 2, position 3
            // gives true and position 1 gives false. It is computed before the index is updated
            // below, so it compares against the old page.
            boolean z = position >= ClassifyFragment.getCurrentPageIndex(fragment2);
            if (ClassifyFragment.getFloorController(fragment2) != null) {
                ClassifyFragment.getFloorController(fragment2).switchTabByUserDrag2(position, z);
            }
        } else if (ClassifyFragment.getFloorController(fragment2) != null) {
            ClassifyFragment.getFloorController(fragment2).switchTabByUserClick2(position);
        }
        // The hover state follows the selected position even when the index turns out to be
        // unchanged.
        if (ClassifyFragment.getPullRefreshLayout(fragment2) != null) {
            ClassifyFragment.getPullRefreshLayout(fragment2).setHoverState(position);
        }
        // Reselecting the current page stops here, so no delayed task is scheduled when the
        // position did not change.
        if (ClassifyFragment.getCurrentPageIndex(fragment2) == position) {
            IndexLog.print(position, "onPageSelected=", " but mCurrentPageNum equal return", "ClassifyFragment");
            return;
        }
        // The index is stored before posting, so the delayed task finds the new page.
        ClassifyFragment.setCurrentPageIndex(fragment2, position);
        if (ClassifyFragment.getVerticalViewPager(fragment2) != null) {
            // The fragment lookup runs 300 ms after selection; if the adapter has no fragment for
            // that page by then, fragment2 is null and only the floor update runs.
            ClassifyFragment.getVerticalViewPager(fragment2).postDelayed(new Runnable() {

                public final void run() {
                    final ClassifyPageChangeCallback classifyPageChangeCallback = ClassifyPageChangeCallback.this;
                    ClassifyViewPagerAdapter adapter = ClassifyFragment.getViewPagerAdapter(classifyPageChangeCallback.fragment);
                    ClassifyFragment fragment = classifyPageChangeCallback.fragment;
                    // The task reads the current index when it runs, not the captured position, so
                    // a newer selection within the 300 ms decides which page it works on; position
                    // is only used for logging.
                    Fragment fragment2 = adapter.getExistFragment2(ClassifyFragment.getCurrentPageIndex(fragment));
                    int i = position;
                    if (fragment2 != null) {
                        LogUtils.debug("ClassifyFragment", android.support.v4.media.a_2.a(i, "onPageSelected() position=", ",delay fragment=[")
                                .append(fragment2.hashCode()).append("]").toString());
                    } else {
                        IndexLog.print(i, "onPageSelected() position=", ",delay fragment= null", "ClassifyFragment");
                    }
                    // instanceof is false for null, so a missing page fragment skips the binding.
                    if (fragment2 instanceof ShopFragment) {
                        ShopFragment shopFragment = (ShopFragment) fragment2;
                        shopFragment.bindPullRefreshView();
                        LogUtils.debug("ClassifyFragment", "setSubSeriesScrollListener() shopFragment=" + shopFragment);
                        if (shopFragment.hasSubSeries()) {
                            LogUtils.debug("ClassifyFragment", "setSubSeriesScrollListener() hasSubSeries");
                            // This callback links the page's sub-series scrolling back to this
                            // fragment; ShopScrollListener casts it and uses its fields to switch
                            // sub-tabs.
                            shopFragment.setListener(new ClassifySubSeriesCallback(fragment, shopFragment));
                        }
                    }
                    ClassifyFragment.updatePageFloor(fragment, ClassifyFragment.getCurrentPageIndex(fragment));
                }
            }, 300);
        }
    }
}
