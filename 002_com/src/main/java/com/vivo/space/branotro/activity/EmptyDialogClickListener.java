/*
 * Takes a dialog button click and does nothing with it; being package-private, it can be attached
 * only from this package.
 */
package com.vivo.space.branotro.activity;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }

    public EmptyDialogClickListener() {
    }
}
