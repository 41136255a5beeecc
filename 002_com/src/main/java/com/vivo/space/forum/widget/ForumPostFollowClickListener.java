/*
 * Follow button handler for a post list item that acts only while the author is not followed. It
 * first reports a follow click whose code depends on the item's position value: 4 sends 001 with
 * the item summary, 1 sends 142, 2 sends 143, and other values report nothing. It then gives the
 * holder to the login helper's check-and-run call under the followAuthor key.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import account2.LoginHelper;
import com.vivo.space.forum.utils.FollowStatus;

/**
 * 关注按钮点击监听器
 */
final class ForumPostFollowClickListener implements View.OnClickListener {
    final ForumPostListBaseViewHolder holder;
    final PostViewState item;

    ForumPostFollowClickListener(
            ForumPostListBaseViewHolder holder,
            PostViewState item
    ) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (holder.followStatus == FollowStatus.NO_FOLLOW) {
            if (holder.viewState.getPosition() == 4) {
                ForumPostListBaseViewHolder.reportFollowClick(holder, "001", item.getSummary());
            } else if (holder.viewState.getPosition() == 1) {
                ForumPostListBaseViewHolder.reportFollowClick(holder, "142", "");
            } else if (holder.viewState.getPosition() == 2) {
                ForumPostListBaseViewHolder.reportFollowClick(holder, "143", "");
            }
            LoginHelper.getInstance().checkLoginAndRun(
                    holder.context,
                    ForumPostListBaseViewHolder.getSelfHolder(holder),
                    "followAuthor"
            );
        }
    }
}
