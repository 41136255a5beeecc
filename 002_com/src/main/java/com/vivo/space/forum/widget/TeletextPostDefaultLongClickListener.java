/*
 * Long-press handler for a teletext post. It anchors the share menu on the holder's image view and
 * returns false, leaving the event unconsumed.
 */
package com.vivo.space.forum.widget;

import android.view.View;

/**
 * 图文贴长按监听
 */
final class TeletextPostDefaultLongClickListener implements View.OnLongClickListener {
    final ForumTeletextPostBaseViewHolder holder;

    TeletextPostDefaultLongClickListener(ForumTeletextPostBaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        holder.showShareMenu(holder.imageView);
        return false;
    }
}
