/*
 * Splits spacing between two columns by adapter position: odd positions get spacing on the left
 * and even positions get it on the right, so adjacent cells end up twice the spacing apart, e.g.
 * 16 for spacing 8.
 */
package com.vivo.space.search.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HotProductItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public HotProductItemDecoration(int spacing) {
        this.spacing = spacing;

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        // A view with no adapter position gives -1, and -1 % 2 is -1 in Java, so it takes the
        // right-spacing branch.
        int position = parent.getChildAdapterPosition(view); // item position
        if (position % 2 == 1) { // item column
            outRect.left = spacing; // item left spacing
        } else {
            outRect.right = spacing; // item right spacing
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
