/*
 * Click listener that forwards its stored adapter position, post view state and view holder to
 * ForumPostListBaseViewHolder.handleLikeAreaClick. It keeps no state beyond those three final
 * fields.
 */
package com.vivo.space.forum.widget;

import android.view.View;

public final class PostItemSecondaryClickListener implements View.OnClickListener {
    public PostItemSecondaryClickListener(int pos, PostViewState item, ForumPostListBaseViewHolder viewHolder) {
        this.item = item;
        this.pos = pos;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View it) {
        PostViewState item = this.item;
        ForumPostListBaseViewHolder.handleLikeAreaClick(this.pos, item, this.viewHolder);
    }

    public final PostViewState item;
    public final int pos;
    public final ForumPostListBaseViewHolder viewHolder;
}
