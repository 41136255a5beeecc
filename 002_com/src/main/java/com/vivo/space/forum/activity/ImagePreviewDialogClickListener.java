/*
 * Dialog button handler that takes no action for any button.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

public final class ImagePreviewDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
    }
}
