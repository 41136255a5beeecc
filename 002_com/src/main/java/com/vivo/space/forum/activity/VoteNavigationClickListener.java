/*
 * Dialog button handler that builds a navigation through a_2.a for the /forum/forumPostDetail
 * path, adds the vote's tid and vote_id as string extras, and calls navigation(); the pressed
 * button index is ignored.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

import com.vivo.space.common.bean.VoteDto;

public final class VoteNavigationClickListener implements DialogInterface.OnClickListener {
    final VoteDto voteDto;

    VoteNavigationClickListener(VoteDto voteDto) {
        this.voteDto = voteDto;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        androidx.constraintlayout.core.a_2.a("/forum/forumPostDetail").withString("tid", this.voteDto.getTid()).withString("vote_id", this.voteDto.getVoteId()).navigation();
    }
}
