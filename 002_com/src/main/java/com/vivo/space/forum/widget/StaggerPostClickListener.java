/*
 * Click listener that passes its stored view holder and adapter position to
 * ForumStaggerPostListBaseViewHolder.onContentClick. Both values are fixed when the listener is
 * created.
 */
package com.vivo.space.forum.widget;

import android.view.View;

public final class StaggerPostClickListener implements View.OnClickListener {
    public StaggerPostClickListener(ForumStaggerPostListBaseViewHolder viewHolder, int pos) {
        this.pos = pos;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View it) {
        ForumStaggerPostListBaseViewHolder.onContentClick(this.viewHolder, this.pos);
    }

    public final int pos;
    public final ForumStaggerPostListBaseViewHolder viewHolder;
}
