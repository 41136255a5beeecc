/*
 * Builds exposure maps for series entries in a RecyclerView nested inside a row of an outer
 * RecyclerView. getDataList must run first to store the inner list that formMap walks up from.
 * formMap creates one map per visible SearchSeriesEntry and records the visible range on the bound
 * SearchSeriesItem. It returns null when the hosting row is less than a fifth visible at the top
 * or bottom edge of the outer list.
 */
package com.vivo.space.search.report;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.widget.recycler.report.AbsRecyclerViewExposure;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.data.SearchSeriesItem;
import com.vivo.space.search.data.SearchSeriesEntry;
import com.vivo.space.search.SearchSourceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logging.BuilderLogger;

import searchstate.RequestIdHelper;

public class SearchSeriesExposure extends AbsRecyclerViewExposure {
    /**
     * Set through setSeriesItem. When present, it receives the visible range on each formMap call
     * that passes the range checks.
     */
    private SearchSeriesItem seriesItem;
    /**
     * The inner list last passed to getDataList, saved even when null. formMap uses it to find the
     * outer list.
     */
    private RecyclerView recyclerView;
    /**
     * Appears only in the debug log line. setProductViewHolderTag replaces it.
     */
    private String tag = "SearchSeriesExposure";

    @Override
    public final String getEventId() {
        return "032|006|02|077";
    }

    @Override
    public final List<HashMap<String, String>> formMap(List list, int firstPos, int lastPos) {
        ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
        if (list.isEmpty()) {
            return arrayList;
        }
        if (firstPos < 0 || firstPos > lastPos) {
            return arrayList;
        }
        if (lastPos >= list.size()) {
            return arrayList;
        }
        int position = firstPos;
        while (position <= lastPos) {
            Object obj = list.get(position);
            if (obj instanceof SearchSeriesEntry) {
                SearchSeriesEntry searchSeriesEntry = (SearchSeriesEntry) obj;
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("spuid", String.valueOf(searchSeriesEntry.getSpuId()));
                // Position is 1-based. The entry at index 2 is reported as "3".
                hashMap.put("position", String.valueOf(position + 1));
                hashMap.put("keyword", RequestIdHelper.getInstance().getKeyword());
                hashMap.put("source", RequestIdHelper.getInstance().getSource());
                hashMap.put("source_type", SearchSourceHelper.getSourceType());
                RequestIdHelper.getInstance().getClass();
                hashMap.put("reqid", RequestIdHelper.getRequestId());
                arrayList.add(hashMap);
            }
            position++;
        }
        // The range is stored before the visibility check, so it changes even when the row turns
        // out to be hidden and null is returned.
        SearchSeriesItem item = this.seriesItem;
        if (item != null) {
            item.setStartPos(firstPos);
            this.seriesItem.setEndPos(lastPos);
        }
        View view = this.recyclerView;
        if (view != null) {
            try {
                // Skip reporting while the hosting row is less than 20% visible in the outer list.
                ViewParent parent = view.getParent().getParent();
                ViewParent parent2 = parent.getParent();
                if (parent2 instanceof RecyclerView) {
                    RecyclerView recyclerView = (RecyclerView) parent2;
                    int childCount = recyclerView.getChildCount();
                    View childAt = recyclerView.getChildAt(0);
                    float visiblePercent = 0.0f;
                    View childAt2 = recyclerView.getChildAt(childCount - 1);
                    // Top edge: (height − |top|) / height. With height 300 and top −270 this gives
                    // 30 / 300 = 0.1, so the method returns null. A zero height keeps 0, which
                    // also returns null.
                    if (childAt == parent) {
                        int height = childAt.getHeight();
                        if (height != 0) {
                            visiblePercent = (float) (height - Math.abs(childAt.getTop())) / height;
                        }
                        LogUtils.debug("SearchSeriesExposure", "corrent visiblePercent 1: " + visiblePercent);
                        if (!(visiblePercent >= 0.2f)) {
                            return null;
                        }
                    } else if (childAt2 == parent) {
                        int height2 = childAt2.getHeight();
                        int height3 = recyclerView.getHeight();
                        int abs = Math.abs(childAt2.getTop());
                        if (height2 != 0) {
                            visiblePercent = (float) (height3 - abs) / height2;
                        }
                        LogUtils.debug("SearchSeriesExposure", "corrent visiblePercent 2: " + visiblePercent);
                        if (!(visiblePercent >= 0.2f)) {
                            return null;
                        }
                    }
                }
            } catch (Exception e) {
                androidx.room.x_2.c(e, new StringBuilder("ex: "), "SearchSeriesExposure");
            }
        }
        StringBuilder builder = new StringBuilder("mSource: ");
        androidx.appcompat.graphics.drawable.a_2.c(firstPos, this.tag, " firstPos: ", " lastPos: ", builder);
        BuilderLogger.appendAndLog(builder, lastPos, "SearchSeriesExposure");
        return arrayList;
    }

    @Override
    public final List getDataList(RecyclerView recyclerView) {
        List dataList;
        this.recyclerView = recyclerView;
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Only a RecyclerViewQuickAdapter supplies data. Otherwise null is returned, but the view
        // has already been saved for formMap.
        if (!(adapter instanceof RecyclerViewQuickAdapter) || (dataList = ((RecyclerViewQuickAdapter) adapter).getDataList()) == null) {
            return null;
        }
        return dataList;
    }

    @Override
    public final int getReportType() {
        // Report type 0, the same value SearchPartsExposure returns.
        return 0;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    public final void setSeriesItem(SearchSeriesItem seriesItem) {
        this.seriesItem = seriesItem;
    }

    public final void setProductViewHolderTag() {
        this.tag = "SearchSerialProductViewHolder";
    }
}
