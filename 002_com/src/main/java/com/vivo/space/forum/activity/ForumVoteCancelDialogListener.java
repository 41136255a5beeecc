/*
 * Handles the confirming click of a dialog on the long vote post screen by finishing that screen
 * with a result whose isCancelVote extra is true.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class ForumVoteCancelDialogListener implements DialogInterface.OnClickListener {
    final ForumPostLongVoteTextActivity activity;

    ForumVoteCancelDialogListener(ForumPostLongVoteTextActivity forumPostLongVoteTextActivity) {
        this.activity = forumPostLongVoteTextActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        intent.putExtra("isCancelVote", true);
        ForumPostLongVoteTextActivity forumPostLongVoteTextActivity = this.activity;
        // -1 is Activity.RESULT_OK. The result must be set before finish() for the launching
        // screen to receive it in onActivityResult.
        forumPostLongVoteTextActivity.setResult(-1, intent);
        forumPostLongVoteTextActivity.finish();
    }
}
