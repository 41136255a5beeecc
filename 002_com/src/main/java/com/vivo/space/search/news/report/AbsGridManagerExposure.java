/*
 * Base exposure reporter for RecyclerViews laid out by a GridLayoutManager. It pins the parent's
 * older report hooks to fixed values and reads items from a SmartRecyclerViewBaseAdapter. It then
 * works out which adapter positions are shown at least minVisibleRatio high and passes each one,
 * in ascending order, to the subclass's reportItem. Only vertical grids yield positions; in any
 * other orientation handleExposure reports nothing but still returns true.
 */
package com.vivo.space.search.news.report;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.widget.recycler.report.AbsRecyclerViewExposure;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

public abstract class AbsGridManagerExposure extends AbsRecyclerViewExposure {

    /**
     * Label that subclasses may set; the subclass shown only writes it to the log.
     */
    protected String reportName = "null";

    /**
     * These final overrides fix the parent's switches so subclasses cannot change them; reporting
     * goes through handleExposure and reportItem instead.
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
        // Returns null when the list is null, not visible, or not backed by a
        // SmartRecyclerViewBaseAdapter; handleExposure treats null as nothing to report.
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
        LogUtils.d("AbsGridManagerExposure", "handleExposure");
        // The cast assumes getItems returns an ArrayList; any other List type throws here.
        ArrayList adapterList = (ArrayList) getReportDataList(recyclerView);
        if (adapterList != null && !adapterList.isEmpty() && recyclerView != null) {
            int size = adapterList.size();
            RecyclerView.LayoutManager adapter = recyclerView.getLayoutManager();
            if (!(adapter instanceof GridLayoutManager)) {
                return false;
            }
            GridLayoutManager gridLayoutManager = (GridLayoutManager) adapter;
            int spanCount = gridLayoutManager.getSpanCount();
            if (spanCount <= 0) {
                return false;
            }
            int first = gridLayoutManager.findFirstVisibleItemPosition();
            int end = gridLayoutManager.findLastVisibleItemPosition();
            // Caps the last visible position at the last item index.
            end = Math.min(size - 1, end);

            int startOverSize = spanCount;
            int endOverSize = spanCount;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            // Estimates how many items fill the first and last rows by dividing the span count by
            // that item's span size. With 2 spans and a full-width first item of span size 2, only
            // 1 item is checked at the top.
            if (spanSizeLookup != null){
                startOverSize = spanCount / spanSizeLookup.getSpanSize(first);
                endOverSize = spanCount / spanSizeLookup.getSpanSize(end);
            }
            LogUtils.d("AbsGridManagerExposure", "handleExposure startOverSize: " + startOverSize + " | endOverSize: " + endOverSize + " adapterCount: " + size);
            // findFirstVisibleItemPosition returns NO_POSITION (-1) when nothing is visible, which
            // ends the pass here.
            if (first > end || first < 0 || end >= size) {
                return false;
            }

            List<Integer> ret = new ArrayList<>();
            int orientation = gridLayoutManager.getOrientation();
            if (orientation == RecyclerView.VERTICAL) {
                TreeSet<Integer> treeSet = new TreeSet<>();
                // Every position in the visible range starts in the set. Only the first and last
                // rows are checked below, because rows in between are fully on screen.
                for (int i = first; i <= end && i >= 0 && i < size; i++) {
                    treeSet.add(i);
                }

                for (int i = first; i < first + startOverSize && i <= end && i < size; i++) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                    // Positions whose holder is not found stay in the set.
                    if (viewHolder != null && viewHolder.itemView != null) {
                        int height = viewHolder.itemView.getHeight();
                        int topOverflow = viewHolder.itemView.getTop();
                        // offsetTop is how far the card's top sits above the list's top. A 400 px
                        // card at top -150 shows 250 / 400 = 0.625 and is dropped if
                        // minVisibleRatio is higher.
                        int offsetTop = Math.abs(Math.min(topOverflow, 0));
                        float showRate = height == 0 ? 0f : (float) (height - offsetTop) / height;
                        if (showRate < minVisibleRatio) {
                            treeSet.remove(i);
                        }
                    }
                }
                for (int i = end; i > end - endOverSize && i >= first && i < size; i--) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                    if (viewHolder != null && viewHolder.itemView != null) {
                        int height = viewHolder.itemView.getHeight();
                        int bottomOverflow = viewHolder.itemView.getBottom();
                        // offsetBottom is how far the card runs past the list's bottom. A 400 px
                        // card ending at 1900 in an 1800 px list shows 300 / 400 = 0.75.
                        int offsetBottom = Math.abs(Math.max(bottomOverflow - recyclerView.getHeight(), 0));
                        float showRate = height == 0 ? 0f : (float) (height - offsetBottom) / height;
                        if (showRate < minVisibleRatio) {
                            treeSet.remove(i);
                        }
                    }
                }

                // The TreeSet keeps positions ascending and drops duplicates when the top and
                // bottom rows overlap.
                ret.addAll(treeSet);
            }
            LogUtils.d("AbsGridManagerExposure", "handleExposure first: " + first + " last: " + end);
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
     * Called once for each sufficiently visible index in every pass, with the index already
     * checked against the item list size.
     */
    protected abstract void reportItem(ArrayList adapterList, int index);
}
