/*
 * Turns a feedback id and rating into request parameters and sends them through NetConnectTask;
 * the listener decides success from the parsed result, updates the local copy on success and then
 * reports to the caller's callback.
 */
package com.vivo.space.utils.feedback;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.utils.UrlConstants;

import java.util.HashMap;

import app.obveto.NetConnectTask;

/**
 * Sends the user's rating of the replies to a feedback (3 good, 2 fair, 1 bad); once the server
 * has it, the kept feedback holds it too.
 */
public final class EvaluationSubmitter {

    private EvaluationSubmitter() {
    }

    public static void submit(final int feedbackId, final int evaluation, final FeedbackCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(feedbackId));
        params.put("evaluation", String.valueOf(evaluation));
        NetConnectTask task = new NetConnectTask(BaseApplication.getInstance(), new NetConnectTask.ResultListener() {
            @Override
            public void onResult(boolean busy, String data, int code, Object result) {
                // The result is non-null only when FeedbackJsonParser saw code 0, so any other
                // code, an empty body or a parse error counts as failure.
                boolean success = result != null;
                if (success) {
                    // Written only after the server accepted the rating, so a failed send leaves
                    // the stored evaluation_state as it was.
                    new FeedbackReplyDao().updateEvaluation(feedbackId, evaluation);
                }
                callback.onResult(success, evaluation);
            }
        }, new FeedbackJsonParser(), UrlConstants.FEEDBACK_EVALUATE_URL, params);
        task.setRequestMethod(1);
        task.execute();
    }
}
