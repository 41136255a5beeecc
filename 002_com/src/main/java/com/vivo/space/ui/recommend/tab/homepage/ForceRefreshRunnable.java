/*
 * Applies a push-triggered refresh to the new-product banner. It scans the recommend page
 * adapter's items for the first NewProductWrapperData and reports the forced refresh with pushId.
 * It then marks that banner as refreshed by push, switches it to the AFTER_PIC time phase, redraws
 * the list and sets the recommend floor page to 3. If no such item exists, only the opening log
 * line is written.
 */
package com.vivo.space.ui.recommend.tab.homepage;

import com.vivo.space.adapter.RecommendPageRecyclerAdapter;
import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.jsonparser.data.MiddleLiveTimePhase;
import com.vivo.space.jsonparser.data.NewProductWrapperData;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.RecommendFloorInfoUtils;
import app.stats.BaseReporter;

public final class ForceRefreshRunnable implements Runnable {
    public final RecommendPageRecyclerAdapter adapter;
    public final String pushId;

    public ForceRefreshRunnable(RecommendPageRecyclerAdapter adapter, String str) {
        this.adapter = adapter;
        this.pushId = str;
    }

    @Override
    public final void run() {
        RecommendPageRecyclerAdapter adapter = this.adapter;
        String str = this.pushId;
        LogUtils.debug("ForceRefreshUtils", "ForceRefreshEvent afterRefreshData is null but topNewProductAfterData is not null and immediate refresh");
        try {
            int i = 0;
            // The item count is reread on each pass, and the loop stops at the first match, so
            // only one banner is changed even if several are present.
            while (i < adapter.getItems().size()) {
                int i2 = i;
                SortableItem sortableItem = (SortableItem) adapter.getItems().get(i2);
                if (sortableItem != null && (sortableItem instanceof NewProductWrapperData)) {
                    LogUtils.debug("ForceRefreshUtils", "ForceRefreshEvent afterRefreshData is null but topNewProductAfterData is not null and immediate refresh data floor position = " + i2);
                    BaseReporter.reportPushForceRefresh("PUSH_FORCE_REFRESH_MIDDLE_NEW_PRODUCT_BANNER", "31007", str);
                    NewProductWrapperData newProductWrapperData = (NewProductWrapperData) sortableItem;
                    newProductWrapperData.setForceRefreshedByPush(true);
                    newProductWrapperData.setTimePhase(MiddleLiveTimePhase.AFTER_PIC);
                    // notifyDataSetChanged redraws every row rather than only the banner's
                    // position.
                    adapter.notifyDataSetChanged();
                    RecommendFloorInfoUtils.getInstance().setRecFloorPage(3);
                    break;
                }
                i++;
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("ForceRefreshUtils", "ForceRefreshEvent afterRefreshData is null but topNewProductAfterData is not null and immediate refresh data error", e);
        }
    }
}
