/*
 * View click handler that closes the AlertDialog it was built with; ShowRegConfirmDialogListener
 * attaches it to the negative button of the registration confirm dialog.
 */
package com.evmerel.account.base.passport.activity;

import android.app.AlertDialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
