/*
 * Empty click handler for a dialog's positive button, so the dialog closes and nothing else
 * happens.
 */
package com.vivo.space.shop.address;

import android.content.DialogInterface;

final class ContinueClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
