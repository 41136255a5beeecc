/*
 * Long-click listener that opens the holder's share menu for its content view. It returns false,
 * so the long press is not consumed and the view may still deliver a click on release.
 */
package com.vivo.space.forum.widget;

import android.view.View;

final class SeveralPicLongClickListener implements View.OnLongClickListener {
   
    final ForumPostListSeveralPicViewHolder holder;

    SeveralPicLongClickListener(ForumPostListSeveralPicViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        ForumPostListSeveralPicViewHolder holder = this.holder;
        holder.showShareMenu(ForumPostListSeveralPicViewHolder.getContentView(holder));
        return false;
    }
}
