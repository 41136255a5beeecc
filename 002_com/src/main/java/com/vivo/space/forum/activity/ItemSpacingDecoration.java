/*
 * Adds gaps between RecyclerView items laid out in spanCount columns. Every item gets spacing
 * below it. An item whose adapter position is not a multiple of spanCount also gets spacing on its
 * left, so the first column has no left gap.
 */
package com.vivo.space.forum.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * item之间的分割线
 */
final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;

    ItemSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;

    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                     @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With spanCount 3, positions 0, 3 and 6 give index 0 and get no left gap, while 1, 2, 4
        // and 5 get one. A spanCount of zero would throw here.
        int spaceIndex = parent.getChildAdapterPosition(view) % spanCount;
        if (spaceIndex != 0) {
            outRect.left = spacing;
        }
        outRect.bottom = spacing;
    }
}
