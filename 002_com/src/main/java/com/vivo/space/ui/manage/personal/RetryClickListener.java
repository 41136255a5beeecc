package com.vivo.space.ui.manage.personal;

import android.view.View;

import com.vivo.space.res.LoadState;

/**
 * The retry button of the message board after a failed load: shows the loading state and loads
 * the board again.
 */
final class RetryClickListener implements View.OnClickListener {
    private final MessageBoardActivity messageBoardActivity;

    RetryClickListener(MessageBoardActivity activity) {
        messageBoardActivity = activity;
    }

    @Override
    public void onClick(View v) {
        MessageBoardActivity.showLoadState(messageBoardActivity, LoadState.LOADING);
        messageBoardActivity.loadPage();
    }
}
