package com.vivo.space.forum.widget;

import android.view.View;

public final class VideoPostAltClickListener implements View.OnClickListener {

    public final ForumPostListVideoBaseViewHolder holder;

    public final int position;

    public VideoPostAltClickListener(ForumPostListVideoBaseViewHolder forumPostListVideoBaseViewHolder, int i) {
        this.holder = forumPostListVideoBaseViewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Passes "9" to onItemClick, unlike the "0" and "1" used by the other video post
        // listeners.
        this.holder.onItemClick(this.position, "9");
    }
}
