/*
 * Passes every key event the dialog receives to the contact-selection fragment's static handler.
 */
package com.vivo.space.forum.contact;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class SelectContactKeyListener implements DialogInterface.OnKeyListener {
    public final SelectContactDialogFragment fragment;

    public SelectContactKeyListener(SelectContactDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The handler's boolean result is returned unchanged; true tells the dialog the key was
        // consumed.
        return SelectContactDialogFragment.onBackKeyPressed(fragment, keyCode, event);
    }

}
