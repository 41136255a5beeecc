/*
 * Weighs the answer as the friend request does: first the network error text, then the result's
 * message, then the parser's error, each replacing the last, and a parser error also cancels
 * success.
 */
package com.vivo.space.ui.manage.personal;

import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.jsonparser.data.PublishResult;

import app.obveto.NetConnectTask;

/**
 * The answer to marking every message read: the progress closes and the server's message is
 * shown; once marked, the page shown loads again and no new messages are left.
 */
final class MessagesRequestCallback implements NetConnectTask.ResultListener<Object> {
    private final PersonalMessagesActivity activity;

    MessagesRequestCallback(PersonalMessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean networkError, String errorMessage, int statusCode, Object result) {
        // Called before the finishing check, so the progress is dismissed even when the screen is
        // closing.
        activity.progressDialogDismiss();
        if (activity.isFinishing()) {
            return;
        }
        String message = networkError ? errorMessage : null;
        boolean marked = false;
        if (!networkError && result instanceof PublishResult) {
            message = ((PublishResult) result).getMessage();
            String status = ((PublishResult) result).getStatus();
            // Marked only when the status is non-empty and contains "success".
            marked = !TextUtils.isEmpty(status) && status.contains("success");
        }
        ParseError error = activity.requestParser.getErrorInfo();
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            message = error.getMessage();
            marked = false;
        }
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
        if (marked) {
            // The no-new-messages flag is set before the shown page is reloaded.
            activity.setNoNewMessages(true);
            activity.getCurrentPage().refresh();
        }
    }
}
