package com.vivo.space.forum.personal;

import android.content.DialogInterface;

/**
 * The avatar dialog's exit button: it only closes the dialog.
 */
final class AvatarDialogExitListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
