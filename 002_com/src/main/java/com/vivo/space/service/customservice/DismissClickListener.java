/*
 * A dialog button listener that dismisses the dialog whichever button was pressed, ignoring which.
 */
package com.vivo.space.service.customservice;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    public DismissClickListener() {
    }
}
