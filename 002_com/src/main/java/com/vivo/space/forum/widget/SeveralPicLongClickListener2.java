/*
 * On a long press, shows the share menu of the several-picture view holder reached through the
 * adapter, anchored on that holder's content view.
 */
package com.vivo.space.forum.widget;

import android.view.View;

final class SeveralPicLongClickListener2 implements View.OnLongClickListener {
    final SeveralPicAdapter viewHolder;

    SeveralPicLongClickListener2(SeveralPicAdapter viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        ForumPostListSeveralPicViewHolder holder = viewHolder.holder;
        holder.showShareMenu(ForumPostListSeveralPicViewHolder.getContentView(holder));
        // Returning false leaves the long press unconsumed, so other long-press handling still
        // runs.
        return false;
    }
}
