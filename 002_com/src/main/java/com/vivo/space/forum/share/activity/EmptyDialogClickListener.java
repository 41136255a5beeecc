/*
 * Dialog button listener whose onClick does nothing. It fills a button slot without adding
 * behaviour.
 */
package com.vivo.space.forum.share.activity;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface p0, int p1) {
       // No action needed.
    }
}
