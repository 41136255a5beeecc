package com.vivo.space.ui.feedback;

import android.widget.Toast;

import com.vivo.space.feedback.R;
import com.vivo.space.utils.feedback.FeedbackCallback;

/**
 * The end of sending a rating: the screen then shows it (and the list that opened the screen
 * reloads, result 1001); a failure tells that the network is missing.
 */
final class EvaluationSubmitCallback implements FeedbackCallback {
    private final FeedBackDetailActivity activity;

    EvaluationSubmitCallback(FeedBackDetailActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object data) {
        activity.progressDialogDismiss();
        if (activity.isFinishing()) {
            return;
        }
        if (success) {
            activity.setEvaluationState(activity.selectedEvaluation);
            activity.titleBar.setRightTitleEnabled(false);
            activity.setResult(1001);
        } else {
            Toast.makeText(activity.getApplicationContext(), R.string.feedback_eva_no_network, Toast.LENGTH_SHORT).show();
        }
    }
}
