/*
 * Negative-button handler for the screen check result dialog that reports the click to the
 * dialog's listener as a failed check.
 */
package com.vivo.space.fenlalin.screencheck;

import android.content.DialogInterface;

final class ResultDialogNegativeListener implements DialogInterface.OnClickListener {
    final ScreenCheckResultDialog dialog;

    ResultDialogNegativeListener(ScreenCheckResultDialog screenCheckResultDialog) {
        this.dialog = screenCheckResultDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ScreenCheckResultDialog screenCheckResultDialog = this.dialog;
        // Nothing happens when no listener is set; a set listener must be a
        // TrichromaticCheckFragment because of the cast.
        if (ScreenCheckResultDialog.getListener(screenCheckResultDialog) != null) {
            ((TrichromaticCheckFragment) ScreenCheckResultDialog.getListener(screenCheckResultDialog)).onCheckFail();
        }
    }
}
