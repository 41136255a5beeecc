/*
 * An item decoration that sets the left offset to 0 for every item, and the right offset to 0 for
 * the item at adapter position 0, leaving the other offsets as passed in.
 */
package com.vivo.space.shop.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view without an adapter position returns NO_POSITION (-1), which takes the same
        // branches as any non-zero position.
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == 0) {
            outRect.left = 0;
        } else {
            outRect.left = 0;
        }
        if (itemPosition == 0) {
            outRect.right = 0;
        }
    }
}
