package com.vivo.space.core.widget;

/**
 * An adapter that can sit in a RefreshRecyclerView: it gets the header and shows it as its first
 * row.
 */
public interface SupportRefreshAdapter {
    void setRefreshHeader(RefreshHeader refreshHeader);
}
