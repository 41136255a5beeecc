package com.vivo.space.ewarranty.utils;

import android.content.DialogInterface;

import app.lifecycle.KillSelfHelper;

final class DialogDismissListener implements DialogInterface.OnDismissListener {

    DialogDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Closing the dialog allows the app to be killed again.
        KillSelfHelper.getInstance().setSuppressKill(false);
    }
}
