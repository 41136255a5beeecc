package com.vivo.space.forum.widget;

import android.view.View;

/**
 * The position is fixed at creation, and "1" is passed to onItemClick, unlike the "0" of the
 * plain post list.
 */
public final class VideoPostClickListener2 implements View.OnClickListener {

    public final ForumPostListVideoBaseViewHolder holder;

    public final int position;

    public VideoPostClickListener2(ForumPostListVideoBaseViewHolder forumPostListVideoBaseViewHolder, int i) {
        this.holder = forumPostListVideoBaseViewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.onItemClick(this.position, "1");
    }
}
