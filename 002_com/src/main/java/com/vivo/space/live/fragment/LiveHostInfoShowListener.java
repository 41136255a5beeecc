/*
 * As soon as the dialog it listens to is shown, hides the host info fragment's own dialog, if one
 * exists. It pairs with the dismiss listener, which shows that dialog again.
 */
package com.vivo.space.live.fragment;

import android.app.Dialog;
import android.content.DialogInterface;

public final class LiveHostInfoShowListener implements DialogInterface.OnShowListener {
    public final LiveHostInfoDialogFragment owner;

    public LiveHostInfoShowListener(LiveHostInfoDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
	Dialog mDialog = owner.getDialog();

	if (mDialog !=null) {
		mDialog.hide();
	}
    }
}
