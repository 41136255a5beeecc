/*
 * Dialog button handler that dismisses its dialog whichever button was pressed, and does nothing
 * when the dialog is null.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
