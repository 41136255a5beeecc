/*
 * Runnable that restarts the editor's player from its cache, shows the editor views again and then
 * redraws the thumbnail list.
 */
package com.vivo.space.ui.imagepick;

final class RefreshTask implements Runnable {
    final VideoEditorActivity editor;

    RefreshTask(VideoEditorActivity activity) {
                this.editor = activity;
    }
    @Override
    public final void run() {
        VideoEditorActivity.getVideoPlayer(editor).restartWithCache();
        VideoEditorActivity.showEditorViews(editor);
        VideoEditorActivity.getThumbnailAdapter(editor).notifyDataSetChanged();
            }
    }
