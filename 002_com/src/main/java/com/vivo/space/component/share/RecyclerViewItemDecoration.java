/*
 * Item decoration that gives every item a fixed left gap, except the item at adapter position 0.
 * The right offset is always zero.
 */
package com.vivo.space.component.share;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 间距
     **/
    private int spacing;
    private int lastPosition = -1;

    public RecyclerViewItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // A view with no adapter position gets -1, which is not 0, so it still receives the gap.
        int position = recyclerView.getChildAdapterPosition(view);
        //设置左间距
        rect.left = (position == 0) ? 0 : spacing;
        //右间距
        rect.right = (position == lastPosition) ? 0 : 0;
    }
}
