/*
 * Dismiss listener that calls the question frequency dialog's confirm handler each time the dialog
 * it is registered on is dismissed, for any reason.
 */
package com.vivo.space.forum.widget;

import android.content.DialogInterface;

/**
 * 弹窗消失监听器
 */
public final class PostDialogDismissListener implements DialogInterface.OnDismissListener {
    public final QuestionFrequencyDialog owner;

    public PostDialogDismissListener(QuestionFrequencyDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        QuestionFrequencyDialog.onConfirmClicked(owner);
    }
}
