/*
 * Click handler for a teletext post that passes the captured position to the holder's item click
 * with code 1. It is the counterpart of TeletextPostAltClickListener, which passes code 0.
 */
package com.vivo.space.forum.widget;

import android.view.View;

/**
 * 图文点击监听器
 */
final class TeletextPostPositionClickListener implements View.OnClickListener {
    final ForumTeletextPostBaseViewHolder holder;
    final int position;

    TeletextPostPositionClickListener(
            ForumTeletextPostBaseViewHolder holder,
            int position
    ) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        holder.onItemClick(position, "1");
    }
}
