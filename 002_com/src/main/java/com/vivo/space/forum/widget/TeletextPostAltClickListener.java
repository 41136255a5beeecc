/*
 * Click handler for a teletext post that passes the captured position to the holder's item click
 * with code 0. TeletextPostPositionClickListener does the same with code 1.
 */
package com.vivo.space.forum.widget;

import android.view.View;

/**
 * 图文点击监听器
 */
final class TeletextPostAltClickListener implements View.OnClickListener {
    final ForumTeletextPostBaseViewHolder holder;
    final int position;

    TeletextPostAltClickListener(
            ForumTeletextPostBaseViewHolder holder,
            int position
    ) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        holder.onItemClick(position, "0");
    }
}
