/*
 * Passes the stored position and click type "1" to the holder's item click; nothing happens when
 * the holder's view state position is 12.
 */
package com.vivo.space.forum.widget;

import android.view.View;

final class ForumSeveralPicPreviewClickListener implements View.OnClickListener {
    final ForumPostListSeveralPicViewHolder holder;
    final int position;

    ForumSeveralPicPreviewClickListener(ForumPostListSeveralPicViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ForumPostListBaseViewHolder holder = this.holder;
        if (holder.viewState.getPosition() == 12) {
            return;
        }
        holder.onItemClick(position, "1");
    }
}
