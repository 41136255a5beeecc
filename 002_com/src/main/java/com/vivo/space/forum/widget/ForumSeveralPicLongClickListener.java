/*
 * Runs the holder's content long-click handling, then returns false, so Android treats the long
 * click as not consumed.
 */
package com.vivo.space.forum.widget;

import android.view.View;

public final class ForumSeveralPicLongClickListener implements View.OnLongClickListener {
    public final ForumPostListSeveralPicViewHolder holder;

    public ForumSeveralPicLongClickListener(ForumPostListSeveralPicViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        ForumPostListSeveralPicViewHolder.performContentLongClick(holder);
        return false;
    }
}
