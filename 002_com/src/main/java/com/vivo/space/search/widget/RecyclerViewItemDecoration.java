/*
 * Item decoration that sets the horizontal gaps between RecyclerView items, using one spacing
 * value and an optional last position.
 */
package com.vivo.space.search.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 首项左侧无间距，其余项左侧留spacing；lastPosition项右侧无间距
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    /**
     * -1 means no item has its right offset cleared; setLastPosition ignores negative values, so
     * it cannot be set back to -1.
     */
    private int lastPosition = -1;

    public RecyclerViewItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public final void setLastPosition(int lastPosition) {
        if (lastPosition >= 0) {
            this.lastPosition = lastPosition;
        }
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example with spacing 8: item 0 gets left 0, and items 1 onward get left 8. A view with
        // no adapter position gets -1 here and so also gets the spacing.
        if (position == 0) {
            outRect.left = 0;
        } else {
            outRect.left = spacing;
        }
        if (position == lastPosition) {
            outRect.right = 0;
        }
    }
}
