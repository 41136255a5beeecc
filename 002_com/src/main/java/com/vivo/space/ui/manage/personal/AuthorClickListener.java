package com.vivo.space.ui.manage.personal;

import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.res.LoadState;

import app.obveto.NetConnectTask;

/**
 * The announcement request's answer: the message's HTML goes into the web view; no answer shows
 * the failed state (with its retry), an answer without a message the empty state with the
 * server's reason.
 */
final class AuthorClickListener implements NetConnectTask.ResultListener<Object> {
    private final PersonalPublicDetailActivity activity;

    AuthorClickListener(PersonalPublicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean networkError, String errorMessage, int statusCode, Object result) {
        if (activity.isFinishing()) {
            return;
        }
        if (networkError) {
            activity.updateStatusView(LoadState.FAILED, null);
            return;
        }
        if (result instanceof String) {
            activity.webView.loadDataWithBaseURL(null, (String) result, "text/html", "utf-8", null);
            activity.updateStatusView(LoadState.SUCCESS, null);
            return;
        }
        ParseError error = activity.detailData.getErrorInfo();
        activity.updateStatusView(LoadState.EMPTY, error != null ? error.getMessage() : null);
    }
}
