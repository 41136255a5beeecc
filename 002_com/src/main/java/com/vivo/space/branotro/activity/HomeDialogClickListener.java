/*
 * Sends a dialog button click to the home activity's login-confirm handler along with the clicked
 * dialog. The button index is not passed on, so every button it is set on takes the same path.
 */
package com.vivo.space.branotro.activity;

import android.content.DialogInterface;

public final class HomeDialogClickListener implements DialogInterface.OnClickListener {

    public final BranotroHomeActivity activity;

    public HomeDialogClickListener(BranotroHomeActivity branotroHomeActivity) {
        this.activity = branotroHomeActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        BranotroHomeActivity.onLoginDialogConfirm(this.activity, dialogInterface);
    }
}
