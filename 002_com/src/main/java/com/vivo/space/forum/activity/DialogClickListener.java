/*
 * Dialog button listener that picks one of two branches by the kind value fixed at construction:
 * kind 0 takes the first branch and any other value takes the default branch.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

import com.vivo.space.forum.widget.ForumUserFollowAndFansViewHolder;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick. It is set once in the constructor and is final, so a given
     * listener always behaves the same way.
     */
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                int code = ForumPostLongVoteTextActivity.DEFAULT_VALUE;
                break;
            default:
                int defaultValue = ForumUserFollowAndFansViewHolder.DEFAULT_FLAG;
                break;
        }
    }
}
