/*
 * Click listener that forwards a tap to the holder's onItemClick with the captured position and
 * click code "0". Unlike the picture listeners, it does not check for view state position 12.
 */
package com.vivo.space.forum.widget;

import android.view.View;

public final class PostReplyClickListener implements View.OnClickListener {
    public final ForumPostListBaseViewHolder holder;
    public final int position;

    public PostReplyClickListener(ForumPostListBaseViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        ForumPostListBaseViewHolder holder = this.holder;
        holder.onItemClick(position, "0");
    }
}
