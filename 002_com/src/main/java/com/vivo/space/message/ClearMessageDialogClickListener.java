/*
 * Handles a dialog button click for the session list activity by reporting an event labelled with
 * the localized cancel text and then dismissing the dialog.
 */
package com.vivo.space.message;

import android.content.DialogInterface;
import com.vivo.space.R;

public final class ClearMessageDialogClickListener implements DialogInterface.OnClickListener {
    final MessageSessionListActivity activity;

    ClearMessageDialogClickListener(MessageSessionListActivity messageSessionListActivity) {
        this.activity = messageSessionListActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i10) {
        // The report runs before the guard, so it is sent even when the activity is already
        // closing.
        MessageSessionListActivity.reportNotifyEvent(this.activity, this.activity.getString(R.string.space_lib_cancel));
        // Dismissing is skipped once the activity is finishing or destroyed, or when no dialog is
        // passed in.
        if (this.activity.isFinishing() || this.activity.isDestroyed() || dialogInterface == null) {
            return;
        }
        dialogInterface.dismiss();
    }
}
