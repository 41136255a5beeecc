/*
 * Finishes the post-image preview activity when the attached view is clicked, without checking
 * which view it was.
 */
package com.vivo.space.shop.comment;

import android.view.View;

final class CommentPostImagePreviewCloseListener implements View.OnClickListener {

    final CommentPostImagePreviewActivity activity;

    CommentPostImagePreviewCloseListener(CommentPostImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
