package com.vivo.space.ui.feedback;

import android.content.Intent;
import android.view.View;

/**
 * The feedback tab's title icon: opens the user's own feedback and its answers.
 */
final class FeedbackTipClickListener implements View.OnClickListener {
    private final FeedBackMainActivity activity;

    FeedbackTipClickListener(FeedBackMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MyFeedbackActivity.class));
    }
}
