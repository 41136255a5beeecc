/*
 * Finishes the image preview activity when its close control is clicked.
 */
package com.vivo.space.shop.comment;

import android.view.View;

final class CommentImagePreviewCloseListener implements View.OnClickListener {

    final CommentImagePreviewActivity activity;

    CommentImagePreviewCloseListener(CommentImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
