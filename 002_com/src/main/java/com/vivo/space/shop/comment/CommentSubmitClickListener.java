package com.vivo.space.shop.comment;

import android.view.View;

final class CommentSubmitClickListener implements View.OnClickListener {

    final CommentGoodsActivity activity;

    CommentSubmitClickListener(CommentGoodsActivity activity) {
        this.activity = activity;
    }

    /**
     * Assumes the activity's presenter is a CommentPageController; it submits all comments with
     * the item list and order id.
     */
    @Override
    public void onClick(View view) {
        ((CommentPageController) activity.presenter).commitComment(CommentGoodsActivity.getComments(activity),
                CommentGoodsActivity.getItemList(activity), CommentGoodsActivity.getOrderId(activity));
    }
}
