/*
 * On long press, shows the video post holder's share menu anchored to its cover image. It returns
 * false, which leaves the long press unconsumed.
 */
package com.vivo.space.forum.widget;

import android.view.View;

final class PostListVideoLongClickListener implements View.OnLongClickListener {
    final ForumPostListVideoBaseViewHolder holder;

    PostListVideoLongClickListener(ForumPostListVideoBaseViewHolder holderVal) {
        holder = holderVal;
    }

    @Override
    public final boolean onLongClick(View v) {
        ForumPostListVideoBaseViewHolder holderVal = holder;
        holderVal.showShareMenu(holderVal.coverImage);
        return false;
    }
}
