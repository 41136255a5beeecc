/*
 * Closes the dialog whose button was pressed, whichever button it was, and does nothing when no
 * dialog is passed.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

public final class ForumDialogDismissListener implements DialogInterface.OnClickListener {
    ForumDialogDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
