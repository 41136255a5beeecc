/*
 * Works out which items of a vertically scrolling GridLayoutManager RecyclerView are visible
 * enough to count as exposed, and passes each one's index to the subclass's reportItem.
 * getExposureList reads the items from a SmartRecyclerViewBaseAdapter, but only while the view is
 * VISIBLE. checkExposure takes every position between the first and last visible item. It then
 * rechecks the items in the top row and the bottom row against the inherited visibleRatio
 * threshold and drops those that are clipped too far. The tag, data-building, real-time and
 * orientation overrides are final and return fixed values, so subclasses report only through
 * reportItem.
 */
package com.vivo.space.search.report;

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
     * Label that subclasses include in their log output; it defaults to the four-letter text
     * "null", not a null reference.
     */
    protected String source = "null";

    @Deprecated
    @Override
    public final String getExposureTag() {
        // Returns null; items are reported one by one through reportItem instead.
        return null;
    }

    @Deprecated
    @Override
    public final List<HashMap<String, String>> buildExposureData(List exposureList, int first, int last) {
        return null;
    }

    /**
     * Returns null when the view is null, not VISIBLE, or backed by another adapter type;
     * otherwise returns the list that getItems gives.
     */
    @Override
    public final List getExposureList(RecyclerView recyclerView) {
        List exposureList = null;
        if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof SmartRecyclerViewBaseAdapter) {
                SmartRecyclerViewBaseAdapter smartRecyclerViewBaseAdapter = (SmartRecyclerViewBaseAdapter) adapter;
                exposureList = smartRecyclerViewBaseAdapter.getItems();
            }
        }
        return exposureList;
    }

    /**
     * Called once for each exposed index, in ascending order, after the index has been checked
     * against [0, adapterCount).
     */
    protected abstract void reportItem(ArrayList exposureList, int index);

    @Override
    protected final boolean checkExposure(RecyclerView recyclerView) {
        LogUtils.d("AbsGridManagerExposure", "handleExposure");

        boolean exposure = false;
        List exposureList = getExposureList(recyclerView);
        if (exposureList == null) {
            return false;
        }
        // The cast requires the adapter's item list to be an ArrayList.
        ArrayList mExposureList = (ArrayList) exposureList;
        if (mExposureList.isEmpty()) {
            return false;
        }
        if (null == recyclerView) {
            return false;
        }
        int adapterCount = mExposureList.size();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (!(layoutManager instanceof GridLayoutManager)) {
            return false;
        }

        GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
        // 只垂直排序方向处理
        int spanCount = gridLayoutManager.getSpanCount();
        if (spanCount <= 0) {
            return false;
        }

        int firstPos = gridLayoutManager.findFirstVisibleItemPosition();
        // Clamps the last visible position to the data size, so footer or extra adapter positions
        // beyond the item list are ignored.
        int lastPos = Math.min(adapterCount - 1, gridLayoutManager.findLastVisibleItemPosition());
        int startOverSize = spanCount;
        int endOverSize = spanCount;
        GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
        if (spanSizeLookup != null) {
            // Number of items sharing the first row: span count divided by that item's span size.
            // With spanCount 2, a one-span product gives 2, and a full-width header of span 2
            // gives 1.
            startOverSize = spanCount / spanSizeLookup.getSpanSize(firstPos);
            endOverSize = spanCount / spanSizeLookup.getSpanSize(lastPos);
        }

        LogUtils.d("AbsGridManagerExposure", "handleExposure"
                + " startOverSize: " + startOverSize + " | endOverSize: " + endOverSize + " adapterCount: " + adapterCount);

        // Rejects an empty range and the -1 returned when nothing is laid out.
        if (firstPos > lastPos || firstPos < 0 || lastPos >= adapterCount) {
            return false;
        }
        float visibleHeightRatio = 0F;
        List<Integer> exposureItemIndexList = new ArrayList<>();
        // Only vertical grids fill the index list; for other orientations nothing is reported, yet
        // the method still returns true.
        int orientation = gridLayoutManager.getOrientation();
        // 垂直滚动方向
        if (orientation == RecyclerView.VERTICAL) {
            // A TreeSet keeps the positions unique and sorted, so reportItem receives ascending
            // indices.
            TreeSet<Integer> exposurePositionSet = new TreeSet<>();
            // 记录可见position
            for (int i = firstPos; i <= lastPos; i++) {
                if (i >= 0 && i < adapterCount) {
                    exposurePositionSet.add(i);
                }
            }

            // Top-row check. An item 200 px tall with top at -60 has 60 px hidden, giving a ratio
            // of 140/200 = 0.7; it is dropped if visibleRatio is above 0.7.
            for (int i = firstPos; i < firstPos + startOverSize && i <= lastPos; i++) {
                if (i < adapterCount) {
                    // If no view holder is bound to the position, the item stays in the set and
                    // counts as exposed.
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                    if (viewHolder != null && viewHolder.itemView != null) {
                        int itemHeight = viewHolder.itemView.getHeight();// 孩子的高度
                        int itemOffSetTop = Math.abs(Math.min(viewHolder.itemView.getTop(), 0));
                        visibleHeightRatio = itemHeight == 0 ? 0 : (float) (itemHeight - itemOffSetTop) / itemHeight;
                        if (visibleHeightRatio < visibleRatio) {
                            exposurePositionSet.remove(i);
                        }
                    }
                }
            }

            // Bottom-row check. An item 200 px tall whose bottom is at 1100 in a 1000 px view has
            // 100 px hidden, giving a ratio of 0.5. An item in both the top and bottom rows can be
            // dropped by either check.
            for (int i = lastPos; i > lastPos - endOverSize && i >= firstPos; i--) {
                if (i < adapterCount) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                    if (viewHolder != null && viewHolder.itemView != null) {
                        int itemHeight = viewHolder.itemView.getHeight();// 孩子的高度
                        float itemOffSetBottom = Math.abs(Math.max(viewHolder.itemView.getBottom() - recyclerView.getHeight(), 0));
                        visibleHeightRatio = itemHeight == 0 ? 0 : (itemHeight - itemOffSetBottom) / itemHeight;
                        if (visibleHeightRatio < visibleRatio) {
                            exposurePositionSet.remove(i);
                        }
                    }
                }
            }

            exposureItemIndexList.addAll(exposurePositionSet);
        }

        LogUtils.d("AbsGridManagerExposure", "handleExposure"
                + " first: " + firstPos + " last: " + lastPos);

        // The method returns true once all the checks above pass, even if no index was reported.
        if (!mExposureList.isEmpty()) {
            exposure = true;
            for (Integer index : exposureItemIndexList) {
                if (index >= 0 && index < adapterCount) {
                    reportItem(mExposureList, index);
                }
            }
        }
        return exposure;
    }

    @Deprecated
    @Override
    public final boolean isRealTime() {
        return true;
    }

    @Deprecated
    @Override
    public final int getOrientation() {
        return RecyclerView.VERTICAL;
    }
}
