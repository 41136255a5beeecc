/*
 * Every click on the long single-picture teletext item calls the holder's onItemClick with the
 * position fixed at construction and click type "4".
 */
package com.vivo.space.forum.widget;

import android.view.View;

public final class ForumTeletextLongOnePicClickListener implements View.OnClickListener {
    public final ForumTeletextPostLongOnePicViewHolder holder;
    public final int position;

    public ForumTeletextLongOnePicClickListener(ForumTeletextPostLongOnePicViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int layoutType = ForumTeletextPostLongOnePicViewHolder.layoutType;
        holder.onItemClick(position, "4");
    }
}
