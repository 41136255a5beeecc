package com.vivo.space.service.settings;

import android.content.DialogInterface;

/**
 * Dialog button listener whose click does nothing, for buttons that need a listener but no action
 * of their own.
 */
public final class EmptyClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
