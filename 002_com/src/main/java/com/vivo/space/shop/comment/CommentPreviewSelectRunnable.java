/*
 * Runnable that logs an error-level message and then has the preview activity handle selection of
 * the fragment at index 0.
 */
package com.vivo.space.shop.comment;

import com.vivo.space.lib.utils.LogUtils;

final class CommentPreviewSelectRunnable implements Runnable {

    final CommentPostImagePreviewActivity activity;

    CommentPreviewSelectRunnable(CommentPostImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LogUtils.e("CommentPostImagePreviewActivity", "postDelayed onFragmentSelected");
        CommentPostImagePreviewActivity.onFragmentSelected(activity, 0);
    }
}
