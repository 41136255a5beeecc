package alsavex.permission;

import android.content.DialogInterface;

/**
 * Reports the confirmed flag as it stands when the dialog closes. Closing without either button
 * reports false, as the flag is cleared each time the dialog shows.
 */
final class RightDialogDismissListener implements DialogInterface.OnDismissListener {
    final RightDialogHelper helper;

    RightDialogDismissListener(RightDialogHelper rightDialogHelper) {
        this.helper = rightDialogHelper;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The listener is optional. A null listener means the dialog's outcome is dropped.
        if (RightDialogHelper.getResultListener(this.helper) != null) {
            RightDialogHelper.getResultListener(this.helper).onResult(RightDialogHelper.isConfirmed(this.helper));
        }
    }
}
