/*
 * Splits a fixed gap between grid columns and can add a bottom offset under each item.
 * RecommendCrossProductListHolder keeps the span count and spacing in step with its grid.
 */
package com.vivo.space.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecommendItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int bottomOffset = 0;
    private int spanCount = 2;

    public RecommendItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public final void setBottomOffset(int offset) {
        this.bottomOffset = offset;
    }

    public final void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public final void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Each item gets (spanCount - 1) * spacing / spanCount of side offset in total, split by
        // column so neighbours add up to one spacing. Example: spacing 8 and 4 columns give 6 per
        // item, with lefts 0, 2, 4, 6 and rights 6, 4, 2, 0.
        if (spanCount >= 2 && spacing > 0) {
            int spacing = (spanCount - 1) * this.spacing / spanCount;
            int column = position % spanCount;
            if (column == 0) {
                outRect.left = 0;
                outRect.right = spacing;
            } else if (column == spanCount - 1) {
                outRect.left = spacing;
                outRect.right = 0;
            } else if (column > 0) {
                outRect.left = column * this.spacing / spanCount;
                outRect.right = spacing - outRect.left;
            }
        }
        outRect.top = 0;
        // A zero bottom offset leaves outRect.bottom untouched.
        if (bottomOffset != 0) {
            outRect.bottom = bottomOffset;
        }

    }
}
