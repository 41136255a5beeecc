/*
 * Click listener for one follow-and-fans row that opens the holder's more-actions dialog for the
 * captured user. The holder and user are fixed when the listener is created, so a row rebound to
 * another user needs a new listener.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import com.vivo.space.forum.action.FollowAndFansPresenter;

public final class FollowClickListener2 implements View.OnClickListener {
    public final ForumUserFollowAndFansViewHolder holder;
    public final FollowAndFansPresenter.FollowAndFansUser followAction;

    public FollowClickListener2(ForumUserFollowAndFansViewHolder holder, FollowAndFansPresenter.FollowAndFansUser followAction) {
        this.holder = holder;
        this.followAction = followAction;
    }

    @Override
    public final void onClick(View it) {
        ForumUserFollowAndFansViewHolder.showMoreDialog(holder, followAction);
    }
}
