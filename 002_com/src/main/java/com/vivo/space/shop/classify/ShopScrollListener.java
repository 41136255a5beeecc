/*
 * Scroll listener for a shop page's RecyclerView with three jobs. It decides whether the title
 * divider should show and posts changes on EventBus. It keeps the pull-refresh layout pointed at
 * this list. On multi-floor pages it maps the first visible item to a sub-series index and moves
 * the classify sub-tab to match. While a scrolling flag on the fragment is set, the sub-tab step
 * is skipped; onScrollStateChanged clears that flag when the list goes idle.
 */
package com.vivo.space.shop.classify;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import shop.event.ShopTitleDividerEvent;

final class ShopScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Last divider state posted; it is null until the first post, so the first result is always
     * sent.
     */
    Boolean lastShowState = null;
    final ShopFragment fragment;

    ShopScrollListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        ShopFragment fragment = this.fragment;
        if (ShopFragment.isVisibleToUserOf(fragment)) {
            boolean z = true;
            // The divider is hidden only on floor position 0 while the list offset is 0 or less;
            // floorPosition 1, for example, always shows it.
            if (fragment.floorPosition == 0 && ShopFragment.getRecyclerView(fragment).computeVerticalScrollOffset() <= 0) {
                z = false;
            }
            LogUtils.debug("ShopFragment", "onScrolled() " + ShopFragment.getLogTag(fragment) + ",isShow=" + z);
            Boolean bool = lastShowState;
            if (bool == null || bool.booleanValue() != z) {
                lastShowState = z;
                EventBus.getDefault().post(new ShopTitleDividerEvent(z));
            }
        }
        if (ShopFragment.pullRefreshLayoutOf(fragment) != null) {
            // This runs after any scroll of this list, visible or not, so the pull-refresh layout
            // takes this list as its lower scroll view.
            ShopFragment.pullRefreshLayoutOf(fragment).setLowerScrollView(recyclerView);
        }
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("ShopFragment", new StringBuilder("onScrolled() ").append(ShopFragment.getLogTag(fragment)).append(",mIsScrollBySubTab="), ShopFragment.isScrollingToSubSeriesOf(fragment));
        // While the flag is set, the scroll is not mapped back to a sub-tab.
        if (ShopFragment.isScrollingToSubSeriesOf(fragment)) {
            return;
        }
        // Sub-tab syncing needs a floor item with layer type 2, more than one tab item, and a
        // non-empty list of UI beans.
        if (ShopFragment.classifyTabFloorItemOf(fragment) != null && ShopFragment.classifyTabFloorItemOf(fragment).getLayerType() == 2 && !ArouterLogger.isListEmpty(ShopFragment.classifyTabFloorItemOf(fragment).getTabItemList()) && ShopFragment.classifyTabFloorItemOf(fragment).getTabItemList().size() > 1 && !ArouterLogger.isListEmpty(ShopFragment.getDataWrapper(fragment).getBaseUiBeans())) {
            int firstVisiblePosition = ShopFragment.getFirstVisiblePosition(fragment);
            LogUtils.debug("ShopFragment", "onScrolled()  multi floor " + ShopFragment.getLogTag(fragment) + ",firstVisiblePosition=" + firstVisiblePosition);
            // Positions outside the bean list, whether negative or too large, are ignored.
            if (firstVisiblePosition >= 0 && firstVisiblePosition < ((ArrayList) ShopFragment.getDataWrapper(fragment).getBaseUiBeans()).size()) {
                int subSeriesIndex = ShopFragment.getSubSeriesIndex(fragment, firstVisiblePosition);
                LogUtils.debug("ShopFragment", "onScrolled()  " + ShopFragment.getLogTag(fragment) + ", subSeriesIndex=" + subSeriesIndex);
                // The old pending index is read before it is replaced, so the check below can tell
                // whether the sub-series changed.
                int pendingIndex = ShopFragment.getPendingIndex(fragment);
                ShopFragment.setPendingIndex(fragment, subSeriesIndex);
                // The sub-tab index is one above the sub-series index: sub-series 0 gives sub-tab
                // 1.
                int i = subSeriesIndex + 1;
                ShopFragment.setSubTabIndex(fragment, i);
                if (ShopFragment.getListenerOf(fragment) != null) {
                    // The controller is told only when the sub-series is valid, differs from the
                    // last one and the fragment is visible, so scrolling within one sub-series
                    // sends nothing.
                    if (subSeriesIndex >= 0 && subSeriesIndex != pendingIndex && ShopFragment.isFragmentVisible(fragment)) {
                        // The cast expects the listener to be a ClassifySubSeriesCallback, which
                        // is what ClassifyPageChangeCallback sets.
                        ClassifySubSeriesCallback callback = (ClassifySubSeriesCallback) ShopFragment.getListenerOf(fragment);
                        LogUtils.debug("ClassifyFragment", "onScrollToSubSeries() subSeriesIndex=" + subSeriesIndex);
                        ClassifyFragment classifyFragment = callback.classifyFragment;
                        if (ClassifyFragment.getFloorController(classifyFragment) != null) {
                            ClassifyFragment.getFloorController(classifyFragment).switchSubTabByScroll(callback.shopFragment.getCurrentPageIndex(), i);
                        }
                        // A page load is reported only when the previous pending index was valid,
                        // so a first match after a negative pending index switches the tab without
                        // reporting.
                        if (pendingIndex >= 0) {
                            ShopFragment.reportPageLoadOf(fragment);
                        }
                    }
                }
            }
        }
    }

    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so the flag is cleared only once scrolling has
        // fully stopped.
        if (newState == 0) {
            ShopFragment fragment = this.fragment;
            LogUtils.debug("ShopFragment", "onScrollStateChanged() " + ShopFragment.getLogTag(fragment) + ",reset mIsScrollBySubTab");
            ShopFragment.clearScrollingFlag(fragment);
        }
    }
}
