/*
 * Long-click handler that opens the holder's share menu, passing its coverImage.
 */
package com.vivo.space.forum.widget;

import android.view.View;

final class VideoPostSecondLongClickListener implements View.OnLongClickListener {

    final ForumPostListVideoBaseViewHolder holder;

    VideoPostSecondLongClickListener(ForumPostListVideoBaseViewHolder forumPostListVideoBaseViewHolder) {
        this.holder = forumPostListVideoBaseViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        ForumPostListVideoBaseViewHolder forumPostListVideoBaseViewHolder = this.holder;
        forumPostListVideoBaseViewHolder.showShareMenu(forumPostListVideoBaseViewHolder.coverImage);
        // Returns false, so the long press is not reported as handled. VideoPostLongClickListener
        // behaves the same way.
        return false;
    }
}
