/*
 * Dialog button handler whose body is empty, so a press runs no extra code.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

final class ForumEmptyDialogListener implements DialogInterface.OnClickListener {
    public ForumEmptyDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
