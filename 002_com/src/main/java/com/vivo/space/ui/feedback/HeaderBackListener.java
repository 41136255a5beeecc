/*
 * Hands a click to QuickFeedBackActivity.submitFeedback with the activity held since construction;
 * the clicked view is ignored.
 */
package com.vivo.space.ui.feedback;

import android.view.View;

/**
 * The quick feedback's send button.
 */
final class HeaderBackListener implements View.OnClickListener {
    private final QuickFeedBackActivity activity;

    HeaderBackListener(QuickFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QuickFeedBackActivity.submitFeedback(activity);
    }
}
