/*
 * Forwards a dialog show event to AgreementDialogUtil.markShowing, whatever the dialog.
 */
package com.vivo.space.lib.utils;

import android.content.DialogInterface;

public final class DialogShowNotifier implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialog) {
        AgreementDialogUtil.markShowing();
    }
}
