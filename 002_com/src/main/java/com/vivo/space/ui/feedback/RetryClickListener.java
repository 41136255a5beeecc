package com.vivo.space.ui.feedback;

import android.view.View;

/**
 * The common questions' retry button after a failed load: loads the questions again (the load
 * shows its loading state itself).
 */
final class RetryClickListener implements View.OnClickListener {
    private final MoreCommonHelpActivity activity;

    RetryClickListener(MoreCommonHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadQuestions();
    }
}
