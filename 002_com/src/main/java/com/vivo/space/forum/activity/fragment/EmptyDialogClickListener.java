/*
 * Dialog click listener with an empty body, for buttons that need a listener but no action of
 * their own.
 */
package com.vivo.space.forum.activity.fragment;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
