/*
 * Every click on the wide single-picture teletext item calls the holder's onItemClick with the
 * position fixed at construction and click type "4".
 */
package com.vivo.space.forum.widget;

import android.view.View;

public final class ForumTeletextWideOnePicClickListener implements View.OnClickListener {
    public final ForumTeletextPostWideOnePicViewHolder holder;
    public final int position;

    public ForumTeletextWideOnePicClickListener(ForumTeletextPostWideOnePicViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int layoutType = ForumTeletextPostWideOnePicViewHolder.layoutType;
        holder.onItemClick(position, "4");
    }
}
