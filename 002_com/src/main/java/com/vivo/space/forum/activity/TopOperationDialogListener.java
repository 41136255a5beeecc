/*
 * Dialog button listener that submits the top operation for the held post detail top activity
 * through its static helper, whichever button index is clicked.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

public final class TopOperationDialogListener implements DialogInterface.OnClickListener {
    public final PostDetailOperationTopActivity activity;

    public TopOperationDialogListener(PostDetailOperationTopActivity postDetailOperationTopActivity) {
        this.activity = postDetailOperationTopActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i10) {
        PostDetailOperationTopActivity.submitTop(this.activity);
    }
}
