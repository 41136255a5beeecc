package com.vivo.space.forum.widget;

import android.view.View;

/**
 * Forwards a click to the post list view holder's like-count handler, passing the position and
 * view state captured when the listener was built.
 */
public final class PostListItemClickListener implements View.OnClickListener {
    public final ForumPostListBaseViewHolder holder;
    public final int position;
    public final PostViewState item;

    /**
     * The arguments come as position, item, holder, which is also the order the handler call uses.
     */
    public PostListItemClickListener(int position, PostViewState item, ForumPostListBaseViewHolder holder) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ForumPostListBaseViewHolder.handleLikeNumClick(this.position, this.item, this.holder);
    }
}
