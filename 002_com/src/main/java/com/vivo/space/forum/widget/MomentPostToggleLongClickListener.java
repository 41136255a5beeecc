/*
 * Long-press handler for a moment post. The share menu anchors on the image view when it is
 * non-null and visible, and on the summary view otherwise. Returning false leaves the long click
 * unconsumed.
 */
package com.vivo.space.forum.widget;

import android.view.View;

/**
 * 瞬间贴长按监听器
 */
final class MomentPostToggleLongClickListener implements View.OnLongClickListener {
    final ForumMomentPostBaseViewHolder holder;

    MomentPostToggleLongClickListener(ForumMomentPostBaseViewHolder holder) {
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
