/*
 * Exposure reporter for RecyclerViews laid out by a StaggeredGridLayoutManager, following the same
 * flow as the grid version. The visible range runs from the smallest first-visible position across
 * all spans to the largest last-visible one. Up to spanCount items from each end of the range are
 * checked against minVisibleRatio before the remaining positions go, ascending, to the subclass's
 * reportItem. Unlike the grid version, a last position beyond the item list ends the pass instead
 * of being capped, and only vertical layouts yield positions.
 */
package com.vivo.space.search.news.report;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.vivo.space.component.widget.recycler.report.AbsRecyclerViewExposure;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

public abstract class AbsStaggerGridExposure extends AbsRecyclerViewExposure {

    public AbsStaggerGridExposure() {
    }

    /**
     * These final overrides fix the parent's switches; reporting goes through handleExposure and
     * reportItem.
     */
    @Deprecated
    @Override
    public final boolean isExposureEnabled() {
        return true;
    }

    @Deprecated
    @Override
    public final int getReportMode() {
        return 1;
    }

    @Deprecated
    @Override
    public final List<HashMap<String, String>> buildReportParams(List report, int item, int first) {
        return null;
    }

    @Deprecated
    @Override
    public final String getEventId() {
        return null;
    }

    @Override
    public final List getReportDataList(RecyclerView recyclerView) {
        // Returns null for a missing or hidden list, or for any adapter other than
        // SmartRecyclerViewBaseAdapter.
        if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof SmartRecyclerViewBaseAdapter) {
                return ((SmartRecyclerViewBaseAdapter) adapter).getItems();
            }
        }
        return null;
    }

    @Override
    protected final boolean handleExposure(RecyclerView recyclerView) {
        LogUtils.d("AbsStaggerGridExposure", "handleExposure");
        // The cast assumes getItems returns an ArrayList.
        ArrayList adapterList = (ArrayList) getReportDataList(recyclerView);
        if (adapterList != null && !adapterList.isEmpty() && recyclerView != null) {
            int size = adapterList.size();
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
                return false;
            }
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = staggeredGridLayoutManager.getSpanCount();
            if (spanCount <= 0) {
                return false;
            }

            int[] firstPositions;
            int minFirstPos = Integer.MAX_VALUE;
            RecyclerView.LayoutManager pLayoutManager = recyclerView.getLayoutManager();
            if (pLayoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager layoutManager1 = (StaggeredGridLayoutManager) pLayoutManager;
                // One slot per span; each slot is filled with that span's first visible position,
                // or NO_POSITION if the span shows nothing.
                firstPositions = new int[layoutManager1.getSpanCount()];
                layoutManager1.findFirstVisibleItemPositions(firstPositions);
            } else {
                firstPositions = new int[10];
            }

            int[] endPositions;
            int maxEndPos = Integer.MIN_VALUE;
            layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager layoutManager1 = (StaggeredGridLayoutManager) layoutManager;
                endPositions = new int[layoutManager1.getSpanCount()];
                layoutManager1.findLastVisibleItemPositions(endPositions);
            } else {
                endPositions = new int[10];
            }

            // Takes the smallest first position and the largest last position and skips
            // NO_POSITION. Spans with firsts [4, 3] and lasts [9, 10] give a range of 3 to 10. If
            // every slot is NO_POSITION, first stays Integer.MAX_VALUE and end stays
            // Integer.MIN_VALUE, so the check below returns false.
            for (int pos : firstPositions) {
                if (pos != RecyclerView.NO_POSITION && pos < minFirstPos) {
                    minFirstPos = pos;
                }
            }
            for (int pos : endPositions) {
                if (pos != RecyclerView.NO_POSITION && pos > maxEndPos) {
                    maxEndPos = pos;
                }
            }
            int first = minFirstPos;
            int end = maxEndPos;

            // An empty range, a negative start or an end past the item list ends the pass without
            // reporting.
            if (first > end || first < 0 || end >= size) {
                return false;
            }

            List<Integer> ret = new ArrayList<>();
            int orientation = staggeredGridLayoutManager.getOrientation();
            if (orientation == RecyclerView.VERTICAL) {
                TreeSet<Integer> treeSet = new TreeSet<>();
                // Seeds the set with the whole range; the two loops below remove only cards at the
                // top and bottom edges.
                for (int i = first; i <= end && i >= 0 && i < size; i++) {
                    treeSet.add(i);
                }

                // spanCount positions are checked from each end, since each span may hold a partly
                // hidden card. With 2 spans and a range of 3 to 10, positions 3 and 4 are checked
                // at the top and 10 and 9 at the bottom.
                for (int i = first; i < first + spanCount && i <= end && i < size; i++) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                    if (viewHolder != null) {
                        int height = viewHolder.itemView.getHeight();
                        int topOverflow = viewHolder.itemView.getTop();
                        // A 300 px card whose top is at -100 shows 200 / 300, about 0.67.
                        int offsetTop = Math.abs(Math.min(topOverflow, 0));
                        float showRate = height == 0 ? 0f : (float) (height - offsetTop) / height;
                        if (showRate < minVisibleRatio) {
                            treeSet.remove(i);
                        }
                    }
                }
                for (int i = end; i > end - spanCount && i >= first && i < size; i--) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                    if (viewHolder != null) {
                        int height = viewHolder.itemView.getHeight();
                        int bottomOverflow = viewHolder.itemView.getBottom();
                        // Only the part below the list's own height counts as hidden; cards ending
                        // inside the list get offset 0 and a rate of 1.
                        int offsetBottom = Math.abs(Math.max(bottomOverflow - recyclerView.getHeight(), 0));
                        float showRate = height == 0 ? 0f : (float) (height - offsetBottom) / height;
                        if (showRate < minVisibleRatio) {
                            treeSet.remove(i);
                        }
                    }
                }

                // Ascending order with no duplicates, even when the top and bottom checks cover
                // the same positions.
                ret.addAll(treeSet);
            }
            if (adapterList != null && !adapterList.isEmpty()) {
                int adapterCount = adapterList.size();
                for (Integer index : ret) {
                    if (index >= 0 && index < adapterCount) {
                        reportItem(adapterList, index);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Called once per sufficiently visible index in each pass, after a bounds check.
     */
    protected abstract void reportItem(ArrayList adapterList, int index);
}
