/*
 * Dialog button handler for the age-limit tip: it closes the activity's tipDialog, and checks
 * isShowing first so a dialog that is already gone is left alone.
 */
package com.evmerel.account.base.passport.activity;

import android.content.DialogInterface;

public final class DismissAgeLimitDialogListener implements DialogInterface.OnClickListener {
    public final OAuthSetPwdActivity activity;

    public DismissAgeLimitDialogListener(OAuthSetPwdActivity oAuthSetPwdActivity) {
        this.activity = oAuthSetPwdActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (activity.tipDialog.isShowing()) {
            activity.tipDialog.dismiss();
        }
    }
}
