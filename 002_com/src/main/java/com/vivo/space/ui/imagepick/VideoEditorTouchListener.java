/*
 * Touch listener for the video editor. A finger going down pauses playback and clears the
 * scrolling flag. On lift, it seeks back to the start of the selected range unless the scrolling
 * flag was set in the meantime.
 */
package com.vivo.space.ui.imagepick;

import android.view.MotionEvent;
import android.view.View;

final class VideoEditorTouchListener implements View.OnTouchListener {
    final VideoEditorActivity editor;
    VideoEditorTouchListener(VideoEditorActivity activity) {
        this.editor= activity;
                }
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                VideoEditorActivity.setScrolling(editor, false);
                VideoEditorActivity.getVideoPlayer(editor).pause3();
                VideoEditorActivity.resetPlayingAnimation(editor);
                break;
            case MotionEvent.ACTION_UP:
                if (!VideoEditorActivity.isScrolling(editor)) {
                    int startTime = (int) VideoEditorActivity.getLeftProgressPos(editor);
                    VideoEditorActivity.seekFromRange(editor, startTime);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

}
