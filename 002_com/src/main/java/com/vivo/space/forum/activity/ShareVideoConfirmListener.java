/*
 * Dialog button listener for the share video confirm screen whose click handler takes no action.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

public final class ShareVideoConfirmListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i10) {
        int i11 = ForumShareVideoConfirmActivity.DEFAULT_FLAG;
    }
}
