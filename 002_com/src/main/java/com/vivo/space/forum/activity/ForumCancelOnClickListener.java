/*
 * Dialog button handler that dismisses the dialog it was pressed in and does nothing when the
 * dialog reference is null.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

public final class ForumCancelOnClickListener implements DialogInterface.OnClickListener {
    ForumCancelOnClickListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
