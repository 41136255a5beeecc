/*
 * Every click on the vote item calls the holder's onItemClick with the position captured at
 * construction and click type "8", the same as the vote callback.
 */
package com.vivo.space.forum.widget;

import android.view.View;

public final class ForumTeletextVoteClickListener implements View.OnClickListener {
    public final ForumTeletextPostListVoteViewHolder holder;
    public final int position;

    public ForumTeletextVoteClickListener(ForumTeletextPostListVoteViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int DEFAULT_INDEX = ForumTeletextPostListVoteViewHolder.DEFAULT_INDEX;
        holder.onItemClick(position, "8");
    }
}
