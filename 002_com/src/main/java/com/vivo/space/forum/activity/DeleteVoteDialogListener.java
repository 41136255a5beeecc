/*
 * Dialog button handler that asks the long-text post page's JavaScript bridge to delete one vote,
 * named by the id captured at construction.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

final class DeleteVoteDialogListener implements DialogInterface.OnClickListener {
    final PostLongTextActivity activity;
    final String voteId;

    DeleteVoteDialogListener(PostLongTextActivity postLongTextActivity, String str) {
        this.activity = postLongTextActivity;
        this.voteId = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i10) {
        // The button index is ignored, so every button wired to this listener sends the same
        // deleteVote call.
        this.activity.mJsBridge.evaluateJs("deleteVote", this.voteId, null);
    }
}
