package com.vivo.space.widget;

/**
 * Told by a list when its end has been reached and the next page should load.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
