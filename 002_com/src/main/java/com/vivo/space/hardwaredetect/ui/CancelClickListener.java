/*
 * Handles the exit dialog's cancel button; clicking it does nothing, so the dialog's own dismissal
 * applies.
 */
package com.vivo.space.hardwaredetect.ui;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener() {
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
