package com.vivo.space.ui.feedback;

import android.widget.Toast;

import com.vivo.space.feedback.R;
import com.vivo.space.utils.feedback.FeedbackCallback;

/**
 * The end of sending a quick feedback: once the server has it the screen closes (the feedback is
 * in the user's list); a failure lets the user send again.
 */
final class SubmitCallback implements FeedbackCallback {
    private final QuickFeedBackActivity activity;

    SubmitCallback(QuickFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object data) {
        activity.progressDialogDismiss();
        if (activity.isFinishing()) {
            return;
        }
        if (success) {
            Toast.makeText(activity.getApplicationContext(), R.string.feedback_submit_success, Toast.LENGTH_SHORT).show();
            activity.setResult(QuickFeedBackActivity.RESULT_OK);
            activity.finish();
        } else {
            activity.headerView.setRightTitleEnabled(true);
            activity.showAlertDialog(R.string.feedback_no_network_title, R.string.feedback_no_network_msg);
        }
    }
}
