package com.vivo.space.shop.comment;

import android.content.DialogInterface;

/**
 * Button listener that changes no state when clicked.
 */
public final class CommentGoodsDialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        int mode = CommentGoodsActivity.sMode;
    }
}
