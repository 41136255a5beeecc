/*
 * Refresh listener for the shielded user list. It clears the activity's refresh flag, requests
 * shielded users for the current keyword, and then advances the stored page index by one.
 */
package com.vivo.space.forum.activity;

import refresh.OnRefreshListener;

final class ForumShieldUserRefreshCallback implements OnRefreshListener {
    final ForumShieldUserActivity activity;

    ForumShieldUserRefreshCallback(ForumShieldUserActivity forumShieldUserActivity) {
        this.activity = forumShieldUserActivity;
    }

    public final void onRefresh() {
        ForumShieldUserActivity forumShieldUserActivity = this.activity;
        ForumShieldUserActivity.clearNeedRefresh(forumShieldUserActivity);
        forumShieldUserActivity.getViewModel().getShiledUserList(ForumShieldUserActivity.getKeyword(forumShieldUserActivity));
        // The page index is incremented after the request is issued and is not passed to it; the
        // value read on the next line is discarded.
        ForumShieldUserActivity.setPageIndex(forumShieldUserActivity, ForumShieldUserActivity.getPageIndex(forumShieldUserActivity) + 1);
        ForumShieldUserActivity.getPageIndex(forumShieldUserActivity);
    }
}
