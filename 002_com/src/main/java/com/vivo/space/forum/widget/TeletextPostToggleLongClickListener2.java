/*
 * Long-press handler for a teletext post, matching TeletextPostToggleLongClickListener. It uses
 * the image view as the share menu anchor while that view exists and is visible, and falls back to
 * the summary view otherwise. It returns false, so the event stays unconsumed.
 */
package com.vivo.space.forum.widget;

import android.view.View;

/**
 * 图文贴长按监听器
 */
final class TeletextPostToggleLongClickListener2 implements View.OnLongClickListener {
    final ForumTeletextPostBaseViewHolder holder;

    TeletextPostToggleLongClickListener2(ForumTeletextPostBaseViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        View targetView;
        if (holder.imageView != null && holder.imageView.getVisibility() == View.VISIBLE) {
            targetView = holder.imageView;
        } else {
            targetView = holder.summaryView;
        }
        holder.showShareMenu(targetView);
        return false;
    }
}
