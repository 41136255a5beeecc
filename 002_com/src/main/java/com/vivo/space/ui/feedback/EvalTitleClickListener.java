package com.vivo.space.ui.feedback;

import android.view.View;

/**
 * The detail screen's rate button: sends the rating picked.
 */
final class EvalTitleClickListener implements View.OnClickListener {
    private final FeedBackDetailActivity activity;

    EvalTitleClickListener(FeedBackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FeedBackDetailActivity.submitEvaluation(activity);
    }
}
