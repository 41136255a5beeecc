/*
 * Main-thread step of the middle new-product force refresh that swaps or resets the first
 * NewProductWrapperData floor in the adapter. If the prepared list starts with a wrapper, that
 * wrapper is set to the after-picture phase and replaces the floor. Otherwise the existing floor
 * drops back to the before-picture phase. In both cases the floor is marked as force-refreshed,
 * the adapter is redrawn in full, and the floor page in RecommendFloorInfoUtils is set to 3.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import com.vivo.space.adapter.RecommendPageRecyclerAdapter;
import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.jsonparser.data.MiddleLiveTimePhase;
import com.vivo.space.jsonparser.data.NewProductWrapperData;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.RecommendFloorInfoUtils;

import app.stats.BaseReporter;

import java.util.ArrayList;

public final class NotifyFloorDataTask implements Runnable {
    public final RecommendPageRecyclerAdapter adapter;
    /**
     * Products built by ForceRefreshUtils; only the first element is examined, and the list may be
     * empty.
     */
    public final ArrayList newProducts;
    /**
     * Push id passed on to each BaseReporter event.
     */
    public final String source;

    public NotifyFloorDataTask(RecommendPageRecyclerAdapter recommendPageRecyclerAdapter, String source, ArrayList newProducts) {
        this.adapter = recommendPageRecyclerAdapter;
        this.source = source;
        this.newProducts = newProducts;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecommendPageRecyclerAdapter adapter = this.adapter;
        String source = this.source;
        ArrayList newProducts = this.newProducts;
        LogUtils.debug("ForceRefreshUtils", "ForceRefreshEvent and start notify floor data");
        try {
            int i = 0;
            while (true) {
                // The item count is read on every pass. Only the first wrapper is handled and the
                // loop returns right after it, so an adapter with no wrapper changes nothing.
                if (i < adapter.getItems().size()) {
                    SortableItem sortableItem = (SortableItem) adapter.getItems().get(i);
                    if (sortableItem != null) {
                        if (sortableItem instanceof NewProductWrapperData) {
                            // Code 31017 is reported for the wrapper floor only.
                            BaseReporter.reportPushForceRefresh("PUSH_FORCE_REFRESH_MIDDLE_NEW_PRODUCT_BANNER", "31017", source);
                            LogUtils.debug("ForceRefreshUtils", "ForceRefreshEvent and notify floor data floor position = " + i);
                            NewProductWrapperData newProductWrapperData = (NewProductWrapperData) sortableItem;
                            // Example: newProducts [wrapperA, x] puts wrapperA at position i in
                            // AFTER_PIC. An empty list, or one starting with another type, keeps
                            // the old floor and sets it to BEFORE_PIC.
                            if (!newProducts.isEmpty() && (newProducts.get(0) instanceof NewProductWrapperData)) {
                                BaseReporter.reportPushForceRefresh("PUSH_FORCE_REFRESH_MIDDLE_NEW_PRODUCT_BANNER", "31018", source);
                                ((NewProductWrapperData) newProducts.get(0)).setTimePhase(MiddleLiveTimePhase.AFTER_PIC);
                                adapter.getItems().set(i, (SortableItem) newProducts.get(0));
                                LogUtils.debug("ForceRefreshUtils", "ForceRefreshEvent and ready to notifyDataSetChanged and to afterPicData");
                            } else {
                                newProductWrapperData.setTimePhase(MiddleLiveTimePhase.BEFORE_PIC);
                                BaseReporter.reportPushForceRefresh("PUSH_FORCE_REFRESH_MIDDLE_NEW_PRODUCT_BANNER", "31019", source);
                                LogUtils.debug("ForceRefreshUtils", "ForceRefreshEvent and ready to notifyDataSetChanged and to beforePicData");
                            }
                            // The flag goes on the floor now at that position in the list.
                            ((NewProductWrapperData) adapter.getItems().get(i)).setForceRefreshedByPush(true);
                            // A full notifyDataSetChanged redraws every row, not just the changed
                            // floor.
                            adapter.notifyDataSetChanged();
                            RecommendFloorInfoUtils.getInstance().setRecFloorPage(3);
                            return;
                        }
                    }
                    i++;
                } else {
                    return;
                }
            }
        } catch (Exception e) {
            // A failure part way through is only logged; changes already made to the list stay in
            // place.
            LogUtils.debugWithThrowable("ForceRefreshUtils", "ForceRefreshEvent and notify floor data error", e);
        }
    }
}
