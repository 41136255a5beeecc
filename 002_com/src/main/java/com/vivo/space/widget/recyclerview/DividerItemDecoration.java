/*
 * Supplies per-item offsets to a RecyclerView. In mode 1 it asks a PrimaryRecyclerView whether the
 * position is a header or a footer, and every branch then sets a zero rectangle.
 */
package com.vivo.space.widget.recyclerview;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private int dividerMode = 1;

    @Override
    public final void getItemOffsets(Rect rect, int i, RecyclerView recyclerView) {
        // Only modes 1 and 0 write the rect; any other mode leaves it as it was passed in.
        int i2 = this.dividerMode;
        if (i2 == 1) {
            if (recyclerView instanceof PrimaryRecyclerView ? ((PrimaryRecyclerView) recyclerView).isHeaderPosition(i) : false) {
                rect.set(0, 0, 0, 0);
            } else {
                if (recyclerView instanceof PrimaryRecyclerView ? ((PrimaryRecyclerView) recyclerView).isFooterPosition(i) : false) {
                    rect.set(0, 0, 0, 0);
                } else {
                    rect.set(0, 0, 0, 0);
                }
            }
        } else if (i2 == 0) {
            rect.set(0, 0, 0, 0);
        }
    }
}
