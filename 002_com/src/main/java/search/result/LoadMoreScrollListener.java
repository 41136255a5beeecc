/*
 * Asks the footer for the next page whenever the list cannot scroll further down and its adapter
 * holds at least one item.
 */
package search.result;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    final LoadMoreFooter footer;

    LoadMoreScrollListener(LoadMoreFooter footer) {
        this.footer = footer;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Both callbacks use this same check; canScrollVertically(1) returning false means the
        // bottom is reached, and a null adapter or zero items skips the request.
        if (recyclerView.getAdapter() == null) {
            return;
        }
        if (!recyclerView.canScrollVertically(1) && recyclerView.getAdapter().getItemCount() > 0) {
            LoadMoreFooter.triggerLoadMore(this.footer);
        }
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView.getAdapter() == null) {
            return;
        }
        if (!recyclerView.canScrollVertically(1) && recyclerView.getAdapter().getItemCount() > 0) {
            LoadMoreFooter.triggerLoadMore(this.footer);
        }
    }
}
