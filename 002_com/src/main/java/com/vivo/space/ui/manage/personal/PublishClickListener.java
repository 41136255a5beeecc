package com.vivo.space.ui.manage.personal;

import android.view.View;

import com.vivo.space.utils.action.ActionDispatcher;

/** The publish title on someone else's board: opens the message writer once signed in. */
final class PublishClickListener implements View.OnClickListener {
    private final MessageBoardActivity activity;

    PublishClickListener(MessageBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActionDispatcher.getInstance().dispatch(activity, new Object[] { activity, "startLeaveMsg" });
    }
}
