/*
 * Click listener that calls onItemClick on its stored video post view holder, passing its adapter
 * position and the fixed argument "1".
 */
package com.vivo.space.forum.widget;

import android.view.View;

public final class VideoPostClickListener implements View.OnClickListener {
    public VideoPostClickListener(ForumPostListVideoBaseViewHolder viewHolder, int pos) {
        this.pos = pos;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View it) {
        int w = ForumPostListVideoBaseViewHolder.TYPE_DEFAULT;
        this.viewHolder.onItemClick(this.pos, "1");
    }

    public final int pos;
    public final ForumPostListVideoBaseViewHolder viewHolder;
}
