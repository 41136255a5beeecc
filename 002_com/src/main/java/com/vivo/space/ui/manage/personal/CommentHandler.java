package com.vivo.space.ui.manage.personal;

import android.view.View;

/** The letter writer's send title: sends the letter. */
final class CommentHandler implements View.OnClickListener {
    private final PrivateLetterWriteActivity activity;

    CommentHandler(PrivateLetterWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendMessage();
    }
}
