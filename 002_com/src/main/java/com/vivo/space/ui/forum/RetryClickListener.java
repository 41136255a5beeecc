package com.vivo.space.ui.forum;

import android.view.View;

import com.vivo.space.res.LoadState;

/**
 * The comment list's retry button after a failed load: shows the loading state and loads the
 * comments again.
 */
final class RetryClickListener implements View.OnClickListener {
    private final ViewAllCommentAndRateActivity activity;

    RetryClickListener(ViewAllCommentAndRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewAllCommentAndRateActivity.updateState(activity, LoadState.LOADING);
        activity.loadComments();
    }
}
