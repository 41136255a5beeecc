/*
 * Spreads a fixed horizontal gap across the columns of a grid RecyclerView, so adjacent items end
 * up spacing pixels apart while the outer left and right edges get no inset.
 */
package com.vivo.space.service.ui.viewholder;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    final int spacing;
    final int columns;

    GridSpacingItemDecoration(int columns, int spacing) {
        this.columns = columns;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // columns must be non-zero, or this modulo throws.
        int column = position % columns;
        // With 4 columns and spacing 12, the left/right insets per column are 0/9, 3/6, 6/3 and
        // 9/0, so each right inset plus the next column's left inset is always 12.
        outRect.left = (column * spacing) / columns;
        outRect.right = spacing - ((column + 1) * spacing) / columns;
    }
}
