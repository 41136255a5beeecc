/*
 * Records choice index 1 on the captured dialog builder whenever the listener fires; both click
 * arguments are ignored, mirroring FirstChoiceClickListener, which records index 0.
 */
package com.vivo.space.service.activity;

import android.content.DialogInterface;

import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

public final class SecondChoiceClickListener implements DialogInterface.OnClickListener {
    public final SpaceVDialogBuilder dialogBuilder;

    public SecondChoiceClickListener(SpaceVDialogBuilder dialogBuilder) {
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialogBuilder.setChoiceIndex(1);
    }
}
