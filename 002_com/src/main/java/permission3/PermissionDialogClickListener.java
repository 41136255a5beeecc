/*
 * Listener for the notice dialog's button: a tap reports the stored request code as granted
 * through the helper, then dismisses the dialog.
 */
package permission3;

import android.content.DialogInterface;

/**
 * Handles clicking on the "Got it" button in permission dialog
 */
final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    final PermissionDialogHelper dialogHelper;
    final int requestCode;

    PermissionDialogClickListener(PermissionDialogHelper dialogHandler, int permissionRequestCode) {
        dialogHelper = dialogHandler;
        requestCode = permissionRequestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogHelper.notifyPermissionResult(requestCode);
        dialog.dismiss();
    }
}
