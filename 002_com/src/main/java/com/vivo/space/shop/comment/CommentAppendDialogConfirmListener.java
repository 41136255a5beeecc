/*
 * Dialog button listener that calls CommentAppendGoodsActivity.leavePage for the activity given at
 * construction, whichever button it is attached to, since the which argument is ignored.
 */
package com.vivo.space.shop.comment;

import android.content.DialogInterface;

public final class CommentAppendDialogConfirmListener implements DialogInterface.OnClickListener {

    public final CommentAppendGoodsActivity activity;

    public CommentAppendDialogConfirmListener(CommentAppendGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CommentAppendGoodsActivity.leavePage(this.activity);
    }
}
