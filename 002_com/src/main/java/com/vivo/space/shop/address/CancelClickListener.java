/*
 * Empty click handler for a dialog's negative button; tapping it only closes the dialog.
 */
package com.vivo.space.shop.address;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
