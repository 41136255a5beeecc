/*
 * Dialog button listener that, for whichever button it is attached to, hands the activity to
 * CommentGoodsActivity.saveDraftsAndExit.
 */
package com.vivo.space.shop.comment;

import android.content.DialogInterface;

public final class CommentGoodsDialogConfirmListener implements DialogInterface.OnClickListener {

    public final CommentGoodsActivity activity;

    public CommentGoodsDialogConfirmListener(CommentGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CommentGoodsActivity.saveDraftsAndExit(activity);
    }
}
