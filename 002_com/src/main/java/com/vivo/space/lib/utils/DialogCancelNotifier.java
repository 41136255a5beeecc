/*
 * Forwards a dialog cancel to AgreementDialogUtil.markNotShowing, for any dialog it is attached
 * to.
 */
package com.vivo.space.lib.utils;

import android.content.DialogInterface;

public final class DialogCancelNotifier implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        AgreementDialogUtil.markNotShowing();
    }
}
