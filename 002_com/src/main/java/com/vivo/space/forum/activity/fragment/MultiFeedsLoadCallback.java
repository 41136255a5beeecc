/*
 * Pull-to-refresh callback that makes the multi-feeds fragment reload its feeds.
 */
package com.vivo.space.forum.activity.fragment;

import app.refresh.OnRefreshCallback;

import com.torviria.widget.smartrefresh.VSmartRefreshLayout;

public final class MultiFeedsLoadCallback implements OnRefreshCallback {
    private final MultiFeedsFragment fragment;

    public MultiFeedsLoadCallback(MultiFeedsFragment multiFeedsFragment) {
        this.fragment = multiFeedsFragment;
    }

    @Override // app.refresh.OnRefreshCallback
    public final void onRefresh(VSmartRefreshLayout refreshLayout) {
        MultiFeedsFragment.refreshFeeds(fragment);
    }
}
