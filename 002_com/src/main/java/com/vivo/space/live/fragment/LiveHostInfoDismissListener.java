/*
 * When the dialog it listens to is dismissed, shows the host info fragment's own dialog again, if
 * the fragment currently has one.
 */
package com.vivo.space.live.fragment;

import android.app.Dialog;
import android.content.DialogInterface;

public final class LiveHostInfoDismissListener implements DialogInterface.OnDismissListener {
    public final LiveHostInfoDialogFragment owner;

    public LiveHostInfoDismissListener(LiveHostInfoDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
	Dialog mDialog = owner.getDialog();

	if (mDialog !=null) {
		mDialog.show();
	}
    }
}
