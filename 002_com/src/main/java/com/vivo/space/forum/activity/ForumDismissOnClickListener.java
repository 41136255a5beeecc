/*
 * Dialog button handler that closes the dialog it belongs to; a null dialog is ignored and the
 * clicked button index is not used.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

public final class ForumDismissOnClickListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = ForumPostDetailListActivity.DEFAULT_FLAG;
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
