package com.vivo.space.ui.feedback;

import com.vivo.space.utils.feedback.FeedbackCallback;
import com.vivo.space.utils.feedback.FeedbackManager;

/**
 * The feedback module of the app the quick feedback was opened for: its frequent questions are
 * shown once known.
 */
final class PackageQueryCallback implements FeedbackCallback {
    private final QuickFeedBackActivity activity;

    PackageQueryCallback(QuickFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object data) {
        activity.progressDialogDismiss();
        if (!success || activity.isFinishing() || !(data instanceof Integer)) {
            return;
        }
        activity.moduleId = (Integer) data;
        activity.faqItems = FeedbackManager.getInstance().getFaqList(activity.moduleId);
        if (activity.faqItems != null && activity.faqItems.size() > 0) {
            activity.showFaq();
        }
    }
}
