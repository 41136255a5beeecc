package com.vivo.space.forum.activity;

import android.content.DialogInterface;

/**
 * Empty listener for dialog clicks without any action.
 *
 */
final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener() {
    }

    /**
     * Intentionally does nothing; for buttons that need no extra action beyond the dialog's own
     * handling.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
