/*
 * Holder for one page of zone posts, with fields set once in the constructor. It stores the total
 * count, the post view states, whether more pages exist, the tab name and a cursor, and exposes
 * each through a getter.
 */
package com.vivo.space.forum.zone;

import com.vivo.space.forum.widget.PostViewState;

import java.util.ArrayList;
import java.util.List;

public final class ZoneListData {
    private final int totalCount;
    /**
     * Stored as a raw list, and getItems returns it as List<PostViewState> without copying, so
     * callers read and can change this same list.
     */
    private final ArrayList items;
    private final boolean hasMore;
    private final String tabName;
    private final String cursor;

    public ZoneListData(int totalCount, ArrayList items, boolean hasMore, String tabName, String cursor) {
        this.totalCount = totalCount;
        this.items = items;
        this.hasMore = hasMore;
        this.tabName = tabName;
        this.cursor = cursor;
    }

    public final String getCursor() {
        return this.cursor;
    }

    public final boolean isHasMore() {
        return this.hasMore;
    }

    public final String getTabName() {
        return this.tabName;
    }

    public final List<PostViewState> getItems() {
        return this.items;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }
}
