/*
 * Deferred task that resets the input view's soft-input mode for the post detail screen.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.component.widget.input.SmartInputView;

public final class ForumInputHideTask implements Runnable {
    public final ForumPostDetailListActivity activity;
    public final SmartInputView inputView;

    public ForumInputHideTask(ForumPostDetailListActivity forumPostDetailListActivity, SmartInputView smartInputView) {
        this.activity = forumPostDetailListActivity;
        this.inputView = smartInputView;
    }

    @Override
    public final void run() {
        int i = ForumPostDetailListActivity.INIT_MARKER;
        ForumPostDetailListActivity forumPostDetailListActivity = this.activity;
        // Skips the reset once the activity is finishing or destroyed, because the task can run
        // after the screen has begun closing.
        if (!forumPostDetailListActivity.isFinishing() && !forumPostDetailListActivity.isDestroyed()) {
            this.inputView.resetSoftInputMode();
        }
    }
}
