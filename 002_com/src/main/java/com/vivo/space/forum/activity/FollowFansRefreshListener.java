/*
 * On each refresh callback of the follow/fans list, bumps the activity's page number and asks the
 * activity's presenter for that page. It passes the paging cursor, extra info, the other user's
 * open id and whether the follow list or the fans list is shown.
 */
package com.vivo.space.forum.activity;

import refresh.OnRefreshListener;

import com.vivo.space.forum.action.FollowAndFansPresenter;

public final class FollowFansRefreshListener implements OnRefreshListener {
    final ForumFollowAndFansActivity activity;

    FollowFansRefreshListener(ForumFollowAndFansActivity forumFollowAndFansActivity) {
        this.activity = forumFollowAndFansActivity;
    }

    @Override // refresh.OnRefreshListener
    public final void onRefresh() {
        ForumFollowAndFansActivity forumFollowAndFansActivity = this.activity;
        FollowAndFansPresenter followAction = ForumFollowAndFansActivity.getFollowAction(forumFollowAndFansActivity);
        boolean isFollowList = ForumFollowAndFansActivity.isFollowList(forumFollowAndFansActivity);
        String cursor = ForumFollowAndFansActivity.getCursor(forumFollowAndFansActivity);
        // advance to the next page before loading it
        ForumFollowAndFansActivity.setPageNum(forumFollowAndFansActivity, ForumFollowAndFansActivity.getPageNum(forumFollowAndFansActivity) + 1);
        // The page is read back after the increment, so a stored page of 1 requests page 2, while
        // the cursor passed is the one read before the increment.
        followAction.loadFollowOrFansPage(ForumFollowAndFansActivity.getPageNum(forumFollowAndFansActivity), cursor, ForumFollowAndFansActivity.getExtraInfo(forumFollowAndFansActivity), ForumFollowAndFansActivity.getOtherOpenId(forumFollowAndFansActivity), isFollowList);
    }
}
