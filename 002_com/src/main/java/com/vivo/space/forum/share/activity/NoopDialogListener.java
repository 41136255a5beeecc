/*
 * Dialog button listener whose onClick does nothing, for buttons that need no action of their own.
 */
package com.vivo.space.forum.share.activity;

import android.content.DialogInterface;

public final class NoopDialogListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
    }
}
