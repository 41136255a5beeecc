/*
 * Runs one of two deferred actions on an activity, chosen by kind. Kind 0 finishes the person post
 * search screen with its transition, and any other kind deletes the video file of the video
 * confirm screen.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.component.NoticeBaseActivity;
import com.vivo.space.ui.imagepick.VideoConfirmActivity;

public final class ForumRunnableDispatcher implements Runnable {
    public final int kind;
    public final NoticeBaseActivity activity;

    public ForumRunnableDispatcher(NoticeBaseActivity noticeBaseActivity, int kind) {
        this.kind = kind;
        this.activity = noticeBaseActivity;
    }

    @Override
    public final void run() {
        // activity must be the subclass that this kind casts to, or run throws ClassCastException.
        switch (this.kind) {
            case 0:
                ForumPersonPostSearchActivity.finishWithTransition((ForumPersonPostSearchActivity) this.activity);
                return;
            default:
                VideoConfirmActivity.deleteVideoFile((VideoConfirmActivity) this.activity);
                return;
        }
    }
}
