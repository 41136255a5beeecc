/*
 * Negative-button handler for the end-service dialog; its click runs no code of its own.
 */
package com.vivo.space.service.widget.customservice;

import android.content.DialogInterface;

final class CancelEndDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which){
    }
}
