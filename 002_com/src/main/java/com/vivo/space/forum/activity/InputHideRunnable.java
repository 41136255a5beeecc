/*
 * Hides the soft input of a given input view on behalf of the video list activity.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.component.widget.input.SmartInputView;

public final class InputHideRunnable implements Runnable {
    public final SmartInputView inputView;
    public final ForumVideoListActivity activity;

    @Override
    public final void run() {
        ForumVideoListActivity forumVideoListActivity = this.activity;
        // A delayed run may fire after the activity has started closing, so it returns early then.
        if (forumVideoListActivity.isFinishing() || forumVideoListActivity.isDestroyed()) {
            return;
        }
        this.inputView.hideInput();
    }

    public InputHideRunnable(ForumVideoListActivity forumVideoListActivity, SmartInputView smartInputView) {
        this.activity = forumVideoListActivity;
        this.inputView = smartInputView;
    }
}
