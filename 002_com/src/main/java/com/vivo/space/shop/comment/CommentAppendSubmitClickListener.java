/*
 * Submit-button listener that passes the activity's current append comment, comment id and spu id
 * to commitAppendComment; the activity's presenter must be a CommentAppendGoodsPresenter or the
 * cast throws.
 */
package com.vivo.space.shop.comment;

import android.view.View;

final class CommentAppendSubmitClickListener implements View.OnClickListener {

    final CommentAppendGoodsActivity activity;

    CommentAppendSubmitClickListener(CommentAppendGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ((CommentAppendGoodsPresenter) this.activity.presenter).commitAppendComment(CommentAppendGoodsActivity.getAppendComment(this.activity), CommentAppendGoodsActivity.getCommentId(this.activity), CommentAppendGoodsActivity.getSpuId(this.activity));
    }
}
