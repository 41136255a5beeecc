/*
 * On click, forwards to the wide-picture holder's onItemClick with the captured position and code
 * "1". If the holder's view state position is 12, the click is ignored.
 */
package com.vivo.space.forum.widget;

import android.view.View;

final class WidePicPostOpenClickListener implements View.OnClickListener {
    final ForumPostListWidePicViewHolder holder;
    final int position;

    WidePicPostOpenClickListener(ForumPostListWidePicViewHolder holderVal, int positionVal) {
        holder = holderVal;
        position = positionVal;
    }

    @Override
    public final void onClick(View v) {
        ForumPostListBaseViewHolder holderVal = holder;
        if (holder.viewState.getPosition() == 12) {
            return;
        }

        int positionVal = position;
        holderVal.onItemClick(positionVal, "1");
    }
}
