/*
 * Dismiss listener that forwards every dismissal of its dialog to
 * ForumShareSuggestActivity.onDialogDismissed with the stored activity. It does not check which
 * dialog was dismissed.
 */
package com.vivo.space.forum.share.activity;

import android.content.DialogInterface;

public final class ForumShareDismissListener implements DialogInterface.OnDismissListener {
    public final ForumShareSuggestActivity activity;

    public ForumShareDismissListener(ForumShareSuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface p1) {
        ForumShareSuggestActivity.onDialogDismissed(activity);
    }
}
