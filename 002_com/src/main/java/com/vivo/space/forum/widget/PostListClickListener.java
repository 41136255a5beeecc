/*
 * Click handler that calls the holder's onItemClick with the position fixed at construction and
 * "0". VideoPostFirstClickListener passes the same value.
 */
package com.vivo.space.forum.widget;

import android.view.View;

public final class PostListClickListener implements View.OnClickListener {

    public final ForumPostListBaseViewHolder holder;

    public final int position;

    public PostListClickListener(ForumPostListBaseViewHolder forumPostListBaseViewHolder, int i) {
        this.holder = forumPostListBaseViewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.onItemClick(this.position, "0");
    }
}
