/*
 * After a vote, reports an item click of type "8" at the stored position; the VoteBean describing
 * the vote is not passed on.
 */
package com.vivo.space.forum.widget;

import forum.vote.VoteBean;
import forum.vote.VoteListener;

public final class ForumTeletextVoteCallback implements VoteListener {
    final ForumTeletextPostListVoteViewHolder holder;
    final int position;

    ForumTeletextVoteCallback(ForumTeletextPostListVoteViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onVote(VoteBean vote) {
        int position = this.position;
        holder.onItemClick(position, "8");
    }
}
