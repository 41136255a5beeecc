/*
 * On a click from any dialog button it is attached to, this listener sets custom style 1 on the
 * builder it holds. It ignores which dialog was clicked and which button index came in.
 */
package com.vivo.space.branotro.activity;

import android.content.DialogInterface;

import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

public final class DialogBuilderClickListener implements DialogInterface.OnClickListener {

    public final SpaceVDialogBuilder builder;

    public DialogBuilderClickListener(SpaceVDialogBuilder spaceVDialogBuilder) {
        this.builder = spaceVDialogBuilder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.builder.setCustomStyle(1);
    }
}
