/*
 * Dialog key listener that finishes the owning RegistSuccessActivity when the back key reaches the
 * dialog.
 */
package com.vivo.branotro;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    final RegistSuccessActivity activity;

    BackKeyListener(RegistSuccessActivity activity2) {
        this.activity = activity2;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK. Returning false still lets the dialog handle the
        // key itself.
        if (keyCode == 4) {
            Log.d("BranoTro.RegistSuccessActivity", "dialog back");
            this.activity.finish();
        }
        return false;
    }
}
