/*
 * Spreads a fixed spacing across grid columns so that gaps between columns are even and each
 * column gets the same total side offset. For a GridLayoutManager, each item's left and right
 * offsets come from its span index and span size, swapped in right-to-left layouts. A
 * StaggeredGridLayoutManager gets the full spacing on both sides, and any other layout manager
 * leaves the offsets untouched.
 */
package com.torviria.widget.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 解决GridLayoutManager 的 item间距问题，目前可以适配 模式一（所有 item 间距相同） 模式二（两侧间距最小，中间 item 间距大）
 * <p>
 * spanCount     需要显示的列数
 * spacing       item 之间的间距，如果有多个 spacing，需要选择最小的 spacing
 */
public class VGridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;
    /**
     * Assumes spanCount matches the grid layout manager's span count, because the offsets use this
     * value while the span index uses the manager's.
     */
    public VGridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        //重新计算左右偏移，使每列等宽
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager=(GridLayoutManager) layoutManager;
            //当前span所占的列数
            int spanSize =gridLayoutManager.getSpanSizeLookup().getSpanSize(position);
            //当前item位于第几列
            int spanIndex = gridLayoutManager.getSpanSizeLookup().getSpanIndex(position, gridLayoutManager.getSpanCount());
            //判断是否布局右边到左边，如果是，左右偏移反转
            boolean layoutReversed = ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL;
            //根据item所占的列数和总列数，计算此列之前有多少间距，剩余的间距就在右侧
            int restItemSpace = spacing - (spanSize + spanIndex) * spacing / spanCount;
            //此条目左边的间距
            int leftSpace = spacing * spanIndex / spanCount;
            // In right-to-left layouts column 0 sits at the right edge, so the offsets are
            // mirrored.
            if (layoutReversed) {
                outRect.right = leftSpace;
                outRect.left = restItemSpace;
            } else {
                outRect.left = leftSpace;
                outRect.right = restItemSpace;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids get no per-column split, so adjacent items end up twice the spacing
            // apart.
            outRect.left = spacing;
            outRect.right = spacing;
        }

    }
}
