/*
 * Variant of the grid exposure check for StaggeredGridLayoutManager lists. Items come from a
 * visible SmartRecyclerViewBaseAdapter-backed view. The visible range spans the smallest
 * first-visible and the largest last-visible position across all spans. Every position in that
 * range starts out exposed. The first and last spanCount positions are then tested against the
 * inherited visibleRatio, using how far each item is clipped at the top or bottom edge. Indices
 * that survive go to the subclass's reportItem in ascending order. The remaining overrides are
 * final and return fixed values.
 */
package com.vivo.space.search.report;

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

    /**
     * Returns null; reporting happens per item through reportItem.
     */
    @Deprecated
    @Override
    public final String getExposureTag() {
        return null;
    }

    @Deprecated
    @Override
    public final List<HashMap<String, String>> buildExposureData(List exposureList, int first, int last) {
        return null;
    }

    /**
     * Returns null unless the view is non-null, VISIBLE and backed by a
     * SmartRecyclerViewBaseAdapter.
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
     * Receives each exposed index in ascending order, already bounded to the item list.
     */
    protected abstract void reportItem(ArrayList exposureList, int index);

    @Override
    protected final boolean checkExposure(RecyclerView recyclerView) {
        LogUtils.d("AbsStaggerGridExposure", "handleExposure");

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

        if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
            return false;
        }

        StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
        // 只垂直排序方向处理
        int spanCount = gridLayoutManager.getSpanCount();
        if (spanCount <= 0) {
            return false;
        }
        // Each span reports its own first visible position, or -1 when that span shows nothing.
        int[] firsts = null;
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager1 = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            firsts = new int[layoutManager1.getSpanCount()];
            layoutManager1.findFirstVisibleItemPositions(firsts);
        } else {
            firsts = new int[10];
        }

        int[] lasts = null;
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager1 = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            lasts = new int[layoutManager1.getSpanCount()];
            layoutManager1.findLastVisibleItemPositions(lasts);
        } else {
            lasts = new int[10];
        }

        // Takes the minimum over the spans and the maximum over lasts, skipping -1. With firsts
        // {4, 3} and lasts {11, 12}, the range is 3 to 12. If every entry is -1, firstPos stays
        // MAX_VALUE and lastPos MIN_VALUE, so the range check below rejects it.
        int firstPos = Integer.MAX_VALUE;
        for (int last : firsts) {
            if (last != -1) {
                if (last < firstPos) {
                    firstPos = last;
                }
            }
        }
        int lastPos = Integer.MIN_VALUE;
        for (int last : lasts) {
            if (last != -1) {
                if (last > lastPos) {
                    lastPos = last;
                }
            }
        }

        // Unlike the GridLayoutManager variant, lastPos is not clamped here. A last visible
        // position past the item list makes the whole call return false.
        if (firstPos > lastPos || firstPos < 0 || lastPos >= adapterCount) {
            return false;
        }
        float visibleHeightRatio = 0F;
        List<Integer> exposureItemIndexList = new ArrayList<>();
        // For horizontal orientation the index list stays empty, but the method still returns
        // true.
        int orientation = gridLayoutManager.getOrientation();
        // 垂直滚动方向
        if (orientation == RecyclerView.VERTICAL) {
            // Sorted, duplicate-free positions give reportItem ascending, unique indices.
            TreeSet<Integer> exposurePositionSet = new TreeSet<>();
            // 记录可见position
            for (int i = firstPos; i <= lastPos; i++) {
                if (i >= 0 && i < adapterCount) {
                    exposurePositionSet.add(i);
                }
            }

            // Top-edge check on spanCount positions counted from firstPos. An item 300 px tall
            // with top at -150 has a ratio of 0.5 and is dropped when visibleRatio exceeds it.
            for (int i = firstPos; i < firstPos + spanCount && i <= lastPos; i++) {
                if (i < adapterCount) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                    // A position with no bound view holder is not measured and stays exposed.
                    if (viewHolder != null) {
                        int itemHeight = viewHolder.itemView.getHeight();// 孩子的高度
                        int itemOffSetTop = Math.abs(Math.min(viewHolder.itemView.getTop(), 0));
                        visibleHeightRatio = itemHeight == 0 ? 0 : (float) (itemHeight - itemOffSetTop) / itemHeight;
                        if (visibleHeightRatio < visibleRatio) {
                            exposurePositionSet.remove(i);
                        }
                    }
                }
            }

            // Bottom-edge check on spanCount positions counted back from lastPos. Clipping is
            // bottom minus view height, floored at zero: bottom 1050 in a 1000 px view with a 250
            // px item gives (250 - 50) / 250 = 0.8.
            for (int i = lastPos; i > lastPos - spanCount && i >= firstPos; i--) {
                if (i < adapterCount) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                    if (viewHolder != null) {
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


        // Returns true once the earlier checks pass, whether or not any index was reported.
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
