/*
 * Dialog button handler that closes the dialog and asks the permission manager to open the
 * settings page for this app's own package name.
 */
package com.vivo.branotro;

import android.content.DialogInterface;

final class OpenAppOnClickListener implements DialogInterface.OnClickListener {
    final PermissionManager owner;

    OpenAppOnClickListener(PermissionManager permissionManager) {
        this.owner = permissionManager;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.owner.openAppSettings("com.vivo.branotro");
    }
}
