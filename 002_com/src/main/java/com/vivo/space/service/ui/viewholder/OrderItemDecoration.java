/*
 * Sets horizontal insets for the order floor row. The first item gets the holder's edge padding on
 * its left. Every later item is spacing pixels from its predecessor, and the item at the holder's
 * last shown position also gets edge padding on its right.
 */
package com.vivo.space.service.ui.viewholder;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

final class OrderItemDecoration extends RecyclerView.ItemDecoration {
    final int spacing;
    final ServiceOrderViewHolder holder;

    OrderItemDecoration(ServiceOrderViewHolder holder, int spacing) {
        this.holder = holder;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        ServiceOrderViewHolder holder = this.holder;
        // With maxShownCount 5, position 0 gets edge padding on the left, positions 1 to 3 get
        // spacing on the left, and position 4 gets spacing on the left plus edge padding on the
        // right. If maxShownCount is 1, this first branch wins and no right padding is set.
        if (position == 0) {
            outRect.left = ServiceOrderViewHolder.getEdgePadding(holder);
            outRect.right = 0;
        } else {
            int maxShownCount = ServiceOrderViewHolder.getMaxShownCount(holder);
            int i = spacing;
            if (position == maxShownCount - 1) {
                outRect.left = i;
                outRect.right = ServiceOrderViewHolder.getEdgePadding(holder);
            } else {
                outRect.left = i;
                outRect.right = 0;
            }
        }
    }
}
