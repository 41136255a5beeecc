package com.vivo.space.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the brand news grid: columns are split by the horizontal spacing, shared so that every
 * column keeps the same width, and rows below the first are pushed down by the vertical spacing.
 */
public final class BrandNewsItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public BrandNewsItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    public final void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0 || spanCount <= 0) {
            return;
        }
        int column = position % spanCount;
        // Each column gives up the same total, e.g. two columns: the left one spacing/2 on its
        // right, the right one spacing/2 on its left.
        outRect.left = column * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        if (position >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
