/*
 * Reports hot-list products as rows of sku_id and 1-based position. reportExposure attaches the
 * list through the inherited attachRecyclerView. getAdapterItems returns the data of a
 * RecyclerViewQuickAdapter, or null for a null list or any other adapter. getExposedItems maps a
 * visible index range to rows. It makes no visibility-percentage or canReport() check, so every
 * in-range product is returned.
 */
package com.vivo.space.search.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.core.adapter.RecyclerViewQuickAdapter;
import com.vivo.space.core.report.AbsRecyclerViewExposure;
import com.vivo.space.core.widget.searchheader.SearchHeaderData;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchHotListExposure extends AbsRecyclerViewExposure {

    /**
     * Shown only in the debug log; the text "null" is its value until setSource is called.
     */
    private String source = "null";

    public SearchHotListExposure() {
    }

    @Override
    public String getExposureCode() {
        return "031|008|02|077";
    }

    @Override
    public boolean isExposureEnabled() {
        return true;
    }

    @Override
    public int getExposureType() {
        return 0;
    }

    @Override
    public List<HashMap<String, String>> getExposedItems(List list, int startPosition, int endPosition) {
        List<HashMap<String, String>> exposureReportList = new ArrayList<>();
        if (list != null && !list.isEmpty() && startPosition >= 0 && startPosition <= endPosition) {
            // An end index at or past the list size gives an empty list, e.g. 5 items with end 5.
            if (endPosition >= list.size()) {
                return exposureReportList;
            }

            // Entries other than ProductInfo are skipped but still use up a position number, since
            // position is taken from the list index.
            for (int i = startPosition; i <= endPosition; i++) {
                Object object = list.get(i);
                if (object instanceof SearchHeaderData.ProductInfo) {
                    SearchHeaderData.ProductInfo productInfoItem = (SearchHeaderData.ProductInfo) object;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("sku_id", String.valueOf(productInfoItem.getSkuId()));
                    map.put("position", String.valueOf(i + 1));
                    exposureReportList.add(map);
                }
            }
            LogUtils.d("SearchHotListExposure", "mSource: " + source + " firstPos: " + startPosition + " lastPos: " + endPosition);
        }
        return exposureReportList;
    }

    @Override
    public List getAdapterItems(RecyclerView rv) {
        if (rv != null) {
            RecyclerView.Adapter adapter = rv.getAdapter();
            if (adapter instanceof RecyclerViewQuickAdapter) {
                return ((RecyclerViewQuickAdapter) adapter).getData();
            }

        }
        return null;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void reportExposure(RecyclerView rv) {
        attachRecyclerView(rv);
    }

}
