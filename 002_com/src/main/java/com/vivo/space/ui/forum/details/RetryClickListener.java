package com.vivo.space.ui.forum.details;

import android.view.View;

import com.vivo.space.res.LoadState;

/**
 * The board page's retry button after a failed load: shows the loading state and loads the board
 * again.
 */
final class RetryClickListener implements View.OnClickListener {
    private final BoardDetailsActivity activity;

    RetryClickListener(BoardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showState(LoadState.LOADING);
        activity.loadBoardData();
    }
}
