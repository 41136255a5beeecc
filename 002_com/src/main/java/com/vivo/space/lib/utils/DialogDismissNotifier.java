/*
 * Forwards a dialog dismiss to AgreementDialogUtil.resetShowFlag, for any dialog it is attached
 * to.
 */
package com.vivo.space.lib.utils;

import android.content.DialogInterface;

public final class DialogDismissNotifier implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        AgreementDialogUtil.resetShowFlag();
    }
}
