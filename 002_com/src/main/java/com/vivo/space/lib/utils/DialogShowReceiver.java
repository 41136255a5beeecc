/*
 * Forwards a dialog show event to AgreementDialogUtil.setShowFlag, whatever the dialog.
 */
package com.vivo.space.lib.utils;

import android.content.DialogInterface;

public final class DialogShowReceiver implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialog) {
        AgreementDialogUtil.setShowFlag();
    }
}
