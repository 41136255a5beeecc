/*
 * Rating-bar listener that copies each new rating value into the activity's append-comment object
 * as its max score; a change made while that object is null is dropped, not kept for later.
 */
package com.vivo.space.shop.comment;

import com.vivo.space.shop.comment.view.AnimRatingBar;

final class CommentAppendRatingListener implements AnimRatingBar.OnRatingChangeListener {

    final CommentAppendGoodsActivity activity;

    CommentAppendRatingListener(CommentAppendGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChange(int value) {
        if (CommentAppendGoodsActivity.getAppendComment(this.activity) != null) {
            CommentAppendGoodsActivity.getAppendComment(this.activity).setMaxScore(value);
        }
    }
}
