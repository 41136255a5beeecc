/*
 * Handles the dialog's cancel button by clearing the helper's confirmed flag, so the dismiss
 * listener reports false.
 */
package alsavex.permission;

import android.content.DialogInterface;

final class RightDialogCancelListener implements DialogInterface.OnClickListener {
    final RightDialogHelper helper;

    RightDialogCancelListener(RightDialogHelper rightDialogHelper) {
        this.helper = rightDialogHelper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RightDialogHelper.setConfirmed(this.helper, false);
    }
}
