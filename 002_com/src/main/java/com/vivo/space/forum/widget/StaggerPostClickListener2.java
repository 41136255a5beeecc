/*
 * Click handler that opens post detail through the holder's routeToPostDetail. It passes the
 * holder's item view rather than the clicked view, the fixed position and "1".
 * StaggerPostFirstClickListener makes the same call with "0".
 */
package com.vivo.space.forum.widget;

import android.view.View;

public final class StaggerPostClickListener2 implements View.OnClickListener {

    public final ForumStaggerPostListBaseViewHolder holder;

    public final int position;

    public StaggerPostClickListener2(ForumStaggerPostListBaseViewHolder forumStaggerPostListBaseViewHolder, int i) {
        this.holder = forumStaggerPostListBaseViewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ForumStaggerPostListBaseViewHolder forumStaggerPostListBaseViewHolder = this.holder;
        forumStaggerPostListBaseViewHolder.routeToPostDetail(forumStaggerPostListBaseViewHolder.itemView, this.position, "1");
    }
}
