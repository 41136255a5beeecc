/*
 * Dialog dismiss listener whose onDismiss does nothing when the dialog closes.
 */
package com.vivo.space.service.settings.viewholder;

import android.content.DialogInterface;

public final class EmptyDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
