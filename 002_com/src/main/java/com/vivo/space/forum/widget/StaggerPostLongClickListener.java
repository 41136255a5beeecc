/*
 * Long-click handler that lets the holder react through onCoverLongClick.
 */
package com.vivo.space.forum.widget;

import android.view.View;

public final class StaggerPostLongClickListener implements View.OnLongClickListener {

    public final ForumStaggerPostListBaseViewHolder holder;

    public StaggerPostLongClickListener(ForumStaggerPostListBaseViewHolder forumStaggerPostListBaseViewHolder) {
        this.holder = forumStaggerPostListBaseViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        ForumStaggerPostListBaseViewHolder.onCoverLongClick(this.holder);
        // Returns true, so the long press is reported as handled. The video list long-click
        // handlers return false instead.
        return true;
    }
}
