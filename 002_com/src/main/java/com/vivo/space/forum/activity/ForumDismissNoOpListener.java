/*
 * Dialog button handler with an empty body, so a press runs no code of its own.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

final class ForumDismissNoOpListener implements DialogInterface.OnClickListener {
    public ForumDismissNoOpListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
