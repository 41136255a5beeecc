/*
 * Dialog button listener that performs no action on click, ignoring both the dialog and the button
 * index.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

public final class ForumPostDetailNoopClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = ForumPostDetailListActivity.DEFAULT_FLAG;
    }
}
