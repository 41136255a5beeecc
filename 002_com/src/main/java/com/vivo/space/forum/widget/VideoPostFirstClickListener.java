/*
 * Click handler that calls the video holder's onItemClick with the position fixed at construction
 * and "0", the same value PostListClickListener passes.
 */
package com.vivo.space.forum.widget;

import android.view.View;

final class VideoPostFirstClickListener implements View.OnClickListener {

    final ForumPostListVideoBaseViewHolder holder;

    final int position;

    VideoPostFirstClickListener(ForumPostListVideoBaseViewHolder forumPostListVideoBaseViewHolder, int i) {
        this.holder = forumPostListVideoBaseViewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.onItemClick(this.position, "0");
    }
}
