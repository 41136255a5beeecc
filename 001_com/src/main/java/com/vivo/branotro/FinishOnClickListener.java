/*
 * Dialog button handler that dismisses the clicked dialog and finishes the activity behind the
 * permission manager's context.
 */
package com.vivo.branotro;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
    final PermissionManager activity;

    FinishOnClickListener(PermissionManager activity2) {
        this.activity = activity2;
    }

    /**
     * The manager's context is cast to Activity, so it must be an Activity or the cast throws
     * ClassCastException.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((Activity) this.activity.context).finish();
    }
}
