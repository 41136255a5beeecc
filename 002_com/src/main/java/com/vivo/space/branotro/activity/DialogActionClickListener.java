/*
 * Dispatches a view click to one of several screens picked by type, casting the stored target to
 * that screen's class. A target of any other class makes the click throw ClassCastException.
 */
package com.vivo.space.branotro.activity;

import android.view.View;

import com.vivo.space.forum.activity.ForumPostLongVoteTextActivity;
import com.vivo.space.forum.contact.SelectContactDialogFragment;
import com.vivo.space.message.NormalMessageDetailActivity;

public final class DialogActionClickListener implements View.OnClickListener {

    public final int type;

    public final Object target;

    public DialogActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BranotroDetailBottomSheetDialog.handleClick((BranotroDetailBottomSheetDialog) this.target);
                return;
            case 1:
                ForumPostLongVoteTextActivity.handleClick((ForumPostLongVoteTextActivity) this.target);
                return;
            case 2:
                ((SelectContactDialogFragment) this.target).dismiss();
                return;
            // Type 3 returns without casting, so any target, even null, is accepted for it.
            case 3:
                return;
            // Every type outside 0 to 3, negative ones included, lands here and needs a
            // NormalMessageDetailActivity target.
            default:
                NormalMessageDetailActivity.clickHead((NormalMessageDetailActivity) this.target);
                return;
        }
    }
}
