/*
 * Long-press handler for a teletext post. The share menu anchors on the image view when it is
 * non-null and visible, and otherwise on the summary view, for example when the image is hidden.
 * Returning false leaves the event unconsumed.
 */
package com.vivo.space.forum.widget;

import android.view.View;

/**
 * 图文贴长按监听器
 */
final class TeletextPostToggleLongClickListener implements View.OnLongClickListener {
    final ForumTeletextPostBaseViewHolder holder;

    TeletextPostToggleLongClickListener(ForumTeletextPostBaseViewHolder holder) {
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
