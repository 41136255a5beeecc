/*
 * Click listener that sends a tap on the append-comment page's back control to the activity's
 * onBackPressed, so it follows the same path as the system back key.
 */
package com.vivo.space.shop.comment;

import android.view.View;

final class CommentAppendBackClickListener implements View.OnClickListener{

    final CommentAppendGoodsActivity activity;

    CommentAppendBackClickListener(CommentAppendGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
