package com.vivo.space.shop.comment;

final class CommentImagePreviewSyncRunnable implements Runnable {

    final CommentImagePreviewActivity activity;

    final  CommentImagePreviewFragment fragment;

    CommentImagePreviewSyncRunnable(CommentImagePreviewActivity activity, CommentImagePreviewFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Reads fragment.isVideo() when run, not when posted, so the layout follows the fragment's
     * state at that moment.
     */
    @Override
    public final void run() {
        this.activity.adjustBottomCommentInfoLayout(fragment.isVideo());
    }
}
