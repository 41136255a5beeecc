/*
 * Forwards a dialog cancel to AgreementDialogUtil.clearShowFlag, for any dialog it is attached to.
 */
package com.vivo.space.lib.utils;

import android.content.DialogInterface;

public final class DialogCancelReceiver implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        AgreementDialogUtil.clearShowFlag();
    }
}
