package com.vivo.space.forum.special;

import refresh.OnRefreshListener;

/**
 * Pull to refresh reloads the special list through refreshData.
 */
public final class SpecialListCallback implements OnRefreshListener {
    final ForumSpecialListActivity activity;

    SpecialListCallback(ForumSpecialListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        ForumSpecialListActivity.refreshData(this.activity);
    }
}
