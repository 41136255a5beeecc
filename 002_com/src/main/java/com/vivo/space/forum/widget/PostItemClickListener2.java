/*
 * Click listener that passes the captured holder, post and list position to
 * ForumPostListBaseViewHolder.handleCheckFlagClick. These values are fixed when the listener is
 * created and are not read from the view at tap time.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import com.vivo.space.forum.entity.ForumPostListBean;

public final class PostItemClickListener2 implements View.OnClickListener {
    public final ForumPostListBaseViewHolder holder;
    public final ForumPostListBean post;
    public final int position;

    public PostItemClickListener2(ForumPostListBaseViewHolder holder, ForumPostListBean post, int position) {
        this.holder = holder;
        this.post = post;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        ForumPostListBaseViewHolder.handleCheckFlagClick(holder, post, position);
    }
}
