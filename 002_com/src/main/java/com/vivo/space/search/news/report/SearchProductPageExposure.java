/*
 * Reports exposures for product search results, one grid index at a time, through the reportItem
 * hook of AbsGridManagerExposure. For each SearchProductItem it builds a map from the item and
 * from the shared search state in RequestIdHelper, including sort and sub tab when the item is on
 * the product tab, and sends it with the same event id the forum page uses. Objects of any other
 * type are logged and not reported.
 */
package com.vivo.space.search.news.report;

import android.text.TextUtils;

import androidx.appcompat.widget.a_2;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.data.SearchProductItem;
import com.vivo.space.search.SearchSourceHelper;
import com.vivo.space.search.news.bean.SearchHotWordListBean;

import io.ClickReporter;

import java.util.ArrayList;
import java.util.HashMap;

import app.stats.VivoDataReportUtils;

import searchstate.RequestIdHelper;

public class SearchProductPageExposure extends AbsGridManagerExposure {
    @Override
    protected final void reportItem(ArrayList arrayList, int index) {
        a_2.c(index, "reportEvent index: ", "SearchProductPageExposure");
        // Out-of-range indices are dropped after the index has already been logged, so rejected
        // calls still show up in the debug output.
        if (index < 0 || index >= arrayList.size()) {
            return;
        }
        Object obj = arrayList.get(index);
        LogUtils.debug("SearchProductPageExposure", "reportEvent object: " + obj);
        if (obj instanceof SearchProductItem) {
            SearchProductItem searchProductItem = (SearchProductItem) obj;
            ClickReporter.getInstance().getClass();
            if (searchProductItem != null) {
                try {
                    HashMap hashMap = new HashMap();
                    hashMap.put("source", String.valueOf(RequestIdHelper.getInstance().getSource()));
                    hashMap.put("keyword", String.valueOf(RequestIdHelper.getInstance().getKeyword()));
                    hashMap.put("page", String.valueOf(searchProductItem.getPage()));
                    hashMap.put("position", String.valueOf(searchProductItem.getInnerPosition()));
                    hashMap.put("result_id", String.valueOf(searchProductItem.getSkuId()));
                    // Item type 4 is reported as result_type "8". Every other type is passed
                    // through as its number, so type 2 gives "2".
                    if (searchProductItem.getType() == 4) {
                        hashMap.put("result_type", "8");
                    } else {
                        hashMap.put("result_type", String.valueOf(searchProductItem.getType()));
                    }
                    hashMap.put("tab_name", searchProductItem.getTabName());
                    // sort and sub_tab are added only when the item's tab name matches the product
                    // tab. Items on other tabs are reported without them.
                    if (TextUtils.equals(RequestIdHelper.PRODUCT_TAB_NAME, searchProductItem.getTabName())) {
                        hashMap.put("sort", RequestIdHelper.getInstance().getSort());
                        hashMap.put("sub_tab", RequestIdHelper.getInstance().getProductSubTab());
                    }
                    hashMap.put("test_id", searchProductItem.getTestId());
                    hashMap.put("sku_qty", searchProductItem.getSkuQty());
                    hashMap.put("isno_param", searchProductItem.getIsnoParam());
                    hashMap.put("source_type", SearchSourceHelper.getSourceType());
                    RequestIdHelper.getInstance().getClass();
                    // Uses the general search request id, not the forum one.
                    hashMap.put("reqid", RequestIdHelper.getRequestId());
                    LogUtils.debug("SearchReporter", "reportProductPageItemExposureEvent map: " + hashMap);
                    VivoDataReportUtils.reportEvent(1, "032|001|02|077", hashMap);
                } catch (Exception e) {
                    androidx.room.x_2.c(e, new StringBuilder("reportProductPageItemExposureEvent: "), "SearchReporter");
                }
            }
            return;
        }
        boolean isHotWordList = obj instanceof SearchHotWordListBean;
    }
}
