/*
 * Dialog button listener that runs PostDetailActionHelper.cancelTop with the captured helper and
 * the dialog that was clicked.
 */
package com.vivo.space.forum.utils;

import android.content.DialogInterface;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    private final PostDetailActionHelper helper;

    public ConfirmDialogListener(PostDetailActionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PostDetailActionHelper.cancelTop(helper, dialog);
    }
}
