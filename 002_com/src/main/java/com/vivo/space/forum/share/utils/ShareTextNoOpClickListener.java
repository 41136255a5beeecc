/*
 * Dialog click listener whose onClick ignores both the dialog and the button index and performs no
 * action.
 */
package com.vivo.space.forum.share.utils;

import android.content.DialogInterface;

/**
 * No Operation
 */
public final class ShareTextNoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface av, int i) {
        // NOOP
    }
}
