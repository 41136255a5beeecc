/*
 * Confirm handler for a vote dialog on the post detail list page: it closes the dialog, then hands
 * the vote to the login helper under the vote tag, wrapped in a VoteLoginBean with true.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

import com.vivo.space.common.bean.VoteDto;

import account2.LoginHelper;

public final class VoteDialogConfirmListener implements DialogInterface.OnClickListener {
    final ForumPostDetailListActivity activity;
    final VoteDto vote;

    VoteDialogConfirmListener(ForumPostDetailListActivity forumPostDetailListActivity, VoteDto voteDto) {
        this.activity = forumPostDetailListActivity;
        this.vote = voteDto;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i10) {
        // The null check lets the handler run without a dialog instance, and dismissing first
        // keeps the dialog from staying open while the vote proceeds.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        int i11 = ForumPostDetailListActivity.DEFAULT_FLAG;
        LoginHelper.getInstance().runWithoutTag(this.activity, this.activity, "vote", new VoteLoginBean(this.vote, true));
    }
}
