/*
 * Connects the follow-and-fans list rows to their activity. Removing a fan goes to the view model,
 * and following goes through the activity's follow helper with the row position and user. A user
 * click asks the view model to shield that user with the SHIELDED status value.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.action.FollowAndFansPresenter;
import com.vivo.space.forum.widget.ForumShiledUserItemViewHolder;
import com.vivo.space.forum.widget.ForumUserFollowAndFansViewHolder;

public final class ForumFollowAndFansCallback implements ForumUserFollowAndFansViewHolder.FollowListener {

    final ForumFollowAndFansActivity activity;

    ForumFollowAndFansCallback(ForumFollowAndFansActivity forumFollowAndFansActivity) {
        this.activity = forumFollowAndFansActivity;
    }

    public final void onRemoveFans(String str) {
        this.activity.getViewModel().removeFans(str);
    }

    public final void onFollowUser(int p1, FollowAndFansPresenter.FollowAndFansUser p2) {
        ForumFollowAndFansActivity.getFollowHelper(this.activity).doFollow(p1, p2);
    }

    public final void onUserClick(String id) {
        ForumShiledUserItemViewHolder.ShiledUserStatus status = ForumShiledUserItemViewHolder.ShiledUserStatus.SHIELDED;
        this.activity.getViewModel().doShiled(status.getStatus(), id);
    }
}
