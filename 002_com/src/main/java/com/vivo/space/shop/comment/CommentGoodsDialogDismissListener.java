package com.vivo.space.shop.comment;

import android.content.DialogInterface;

/**
 * Button listener that changes no state when clicked.
 */
public final class CommentGoodsDialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog closes itself; the user stays on the page to go on commenting.
    }
}
