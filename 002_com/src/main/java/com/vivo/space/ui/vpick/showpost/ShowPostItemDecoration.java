package com.vivo.space.ui.vpick.showpost;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing of the recommended posts' staggered grid: the outer columns keep edgeSpace to the
 * screen edges and neighbouring columns are columnSpace apart. Full-span
 * rows (the header, the post content, the label) get no spacing.
 */
final class ShowPostItemDecoration extends RecyclerView.ItemDecoration {
    private final int edgeSpace;
    private final int spanCount;
    private final int columnSpace;

    ShowPostItemDecoration(int edgeSpace, int spanCount, int columnSpace) {
        this.edgeSpace = edgeSpace;
        this.spanCount = spanCount;
        this.columnSpace = columnSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int column = params.getSpanIndex();
        if (params.isFullSpan() || column < 0) {
            return;
        }
        // Every column gives up the same width, (2 * edgeSpace + (spanCount - 1) * columnSpace) /
        // spanCount, so all items are as wide as updateSpanCount computes; neighbours end up
        // columnSpace apart. With 2 columns, edge 40 and gap 20: 40 | 10 and 10 | 40.
        int perColumn = (2 * edgeSpace + (spanCount - 1) * columnSpace) / spanCount;
        outRect.left = edgeSpace + column * (columnSpace - perColumn);
        outRect.right = perColumn - outRect.left;
        outRect.bottom = columnSpace;
    }
}
