/*
 * Forwards a dialog dismiss to AgreementDialogUtil.unsetShowFlag, for any dialog it is attached
 * to.
 */
package com.vivo.space.lib.utils;

import android.content.DialogInterface;

public final class DialogDismissReceiver implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        AgreementDialogUtil.unsetShowFlag();
    }
}
