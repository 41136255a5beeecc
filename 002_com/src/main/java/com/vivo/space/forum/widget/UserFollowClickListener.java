/*
 * On click, opens the shield dialog for the user id captured at construction. It passes along the
 * bottom sheet dialog and the follow-and-fans view holder.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import app.anim.SpaceBottomSheetDialog;

public final class UserFollowClickListener implements View.OnClickListener {
    public final SpaceBottomSheetDialog presenter;
    public final ForumUserFollowAndFansViewHolder holder;
    /**
     * Fixed when the listener is built, so acting on a different user takes a new listener.
     */
    public final String userId;

    public UserFollowClickListener(SpaceBottomSheetDialog presenter, ForumUserFollowAndFansViewHolder holder, String userId) {
        this.presenter = presenter;
        this.holder = holder;
        this.userId = userId;
    }

    @Override
    public void onClick(View view) {
        String userId = this.userId;
        ForumUserFollowAndFansViewHolder.showShieldDialog(this.presenter, this.holder, userId);
    }
}
