/*
 * Reports exposures for the items in a product search that returned no results, one grid index at
 * a time, through the reportItem hook of AbsGridManagerExposure. A SearchProductItem produces a
 * no-result exposure event built from the item and from the shared search state in
 * RequestIdHelper. A SearchHeaderBean passes its header items to ClickReporter's header exposure
 * report. Any other object at the index is logged and ignored.
 */
package com.vivo.space.search.news.report;

import androidx.appcompat.graphics.drawable.a_2;

import com.vivo.space.component.widget.searchheader.SearchHeaderBean;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.data.SearchProductItem;
import com.vivo.space.search.SearchSourceHelper;

import io.ClickReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.stats.VivoDataReportUtils;

import searchstate.RequestIdHelper;

public class SearchProductNoResultExposure extends AbsGridManagerExposure {
    @Override
    protected final void reportItem(ArrayList arrayList, int index) {
        // Indices outside 0..size-1 are ignored silently. For a list of 3, only 0, 1 and 2 are
        // reported.
        if (index < 0 || index >= arrayList.size()) {
            return;
        }
        Object obj = arrayList.get(index);
        StringBuilder builder = new StringBuilder();
        // The debug line combines the inherited reportName, the index and the object, so each log
        // entry shows which grid produced it.
        a_2.c(index, this.reportName, " | reportEvent index: ", " | object: ", builder);
        LogUtils.debug("SearchProductNoResultEx", builder.append(obj).toString());
        if (obj instanceof SearchProductItem) {
            SearchProductItem searchProductItem = (SearchProductItem) obj;
            ClickReporter.getInstance().getClass();
            if (searchProductItem != null) {
                // Any exception while building or sending the map is caught and logged, so one bad
                // item cannot break the grid's reporting.
                try {
                    HashMap hashMap = new HashMap();
                    hashMap.put("position", String.valueOf(searchProductItem.getInnerPosition()));
                    hashMap.put("sku_id", String.valueOf(searchProductItem.getSkuId()));
                    hashMap.put("source", String.valueOf(RequestIdHelper.getInstance().getSource()));
                    hashMap.put("source_type", SearchSourceHelper.getSourceType());
                    RequestIdHelper.getInstance().getClass();
                    // The no-result event uses the general search request id, not the forum one.
                    hashMap.put("reqid", RequestIdHelper.getRequestId());
                    // keyword is put in as returned, without String.valueOf, so a null keyword
                    // stays null in the map instead of becoming "null".
                    hashMap.put("keyword", RequestIdHelper.getInstance().getKeyword());
                    LogUtils.debug("SearchReporter", "reportNoResultItemExposureEvent map: " + hashMap);
                    VivoDataReportUtils.reportEvent(1, "032|003|02|077", hashMap);
                } catch (Exception e) {
                    androidx.room.x_2.c(e, new StringBuilder("reportNoResultItemExposureEvent: "), "SearchReporter");
                }
            }
            // Returns here so that a product item is never also treated as a header.
            return;
        }
        if (obj instanceof SearchHeaderBean) {
            SearchHeaderBean searchHeaderBean = (SearchHeaderBean) obj;
            ClickReporter clickReporter = ClickReporter.getInstance();
            List<SearchHeaderBean.Item> items = searchHeaderBean.getItems();
            clickReporter.getClass();
            // The header items are reported under a fixed category label.
            ClickReporter.reportHeaderExposure("\u5546\u54c1", items);
        }
    }
}
