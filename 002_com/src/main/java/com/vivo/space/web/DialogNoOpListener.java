/*
 * Dialog button listener whose click does nothing, used for the cancel button.
 */
package com.vivo.space.web;

import android.content.DialogInterface;

final class DialogNoOpListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
