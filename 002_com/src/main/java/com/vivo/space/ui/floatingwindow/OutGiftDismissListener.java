/*
 * Dialog dismiss listener that passes each dismissal to GiftFloatingWindow.onDialogDismiss for the
 * window it was built with.
 */
package com.vivo.space.ui.floatingwindow;

import android.content.DialogInterface;

public final class OutGiftDismissListener implements DialogInterface.OnDismissListener {

    public final GiftFloatingWindow owner;

    public OutGiftDismissListener(GiftFloatingWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        GiftFloatingWindow.onDialogDismiss(owner);
    }
}
