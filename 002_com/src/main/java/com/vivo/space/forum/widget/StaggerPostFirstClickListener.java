/*
 * Click handler that routes to post detail through the holder's routeToPostDetail, using the
 * holder's item view, the position fixed at construction and "0". It differs from
 * StaggerPostClickListener2 only in that string.
 */
package com.vivo.space.forum.widget;

import android.view.View;

public final class StaggerPostFirstClickListener implements View.OnClickListener {

    public final ForumStaggerPostListBaseViewHolder holder;

    public final int position;

    public StaggerPostFirstClickListener(ForumStaggerPostListBaseViewHolder forumStaggerPostListBaseViewHolder, int i) {
        this.holder = forumStaggerPostListBaseViewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ForumStaggerPostListBaseViewHolder forumStaggerPostListBaseViewHolder = this.holder;
        forumStaggerPostListBaseViewHolder.routeToPostDetail(forumStaggerPostListBaseViewHolder.itemView, this.position, "0");
    }
}
