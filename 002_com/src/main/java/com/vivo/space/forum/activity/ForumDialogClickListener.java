/*
 * Routes a dialog button click to one of two actions, chosen by the type given at construction:
 * type 0 calls the image preview activity's saveImageFromBottom handler, and any other type logs
 * the click and sets the held dialog builder's custom style to 0.
 */
package com.vivo.space.forum.activity;

import android.content.DialogInterface;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

public final class ForumDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which callback this instance forwards to
    public final int type;
    public final Object target;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                ForumImagePreViewActivity.saveImageFromBottom((ForumImagePreViewActivity) this.target);
                break;
            // Every nonzero type lands here, so the target must then be a SpaceVDialogBuilder or
            // the cast throws ClassCastException when the button is pressed.
            default:
                LogUtils.d("SettingsActivity", "position button click");
                ((SpaceVDialogBuilder) this.target).setCustomStyle(0);
                break;
        }
    }

    public ForumDialogClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
