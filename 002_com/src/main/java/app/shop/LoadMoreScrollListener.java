/*
 * Asks the shop footer to load more whenever the RecyclerView cannot scroll further down and has
 * at least one item. The check runs on scroll-state changes and on every scroll, so reaching the
 * end by fling or by drag both trigger it.
 */
package app.shop;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final ShopLoadingFooterView host;

    LoadMoreScrollListener(ShopLoadingFooterView shopFooter) {
        this.host = shopFooter;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (recyclerView.getAdapter() == null) {
            return;
        }
        // canScrollVertically(1) is false at the bottom. The item count keeps an empty list from
        // triggering, and triggerLoadMore ignores calls outside states 3 and 4.
        if (!recyclerView.canScrollVertically(1) && recyclerView.getAdapter().getItemCount() > 0) {
            ShopLoadingFooterView.triggerLoadMore(this.host);
        }
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView.getAdapter() == null) {
            return;
        }
        if (!recyclerView.canScrollVertically(1) && recyclerView.getAdapter().getItemCount() > 0) {
            ShopLoadingFooterView.triggerLoadMore(this.host);
        }
    }
}
