/*
 * Dismisses the dialog whose button was clicked, whatever the button was, and does nothing when it
 * is handed a null dialog.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
