/*
 * Handles a click on the dialog's skip-all choice. It calls the callback's onSkipAll when one is
 * set, then dismisses the dialog. Dismissing cancels the countdown, so its onFinish cannot later
 * report onKnow.
 */
package com.vivo.space.fenlalin.manualcheck;

import android.content.DialogInterface;

final class SkipAllClickListener implements DialogInterface.OnClickListener {
    final ManualDetectionDialog dialog;

    SkipAllClickListener(ManualDetectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ManualDetectionDialog manualDetectionDialog = this.dialog;
        if (ManualDetectionDialog.getCallback(manualDetectionDialog) != null) {
            ManualDetectionDialog.getCallback(manualDetectionDialog).onSkipAll();
        }
        manualDetectionDialog.dismissDialog();
    }
}
