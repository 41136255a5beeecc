/*
 * A dialog button listener that dismisses the dialog it was clicked in, whichever button was
 * pressed.
 */
package com.vivo.space.service.devices;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
