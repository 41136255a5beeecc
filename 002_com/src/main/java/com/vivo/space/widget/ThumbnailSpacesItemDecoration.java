/*
 * Adds horizontal spacing only at the ends of a RecyclerView row, based on adapter position and an
 * item count fixed when the decoration is built.
 */
package com.vivo.space.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ThumbnailSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int edgeSpacing;
    private int itemCount;

    public ThumbnailSpacesItemDecoration(int edgeSpacing, int itemCount) {
        this.edgeSpacing = edgeSpacing;
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // The first item gets left spacing. The last gets right spacing only when itemCount
        // exceeds 10: with 12 items position 11 gets it, with 5 items none does. Everything else,
        // including positions with no adapter position, gets zero.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.left = edgeSpacing;
            outRect.right = 0;
        } else if (itemCount > 10 && position == itemCount - 1) {
            outRect.left = 0;
            outRect.right = edgeSpacing;
        } else {
            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
