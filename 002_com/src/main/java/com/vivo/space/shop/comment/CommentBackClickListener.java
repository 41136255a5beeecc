/*
 * Click listener that hands any click on its view to the goods activity's onBackPressed, as a back
 * key press would.
 */
package com.vivo.space.shop.comment;

import android.view.View;

final class CommentBackClickListener implements View.OnClickListener {

    final CommentGoodsActivity activity;

    CommentBackClickListener(CommentGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
