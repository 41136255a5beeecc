package com.vivo.space.ui.feedback;

import com.vivo.space.utils.feedback.FeedbackCallback;

/**
 * Hands the end of the common help's load (the apps that have questions) to the more-help
 * screen's handler.
 */
final class QuestionLoadCallback implements FeedbackCallback {
    private final MoreCommonHelpActivity activity;

    QuestionLoadCallback(MoreCommonHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object data) {
        activity.handler.obtainMessage(success ? HelpHandler.MSG_LOADED : HelpHandler.MSG_FAILED, data).sendToTarget();
    }
}
