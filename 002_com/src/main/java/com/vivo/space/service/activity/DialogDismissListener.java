/*
 * Forwards a dialog's dismissal to ServiceCenterPageActivity.handleShortcutDialogResult, passing
 * the builder and activity captured at construction and ignoring the DialogInterface argument.
 */
package com.vivo.space.service.activity;

import android.content.DialogInterface;

import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final SpaceVDialogBuilder dialogBuilder;
    public final ServiceCenterPageActivity activity;

    public DialogDismissListener(SpaceVDialogBuilder dialogBuilder, ServiceCenterPageActivity activity) {
        this.dialogBuilder = dialogBuilder;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The builder is passed as it stands at dismiss time, so any setChoiceIndex call made on
        // it before dismissal is visible to the handler.
        ServiceCenterPageActivity.handleShortcutDialogResult(dialogBuilder, activity);
    }
}
