package com.vivo.space.widget;

/**
 * Told by a list when its end has been reached and the next page should load.
 */
public interface LoadMoreListener {
    void onLoadMore();

    /** The list has shown its last page: load-more is off. */
    default void onNoMoreData() {
    }

    /** Loading the next page failed; the footer shows the error. */
    default void onLoadFailed() {
    }
}
