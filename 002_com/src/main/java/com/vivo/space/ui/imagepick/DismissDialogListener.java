/*
 * Dialog button handler that only dismisses the clicked dialog, and skips the call when the dialog
 * is null.
 */
package com.vivo.space.ui.imagepick;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public DismissDialogListener() {}
};
