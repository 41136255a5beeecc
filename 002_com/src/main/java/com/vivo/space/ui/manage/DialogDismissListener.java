package com.vivo.space.ui.manage;

import android.content.DialogInterface;

import com.vivo.space.widget.CallDialog;

/**
 * The service phone dialog closed: the phone permission request it answered is over.
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener {
    private final ServiceOnlineActivity activity;
    private final CallDialog dialog;

    DialogDismissListener(ServiceOnlineActivity activity, CallDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface d) {
        activity.onPermissionDone();
    }
}
