package com.vivo.space.forum.special;

import refresh.OnRefreshListener;

/**
 * Loading more asks for the next page of the special list through refreshData.
 */
public final class SpecialListCallback implements OnRefreshListener {
    final ForumSpecialListActivity activity;

    SpecialListCallback(ForumSpecialListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.refreshData();
    }
}
