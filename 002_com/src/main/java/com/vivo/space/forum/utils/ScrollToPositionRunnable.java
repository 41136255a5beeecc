/*
 * Runnable that scrolls a RecyclerView so the item at position starts offset pixels from the
 * list's start edge.
 */
package com.vivo.space.forum.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToPositionRunnable implements Runnable {

    private final RecyclerView recyclerView;
    private final int position;
    private final int offset;

    public ScrollToPositionRunnable(RecyclerView recyclerView, int position, int offset) {
        this.recyclerView = recyclerView;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public void run() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Other layout managers, or no layout manager, are skipped silently.
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (linearLayoutManager != null) {
            // Aligns the item to the start plus offset even if the item is already visible.
            linearLayoutManager.scrollToPositionWithOffset(position, offset);
        }
    }
}
