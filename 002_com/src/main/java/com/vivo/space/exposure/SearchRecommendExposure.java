/*
 * Turns the visible slice of a RecyclerView's adapter data into exposure-report rows for search
 * recommendation products. getDataList supplies the list from a RecyclerViewQuickAdapter. formMap
 * walks an index range of it and emits one sku_id/position map per SearchProductItem, skipping
 * other item types. The string set through setSource only appears in the debug log.
 */
package com.vivo.space.exposure;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.ic.VLog;
import com.vivo.space.core.adapter.RecyclerViewQuickAdapter;
import com.vivo.space.core.report.AbsRecyclerViewExposure;
import com.vivo.space.jsonparser.data.SearchProductItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchRecommendExposure extends AbsRecyclerViewExposure {

    /**
     * Starts as the four-letter text "null", not a null reference, until setSource replaces it.
     */
    private String source = "null";

    @Override
    public String getEventId() {
        return "032|003|02|077";
    }

    @Override
    public List<HashMap<String, String>> formMap(List list, int i, int i2) {
        ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
        // Both bounds are inclusive. A null or empty list, a negative start or an inverted range
        // gives an empty result rather than an exception. For example, a 5-item list with i=2 and
        // i2=4 reads indices 2, 3 and 4.
        if (list != null && !list.isEmpty() && i >= 0 && i <= i2 && i2 < list.size()) {
            while (i <= i2) {
                Object obj = list.get(i);
                if (obj instanceof SearchProductItem) {
                    SearchProductItem item = (SearchProductItem) obj;
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("sku_id", String.valueOf(item.getSkuId()));
                    hashMap.put("position", String.valueOf(item.getInnerPosition()));
                    arrayList.add(hashMap);
                }
                i++;
            }
            VLog.d("SearchRecommendExposure", "formMap mSource: " + this.source);
        }
        return arrayList;
    }

    @Override
    public List getDataList(RecyclerView recyclerView) {
        // Returns null, not an empty list, when the view or its adapter is missing or of another
        // adapter type.
        if (recyclerView == null || !(recyclerView.getAdapter() instanceof RecyclerViewQuickAdapter)) {
            return null;
        }
        return ((RecyclerViewQuickAdapter) recyclerView.getAdapter()).getData();
    }

    @Override
    public boolean isReportEnabled() {
        return true;
    }

    @Override
    public int getReportType() {
        return 0;
    }

    public void setSource(String str) {
        this.source = str;
    }
}
