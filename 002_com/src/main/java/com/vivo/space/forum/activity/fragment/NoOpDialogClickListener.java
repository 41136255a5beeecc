/*
 * Dialog click listener whose onClick does nothing with the dialog or the button.
 */
package com.vivo.space.forum.activity.fragment;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
