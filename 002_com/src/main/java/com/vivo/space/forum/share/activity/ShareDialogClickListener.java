/*
 * Dialog button listener whose onClick ignores both the dialog and the button index.
 */
package com.vivo.space.forum.share.activity;

import android.content.DialogInterface;

public final class ShareDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface p1, int p2) {
        // No action needed.
    }
}
