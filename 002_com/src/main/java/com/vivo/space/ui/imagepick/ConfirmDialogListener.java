/*
 * Dialog click handler that closes the dialog when there is one, then has VideoConfirmActivity
 * post its result and finish.
 */
package com.vivo.space.ui.imagepick;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final VideoConfirmActivity activity;
    ConfirmDialogListener(VideoConfirmActivity activity) {
            this.activity = activity;
        }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
            if (dialog != null) {
                dialog.dismiss();
            }
            VideoConfirmActivity.postResultAndFinish(activity);
        }
    };
