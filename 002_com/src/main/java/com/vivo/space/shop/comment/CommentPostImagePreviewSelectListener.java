/*
 * Holds the preview activity for the preview fragment's FullPreviewCallback interface and
 * overrides no methods of it.
 */
package com.vivo.space.shop.comment;

final class CommentPostImagePreviewSelectListener implements CommentPostImagePreviewFragment.FullPreviewCallback {

    final CommentPostImagePreviewActivity activity;

    CommentPostImagePreviewSelectListener(CommentPostImagePreviewActivity activity) {
        this.activity = activity;
    }
}
