/*
 * Dialog button handler that dismisses the dialog when one is present, then routes to the service
 * settings screen with one boolean extra set to true.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

import route.RouterHelper;

public final class ForumSettingsJumpClickListener implements DialogInterface.OnClickListener {
    ForumSettingsJumpClickListener() {
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        RouterHelper.getInstance().getClass();
        // Navigation happens even when the dialog reference was null, because only the dismiss
        // call is guarded.
        RouterHelper.build("/service/settings_activity").withBoolean("com.vivo.space.ikey.WEB_JS_NOT_COMPAT_FOR_CHECKUPDATE", true).navigation();
    }
}
