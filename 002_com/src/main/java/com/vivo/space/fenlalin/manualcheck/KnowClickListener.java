/*
 * Handles a click on the dialog's "know" choice. It calls the ManualDetectionDialog's callback
 * onKnow when one is set, then dismisses the dialog, which also cancels its countdown. This is the
 * same order the countdown's onFinish uses.
 */
package com.vivo.space.fenlalin.manualcheck;

import android.content.DialogInterface;

final class KnowClickListener implements DialogInterface.OnClickListener {
    final ManualDetectionDialog dialog;

    KnowClickListener(ManualDetectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ManualDetectionDialog manualDetectionDialog = this.dialog;
        if (ManualDetectionDialog.getCallback(manualDetectionDialog) != null) {
            ManualDetectionDialog.getCallback(manualDetectionDialog).onKnow();
        }
        manualDetectionDialog.dismissDialog();
    }
}
