/*
 * Shared positive-button handler for two dialogs, chosen by the type code set at construction.
 * Type 0 finishes the share-video confirm activity with its result, and any other value fires the
 * checking-leave dialog builder's positive click. The target must be the class matching its type,
 * or the cast throws ClassCastException.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

import com.vivo.space.fenlalin.view.CheckingLeaveDialogBuilder;

/**
 * Listener for dialog confirmation actions.
 *
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogConfirmListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (type) {
            case 0:
                ForumShareVideoConfirmActivity.finishWithResult((ForumShareVideoConfirmActivity) target);
                break;
            default:
                CheckingLeaveDialogBuilder.firePositiveClick((CheckingLeaveDialogBuilder) target);
                break;
        }
    }
}
