/*
 * Long-press handler for a moment post. It opens the share menu anchored on the holder's image
 * view and returns false, leaving the event unconsumed.
 */
package com.vivo.space.forum.widget;

import android.view.View;

/**
 * 瞬间贴长按监听器
 */
final class MomentPostLongClickListener2 implements View.OnLongClickListener {
    final ForumMomentPostBaseViewHolder holder;

    MomentPostLongClickListener2(ForumMomentPostBaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        holder.showShareMenu(holder.imageView);
        return false;
    }
}
