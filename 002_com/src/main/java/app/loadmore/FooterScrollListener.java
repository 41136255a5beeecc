/*
 * Calls LoadMoreFooter.loadMore whenever the list can no longer scroll down, checking on both
 * scroll and scroll-state events.
 */
package app.loadmore;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

final class FooterScrollListener extends RecyclerView.OnScrollListener {
    final LoadMoreFooter footer;

    FooterScrollListener(LoadMoreFooter footer) {
        this.footer = footer;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // canScrollVertically(1) is false at the bottom, and loadMore ignores calls outside states
        // 3 and 4, so repeated events during a load start nothing new.
        if (!recyclerView.canScrollVertically(1)) {
            LoadMoreFooter.loadMore(footer);
        }

    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (!recyclerView.canScrollVertically(1)) {
            LoadMoreFooter.loadMore(footer);
        }

    }
}
