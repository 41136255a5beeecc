/*
 * Sets the spacing of each append-comment grid cell. Inside a GridLayoutManager with two or more
 * columns, a cell gets a dp2 horizontal gap on each side that faces a neighbour and none on the
 * outer edges, plus a dp4 bottom gap. With one column both horizontal offsets are zero. Other
 * layout managers get only the offsets from super.
 */
package com.vivo.space.shop.comment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.lib.R;

final class CommentAppendGridItemDecoration extends RecyclerView.ItemDecoration {

    final CommentAppendGoodsActivity activity;

    CommentAppendGridItemDecoration(CommentAppendGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, recyclerView, state);
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            int dimensionPixelOffset = this.activity.getResources().getDimensionPixelOffset(R.dimen.dp2);

            // The column is taken as adapter position modulo spanCount. With 3 columns, positions
            // 0 and 3 are on the left edge, 2 and 5 on the right edge, and 1 and 4 are middle
            // cells with dp2 on both sides.
            if (spanCount >= 2) {
                if (childAdapterPosition % spanCount == 0) {
                    outRect.left = 0;
                    outRect.right = dimensionPixelOffset;
                } else if ((childAdapterPosition + 1) % spanCount == 0) {
                    outRect.left = dimensionPixelOffset;
                    outRect.right = 0;
                } else {
                    outRect.left = dimensionPixelOffset;
                    outRect.right = dimensionPixelOffset;
                }
            } else {
                outRect.left = 0;
                outRect.right = 0;
            }
            outRect.bottom = this.activity.getResources().getDimensionPixelOffset(R.dimen.dp4);
        }
    }
}
