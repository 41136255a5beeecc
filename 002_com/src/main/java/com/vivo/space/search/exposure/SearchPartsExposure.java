/*
 * Builds exposure report rows for SKU entries shown in an inner RecyclerView that sits inside a
 * row of an outer RecyclerView. getAdapterItems records the inner list and returns its adapter
 * data. getExposedItems then turns a visible index range into skuid/position maps and stores that
 * range on the attached SearchPartsItem. It returns null instead of the rows when the hosting
 * outer row is under 20% visible or canReport() refuses. reportExposure copies a SKU list and
 * passes a range to the inherited reportRange, widening it to the whole list when there are three
 * items or fewer.
 */
package com.vivo.space.search.exposure;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.core.adapter.RecyclerViewQuickAdapter;
import com.vivo.space.core.report.AbsRecyclerViewExposure;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.data.SearchPartsItem;
import com.vivo.space.search.data.SkuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchPartsExposure extends AbsRecyclerViewExposure {

    /**
     * Set by getAdapterItems; getExposedItems runs the outer-row visibility check only when this
     * is non-null.
     */
    private RecyclerView recyclerView;
    /**
     * Optional; when set, it receives the start and end positions of each processed range,
     * including ranges later rejected as hidden.
     */
    private SearchPartsItem partsItem;

    /**
     * Used only in the debug log line; the one-argument constructor and setSource replace it.
     */
    private String source = "SearchPartsExposure";

    public SearchPartsExposure() {
    }

    public SearchPartsExposure(String source) {
        this.source = source;
    }

    @Override
    public String getExposureCode() {
        return "032|005|02|077";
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
        // Null or empty lists and negative or inverted ranges skip all work and return the empty
        // list.
        if (list != null && !list.isEmpty() && startPosition >= 0 && startPosition <= endPosition) {
            // An end past the list returns an empty list before the range is stored or visibility
            // is checked, e.g. a list of 4 with end 4.
            if (endPosition >= list.size()) {
                return exposureReportList;
            }

            // Positions are reported 1-based from the list index, so index 0 becomes "1"; entries
            // that are not SkuItem are skipped but still count toward later positions.
            for (int i = startPosition; i <= endPosition; i++) {
                Object object = list.get(i);
                if (object instanceof SkuItem) {
                    SkuItem skuItem = (SkuItem) object;
                    HashMap<String, String> map = new HashMap<>();
                    map.put("skuid", String.valueOf(skuItem.getSkuId()));
                    map.put("position", String.valueOf(i + 1));
                    exposureReportList.add(map);
                }
            }

            if (partsItem != null) {
                partsItem.setStartPos(startPosition);
                partsItem.setEndPos(endPosition);
            }

            if (recyclerView != null) {
                // skip reporting when the hosting row of the outer list is less than 20% visible
                int visible = 1;
                try {
                    // Expects the inner list's parent to be the row view held directly by the
                    // outer RecyclerView; any other nesting leaves visible at 1, so reporting goes
                    // on.
                    ViewParent parentView = recyclerView.getParent();
                    if (parentView instanceof ViewGroup) {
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
                                    // For the top row, the hidden part is the absolute top offset:
                                    // height 400 with top -340 gives 60/400 = 0.15, under 0.2, so
                                    // the range is dropped.
                                    visiblePercent = (float) (height - Math.abs(firstChildView.getTop())) / (float) height;
                                }
                                LogUtils.d("SearchPartsExposure", "corrent visiblePercent 1: " + visiblePercent);
                                if (visiblePercent < 0.2f) {
                                    visible = 0;
                                }
                            } else if (lastChildView == parentView) {
                                int height = lastChildView.getHeight();
                                int mainHeight = mainView.getHeight();
                                int top = Math.abs(lastChildView.getTop());
                                if (0 != height) {
                                    // For the bottom row, the shown part is the outer height minus
                                    // the row's top: outer 1000, top 900 and height 400 give
                                    // 100/400 = 0.25, so it reports. Rows in between are never
                                    // checked.
                                    visiblePercent = (float) (mainHeight - top) / (float) height;
                                }
                                LogUtils.d("SearchPartsExposure", "corrent visiblePercent 2: " + visiblePercent);
                                if (visiblePercent < 0.2f) {
                                    visible = 0;
                                }
                            }

                        }
                    }

                } catch (Exception e) {
                    // An exception during the walk is only logged; visible stays 1, so the rows
                    // are still returned.
                    LogUtils.d("SearchPartsExposure", "ex: " + e.toString());
                }

                if (visible == 0) {
                    // Null, not an empty list, marks the rejected range; by this point the range
                    // has already been saved to partsItem.
                    return null;
                }
            }

            if (!canReport()) {
                return null;
            }

            LogUtils.d("SearchPartsExposure", "mSource: " + source + " firstPos: " + startPosition + " lastPos: " + endPosition);
        }
        return exposureReportList;
    }

    @Override
    public List getAdapterItems(RecyclerView rv) {
        recyclerView = rv;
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

    public void setPartsItem(SearchPartsItem partsItem) {
        this.partsItem = partsItem;
    }

    public void reportExposure(List<SkuItem> skuItems, int start, int end) {
        try {
            // Calls the inherited setExposureActive(true) before every report from this entry
            // point.
            setExposureActive(true);
            // Copies the list so that later changes to the caller's list do not alter what is
            // reported; a null list throws here and is only logged by the catch.
            ArrayList list = new ArrayList(skuItems);
            int size = list.size();
            // Small lists are reported in full regardless of the passed range: 2 items with start
            // 5 and end 7 become 0..1, and an empty list gives end -1.
            if (size <= 3) {
                start = 0;
                end = size - 1;
            }
            reportRange(list, start, end);
        } catch (Exception e) {
            LogUtils.d("SearchPartsExposure", "ex: " + e.toString());
        }
    }
}
