/*
 * Sets the dialog builder's custom style back to 0 when a dialog button is clicked.
 */
package com.vivo.space.branotro.activity;

import android.content.DialogInterface;

import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

public final class ResetDialogClickListener implements DialogInterface.OnClickListener {
    public final SpaceVDialogBuilder builder;

    public ResetDialogClickListener(SpaceVDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = BranotroHomeActivity.INITIAL_PAG_INDEX;
        // The button index i is not checked, so every button that reaches this listener has the
        // same effect.
        this.builder.setCustomStyle(0);
    }
}
