/*
 * Copies each RecyclerView scroll step into the owning NestedScrollLayout, writing dy to
 * scrollOffsetY for a vertical layout or dx to scrollOffsetX otherwise, then logs both fields. The
 * fields hold the latest step, not a running total, and the axis not written keeps its earlier
 * value.
 */
package com.vivo.sybenix.nestedScroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.sybenix.SybeNixLog;

final class ScrollOffsetListener extends RecyclerView.OnScrollListener {
    final NestedScrollLayout layout;

    ScrollOffsetListener(NestedScrollLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        NestedScrollLayout nestedScrollLayout = this.layout;
        if (nestedScrollLayout.getOrientation() == 1) {
            nestedScrollLayout.scrollOffsetY = dy;
        } else {
            nestedScrollLayout.scrollOffsetX = dx;
        }
        SybeNixLog.traceScroll(
                "ContentLayout onScrolled: " + nestedScrollLayout.scrollOffsetX + ", " + nestedScrollLayout.scrollOffsetY);
    }
}
