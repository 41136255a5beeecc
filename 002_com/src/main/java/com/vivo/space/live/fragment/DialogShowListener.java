/*
 * When the dialog is shown, hands the dialog, the web fragment's context and a kind-0
 * PaddingUpdateFunction to LiveCommonUtils.runOnFoldLandscape.
 */
package com.vivo.space.live.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.vivo.space.live.utils.LiveCommonUtils;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final Dialog dialog;
    public final ShoppingWebFragment webFragment;

    public DialogShowListener(Dialog dialog, ShoppingWebFragment shoppingWebFragment) {
        this.dialog = dialog;
        this.webFragment = shoppingWebFragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        Context context = this.webFragment.getContext();
        Dialog dialog = this.dialog;
        // The context is read at show time rather than stored. When invoked, the kind-0 function
        // zeroes the left padding of the parent of the dialog's content frame.
        LiveCommonUtils.runOnFoldLandscape(dialog, context, new PaddingUpdateFunction(dialog, 0));
    }
}
