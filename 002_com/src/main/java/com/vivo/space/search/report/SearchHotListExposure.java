/*
 * Builds exposure records for a horizontally scrolling list of hot products, reading items from a
 * RecyclerViewQuickAdapter. For a requested index range it emits one map per ProductInfo with its
 * sku id, a main or sub brand label, a one-based position and the current hot word. The tag,
 * real-time flag and orientation are fixed.
 */
package com.vivo.space.search.report;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.search.SearchHotProductBean.ProductInfo;
import search.state.SearchWordState;

import com.vivo.space.component.widget.recycler.report.AbsRecyclerViewExposure;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchHotListExposure extends AbsRecyclerViewExposure {

    /**
     * Never assigned in this class; it appears only in the log line.
     */
    private String source = "null";

    @Override
    public final String getExposureTag() {
        return "031|008|02|077";
    }

    @Override
    public final List<HashMap<String, String>> buildExposureData(List exposureList, int first, int last) {
        List<HashMap<String, String>> mapList = new ArrayList<>();
        //数据是空的就不上报
        if (exposureList.isEmpty()) {
            return mapList;
        }
        // Out-of-range or inverted bounds produce an empty list rather than an exception.
        if (first < 0 || first > last || last >= exposureList.size()) {
            return mapList;
        }
        for (int i = first; i <= last; i++) {
            Object obj = exposureList.get(i);
            // Entries of other types are skipped, but positions still follow the adapter index:
            // the product at index 2 is reported as position "3".
            if (obj instanceof ProductInfo) {
                ProductInfo bean = (ProductInfo) obj;
                HashMap<String, String> map = new HashMap<>();
                map.put("sku_id", String.valueOf(bean.getSkuId()));
                // Only the exact string "0" maps to mainbrand; any other value, including null,
                // gives subbrand.
                map.put("name", TextUtils.equals("0", bean.getHotSearchType()) ? "mainbrand" : "subbrand");
                //该处要给position +1
                map.put("position", String.valueOf(i + 1));
                map.put("reqid", SearchWordState.getHotWord());
                mapList.add(map);
            }
        }
        LogUtils.d("SearchHotListExposure", "mSource: " + source + " firstPos: " + first + " lastPos: " + last);
        return mapList;
    }

    @Override
    public final List getExposureList(RecyclerView recyclerView) {
        List exposureList = null;
        // Unlike the grid exposures, the view's visibility is not checked here.
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof RecyclerViewQuickAdapter) {
                exposureList = ((RecyclerViewQuickAdapter) adapter).getDataList();
            }
        }
        return exposureList;
    }

    @Override
    public final boolean isRealTime() {
        return true;
    }

    @Override
    public final int getOrientation() {
        return RecyclerView.HORIZONTAL;
    }
}
