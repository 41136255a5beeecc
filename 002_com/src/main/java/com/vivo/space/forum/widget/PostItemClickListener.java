/*
 * Click listener that passes its stored adapter position, post view state and view holder to
 * ForumPostListBaseViewHolder.handleLikeIconClick. All three are fixed in the constructor.
 */
package com.vivo.space.forum.widget;

import android.view.View;

public final class PostItemClickListener implements View.OnClickListener {
    public PostItemClickListener(int pos, PostViewState item, ForumPostListBaseViewHolder viewHolder) {
        this.item = item;
        this.pos = pos;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View it) {
        ForumPostListBaseViewHolder.handleLikeIconClick(this.pos, item, this.viewHolder);
    }

    public final PostViewState item;
    public final int pos;
    public final ForumPostListBaseViewHolder viewHolder;
}
