package com.vivo.space.ui.manage.personal;

import android.view.View;

import com.vivo.space.res.LoadState;

/**
 * The retry button of the profile editor and the message board after a failed load: shows the
 * loading state and loads the screen's data again.
 */
final class RetryClickListener implements View.OnClickListener {
    private final PersonalEditActivity editActivity;
    private final MessageBoardActivity messageBoardActivity;

    RetryClickListener(PersonalEditActivity activity) {
        editActivity = activity;
        messageBoardActivity = null;
    }

    RetryClickListener(MessageBoardActivity activity) {
        editActivity = null;
        messageBoardActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (editActivity != null) {
            PersonalEditActivity.applyLoadState(editActivity, LoadState.LOADING);
            editActivity.loadUserData();
        } else if (messageBoardActivity != null) {
            MessageBoardActivity.showLoadState(messageBoardActivity, LoadState.LOADING);
            messageBoardActivity.loadPage();
        }
    }
}
