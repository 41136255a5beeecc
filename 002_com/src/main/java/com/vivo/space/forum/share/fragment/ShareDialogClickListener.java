/*
 * Passes a share dialog's button press to the fragment, previewing the post when built with
 * confirm true and sending it otherwise.
 */
package com.vivo.space.forum.share.fragment;

import android.content.DialogInterface;

public final class ShareDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Fixed per listener; the index of the pressed button is not consulted.
     */
    public final boolean confirm;
    public final AbsShareFragment fragment;

    public ShareDialogClickListener(final boolean z, final AbsShareFragment absShareFragment) {
        this.confirm = z;
        this.fragment = absShareFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (confirm) {
            fragment.previewPost();
        } else {
            fragment.sendPost();
        }
    }
}
