/*
 * Dialog button listener that calls the text fragment's callJs with the action deleteVote, the
 * captured vote id and a null third argument. The pressed button index is ignored.
 */
package com.vivo.space.forum.share.fragment;

import android.content.DialogInterface;

public final class ShareTextDeleteVoteListener implements DialogInterface.OnClickListener {
    public final ShareTextFragment textFragment;
    public final String voteId;

    public ShareTextDeleteVoteListener(ShareTextFragment shareTextFragment, String str) {
        this.textFragment = shareTextFragment;
        this.voteId = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.textFragment.callJs("deleteVote", this.voteId, null);
    }
}
