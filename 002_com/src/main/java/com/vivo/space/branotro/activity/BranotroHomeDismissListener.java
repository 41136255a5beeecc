/*
 * Forwards a dialog's dismissal to a static report on the home activity. It passes along the
 * builder, activity and flag that were captured when the listener was created.
 */
package com.vivo.space.branotro.activity;

import android.content.DialogInterface;

import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

public final class BranotroHomeDismissListener implements DialogInterface.OnDismissListener {
    public final BranotroHomeActivity activity;
    public final boolean flag;
    public final SpaceVDialogBuilder dialogBuilder;

    public BranotroHomeDismissListener(SpaceVDialogBuilder dialogBuilder, BranotroHomeActivity activity, boolean flag) {
        this.dialogBuilder = dialogBuilder;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The dismissed DialogInterface itself is ignored, and only the captured values are
        // reported.
        BranotroHomeActivity.reportShortcutResult(this.dialogBuilder, this.activity, this.flag);
    }
}
