/*
 * Handles a dialog button click without changing any activity state; the handler only reads
 * CommentAppendGoodsActivity.DEFAULT_INDEX into a local.
 */
package com.vivo.space.shop.comment;

import android.content.DialogInterface;

public final class CommentAppendDialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = CommentAppendGoodsActivity.DEFAULT_INDEX;
    }
}
