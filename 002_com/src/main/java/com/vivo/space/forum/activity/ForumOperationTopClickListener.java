/*
 * Dialog button handler with an empty body, so a press triggers nothing here.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

public final class ForumOperationTopClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
