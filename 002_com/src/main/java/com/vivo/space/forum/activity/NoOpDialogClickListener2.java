/*
 * Dialog button listener whose click handler does nothing with the dialog or the button index.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

public final class NoOpDialogClickListener2 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface p1, int p2) {

    }
}
