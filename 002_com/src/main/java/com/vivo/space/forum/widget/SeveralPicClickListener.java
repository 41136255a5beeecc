/*
 * Click listener for a multi-picture post that forwards a tap to onItemClick with the captured
 * position and click code "1". It reads the holder's view state at tap time and ignores the tap
 * when its position is 12.
 */
package com.vivo.space.forum.widget;

import android.view.View;

final class SeveralPicClickListener implements View.OnClickListener {
    final int position;
    final ForumPostListSeveralPicViewHolder holder;

    SeveralPicClickListener(ForumPostListSeveralPicViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ForumPostListBaseViewHolder baseHolder = this.holder;
        if (baseHolder.viewState.getPosition() == 12) {
           
        } else {
            baseHolder.onItemClick(position, "1");
        }
    }
}
