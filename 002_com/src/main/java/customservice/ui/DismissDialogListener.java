/*
 * Dialog button listener that only dismisses the dialog it was clicked in, skipping a null dialog.
 */
package customservice.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (null != dialogInterface) {
            dialogInterface.dismiss();
        }
    }
}
