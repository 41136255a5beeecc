/*
 * Runnable that rechecks the video editor. When the video's shorter side is at most 1080 (a
 * 1920x1080 video qualifies), loading has not succeeded and no export is running, it shows the
 * editor views again. It refreshes the thumbnail strip in every case.
 */
package com.vivo.space.ui.imagepick;

import com.vivo.space.lib.widget.loadingview.LoadState;

final class LoadStateCheckTask implements Runnable {
    final VideoEditorActivity editor;
    LoadStateCheckTask(VideoEditorActivity activity) {
        this.editor = activity;
                }
    @Override
    public final void run() {
    int videoWidth = VideoEditorActivity.getVideoWidth(editor);
    int videoHeight = VideoEditorActivity.getVideoHeight(editor);
    int minVideoSize = Math.min(videoWidth, videoHeight);
    if (minVideoSize <= 1080) {
        boolean rollBack = VideoEditorActivity.getLoadView(editor).getLoadState() != LoadState.SUCCESS;
        if (rollBack && !VideoEditorActivity.isExporting(editor)) {
            VideoEditorActivity.showEditorViews(editor);
        }
    }
    VideoEditorActivity.getThumbnailAdapter(editor).notifyDataSetChanged();
    }
};
