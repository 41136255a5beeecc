package com.vivo.space.forum.widget;

import android.view.View;

/**
 * Same behaviour as PostListClickListener: the position is fixed at creation and "0" is passed to
 * onItemClick.
 */
public final class PostListAltClickListener implements View.OnClickListener {

    public final ForumPostListBaseViewHolder holder;

    public final int position;

    public PostListAltClickListener(ForumPostListBaseViewHolder forumPostListBaseViewHolder, int i) {
        this.holder = forumPostListBaseViewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.onItemClick(this.position, "0");
    }
}
