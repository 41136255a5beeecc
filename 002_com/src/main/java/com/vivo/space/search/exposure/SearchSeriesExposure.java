/*
 * Reports SPU entries of an inner RecyclerView as exposure rows of spuid and 1-based position, for
 * a list that sits three view levels below a row of an outer RecyclerView. getAdapterItems
 * remembers the inner list and hands back its quick-adapter data. getExposedItems maps the visible
 * index range, copies it into the attached SearchSeriesItem, and returns null when the hosting
 * outer row is less than 20% on screen. reportExposure copies an SPU list and calls the inherited
 * reportRange, covering the whole list when it holds three items or fewer. Unlike the parts
 * variant, it makes no canReport() check.
 */
package com.vivo.space.search.exposure;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.core.adapter.RecyclerViewQuickAdapter;
import com.vivo.space.core.report.AbsRecyclerViewExposure;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.data.SearchSeriesItem;
import com.vivo.space.search.data.SpuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchSeriesExposure extends AbsRecyclerViewExposure {

    /**
     * Kept from the last getAdapterItems call so the visibility walk can start from it; null skips
     * the walk.
     */
    private RecyclerView recyclerView;
    /**
     * When set, it receives every processed start and end position, even for ranges later rejected
     * as hidden.
     */
    private SearchSeriesItem seriesItem;

    /**
     * Appears only in the debug log; the one-argument constructor or setSource replaces it.
     */
    private String source = "SearchSeriesExposure";

    public SearchSeriesExposure() {
    }

    public SearchSeriesExposure(String source) {
        this.source = source;
    }

    @Override
    public String getExposureCode() {
        return "032|006|02|077";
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
        // Null lists, empty lists and negative or inverted ranges fall through to return an empty
        // list.
        if (list != null && !list.isEmpty() && startPosition >= 0 && startPosition <= endPosition) {
            // An end index past the list yields an empty list, with seriesItem left untouched and
            // no visibility check.
            if (endPosition >= list.size()) {
                return exposureReportList;
            }

            // Index 0 is reported as position "1"; entries that are not SpuItem produce no row but
            // keep their index in the numbering.
            for (int i = startPosition; i <= endPosition; i++) {
                Object object = list.get(i);
                if (object instanceof SpuItem) {
                    SpuItem spuItem = (SpuItem) object;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("spuid", String.valueOf(spuItem.getSpuId()));
                    map.put("position", String.valueOf(i + 1));
                    exposureReportList.add(map);
                }
            }

            if (seriesItem != null) {
                seriesItem.setStartPos(startPosition);
                seriesItem.setEndPos(endPosition);
            }

            if (recyclerView != null) {
                // skip reporting when the hosting row of the outer list is less than 20% visible
                int visible = 1;
                try {
                    // Walks up three parents (the inner list's parent, its parent, then the outer
                    // RecyclerView), so parentView must be a direct child of the outer list. A
                    // null parent on the way throws, which the catch logs while leaving visible at
                    // 1.
                    ViewParent itemView = recyclerView.getParent();
                    ViewParent parentView = itemView.getParent();
                    ViewParent grandParentView = parentView.getParent();
                    if (grandParentView instanceof RecyclerView) {
                        RecyclerView mainView = (RecyclerView) grandParentView;
                        int count = mainView.getChildCount();
                        View firstChildView = mainView.getChildAt(0);
                        View lastChildView = mainView.getChildAt(count - 1);

                        float visiblePercent = 0f;
                        if (firstChildView == parentView) {
                            int height = firstChildView.getHeight();
                            if (0 != height) {
                                // Top row case: height 300 with top -250 leaves 50/300, about
                                // 0.17, so the range is dropped.
                                visiblePercent = (float) (height - Math.abs(firstChildView.getTop())) / (float) height;
                            }
                            LogUtils.d("SearchSeriesExposure", "corrent visiblePercent 1: " + visiblePercent);
                            if (visiblePercent < 0.2f) {
                                visible = 0;
                            }
                        } else if (lastChildView == parentView) {
                            int height = lastChildView.getHeight();
                            int mainHeight = mainView.getHeight();
                            int top = Math.abs(lastChildView.getTop());
                            if (0 != height) {
                                // Bottom row case: outer height 1200, top 1100 and row height 400
                                // give 100/400 = 0.25, so reporting proceeds; middle rows are
                                // treated as fully visible.
                                visiblePercent = (float) (mainHeight - top) / (float) height;
                            }
                            LogUtils.d("SearchSeriesExposure", "corrent visiblePercent 2: " + visiblePercent);
                            if (visiblePercent < 0.2f) {
                                visible = 0;
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.d("SearchSeriesExposure", "ex: " + e.toString());
                }

                if (visible == 0) {
                    // Returning null rather than an empty list marks the range as hidden.
                    return null;
                }
            }
            LogUtils.d("SearchSeriesExposure", "mSource: " + source + " firstPos: " + startPosition + " lastPos: " + endPosition);
        }
        return exposureReportList;
    }

    @Override
    public List getAdapterItems(RecyclerView rv) {
        this.recyclerView = rv;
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

    public void setSeriesItem(SearchSeriesItem seriesItem) {
        this.seriesItem = seriesItem;
    }

    public void reportExposure(List<SpuItem> spuItemList, int start, int end) {
        try {
            // A copy of the caller's list is passed on; a null list throws and is only logged.
            ArrayList list = new ArrayList(spuItemList);
            int size = list.size();
            // With three or fewer items the given range is replaced by the whole list, e.g. 3
            // items with 1..4 become 0..2, and zero items give 0..-1.
            if (size <= 3) {
                start = 0;
                end = size - 1;
            }
            reportRange(list, start, end);
        } catch (Exception e) {
            LogUtils.d("SearchSeriesExposure", "ex: " + e.toString());
        }
    }
}
