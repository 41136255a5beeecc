/*
 * Sets horizontal offsets for a single-row list: the first item gets edgeSpacing on its left,
 * every other item gets itemSpacing on its left, and the item at lastPosition also gets
 * edgeSpacing on its right.
 */
package com.vivo.space.search.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    private int itemSpacing;
    /**
     * Defaults to 0, so without setEdgeSpacing the first item has no left offset and the last item
     * no right offset.
     */
    private int edgeSpacing;
    /**
     * Stays -1 until setLastPosition is given a non-negative value; negative arguments are
     * ignored, so it cannot be reset to -1 through the setter.
     */
    private int lastPosition = -1;

    public RecyclerViewItemDecoration(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setLastPosition(int lastPosition) {
        if (lastPosition >= 0) {
            this.lastPosition = lastPosition;

        }
    }

    public void setEdgeSpacing(int edgeSpacing) {
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view); // item position
        if (position == 0) {
            outRect.left = edgeSpacing;
        } else {
            outRect.left = itemSpacing;
        }
        if (position == lastPosition) {
            outRect.right = edgeSpacing;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
