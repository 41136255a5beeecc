/*
 * A dialog click listener whose onClick performs no action, for buttons that need a listener but
 * nothing done on press.
 */
package com.vivo.space.forum.share.activity;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        int i = AbsSharePostActivity.INITIAL_STATE;
    }
}
