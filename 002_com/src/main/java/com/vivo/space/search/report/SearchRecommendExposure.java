/*
 * Supplies exposure data for a RecyclerView of recommended products, for the
 * AbsRecyclerViewExposure base class. Exposure is always enabled with type 0. The base class gets
 * the adapter's backing list and receives one map per visible product, holding its sku_id and
 * position.
 */
package com.vivo.space.search.report;

import android.security.keymaster.a_2;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.core.adapter.RecyclerViewQuickAdapter;
import com.vivo.space.core.report.AbsRecyclerViewExposure;
import com.vivo.space.search.data.SearchProductItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import log.LogUtils;

public class SearchRecommendExposure extends AbsRecyclerViewExposure {
    /**
     * Starts as the literal text "null" until setSource replaces it; it is used only in the log
     * line.
     */
    private String mSource = "null";

    @Override
    public boolean isExposureEnabled() {
        return true;
    }

    @Override
    public int getExposureType() {
        return 0;
    }

    @Override
    public List getExposureList(RecyclerView recyclerView) {
        // Returns the adapter's own data list when the adapter is a RecyclerViewQuickAdapter, and
        // null otherwise. The generic cast is unchecked, so the list items are type-checked again
        // in buildExposureMaps.
        if (recyclerView != null && recyclerView.getAdapter() instanceof RecyclerViewQuickAdapter) {
            RecyclerViewQuickAdapter<SearchProductItem> adapter = (RecyclerViewQuickAdapter<SearchProductItem>) recyclerView.getAdapter();
            List<SearchProductItem> exposureList = adapter.getData();
            return exposureList;
        }
        return null;
    }

    @Override
    public String getExposurePageId() {
        return "032|003|02|077";
    }

    @Override
    public List<HashMap<String, String>> buildExposureMaps(List list, int start, int end) {
        List<HashMap<String, String>> maps = new ArrayList<>();
        // The range is inclusive at both ends and must lie within the list. With 5 items, start 1
        // and end 4 give 4 maps, while end 5 gives an empty result. The list must not be null.
        if (list.isEmpty() || start < 0 || start > end || end >= list.size()){
            return maps;
        }
        for (int i = start; i <= end; i++) {
            Object data = list.get(i);
            // Items that are not SearchProductItem are skipped, so the result can be shorter than
            // the range.
            if (data instanceof SearchProductItem) {
                SearchProductItem productItem = (SearchProductItem) data;
                HashMap<String, String> map = new HashMap<>();
                map.put("sku_id", String.valueOf(productItem.getSkuId()));
                map.put("position", String.valueOf(productItem.getInnerPosition()));
                maps.add(map);
            }
        }
        LogUtils.appendAndLog(a_2.a("formMap mSource: "), mSource, "SearchRecommendExposure");
        return maps;
    }

    public void setSource(String source) {
        mSource = source;
    }
}
