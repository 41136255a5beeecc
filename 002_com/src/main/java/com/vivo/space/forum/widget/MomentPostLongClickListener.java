/*
 * On long press, opens the holder's share menu anchored to its image view when that view exists
 * and is visible, and otherwise anchored to its title view.
 */
package com.vivo.space.forum.widget;

import android.view.View;

final class MomentPostLongClickListener implements View.OnLongClickListener {
    final ForumMomentPostBaseViewHolder holder;

    MomentPostLongClickListener(ForumMomentPostBaseViewHolder holderVal) {
        holder = holderVal;
    }

    @Override
    public final boolean onLongClick(View v) {
        ForumMomentPostBaseViewHolder holderVal = holder;
        View imageView = holder.imageView;
        if (imageView != null && imageView.getVisibility() == 0) {
            holderVal.showShareMenu(holder.imageView);
        } else {
            holderVal.showShareMenu(holder.titleView);
        }

        // Returning false leaves the long press unconsumed.
        return false;
    }
}
