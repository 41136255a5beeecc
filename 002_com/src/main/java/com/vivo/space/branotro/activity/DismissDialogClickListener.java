/*
 * Dismisses the dialog that reports the click, whatever the button; a null dialog is skipped
 * rather than dereferenced.
 */
package com.vivo.space.branotro.activity;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
