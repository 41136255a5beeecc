/*
 * Clears KillSelfHelper's suppress-kill flag whenever the dialog it is attached to is dismissed,
 * whatever caused the dismissal.
 */
package com.vivo.space.ewarranty.utils;

import android.content.DialogInterface;

import app.lifecycle.KillSelfHelper;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public DialogDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        KillSelfHelper.getInstance().setSuppressKill(false);
    }
}
