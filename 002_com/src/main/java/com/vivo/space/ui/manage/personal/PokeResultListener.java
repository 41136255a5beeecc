/*
 * Turns the poke request's answer into feedback on the poke screen. It closes the screen's
 * progress dialog, works out a message and whether the poke went through, toasts the message, and
 * finishes the screen on success. It reads the screen's parser, so that parser must be the one
 * that parsed this request.
 */
package com.vivo.space.ui.manage.personal;

import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.jsonparser.data.PublishResult;

import app.obveto.NetConnectTask;

/**
 * The poke request's answer: the sending dialog closes and the server's message is shown; a
 * status naming success closes the screen.
 */
final class PokeResultListener implements NetConnectTask.ResultListener<Object> {
    private final ReplyPokeActivity activity;

    PokeResultListener(ReplyPokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean networkError, String errorMessage, int statusCode, Object result) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        String message = null;
        boolean sent = false;
        if (!networkError && result instanceof PublishResult) {
            PublishResult publishResult = (PublishResult) result;
            message = publishResult.getMessage();
            // The poke counts as sent only when the status contains "success".
            sent = !TextUtils.isEmpty(publishResult.getStatus()) && publishResult.getStatus().contains("success");
        }
        // A parse error's message replaces the server's message. The sent flag stays as the status
        // set it.
        ParseError errorInfo = activity.parser.getErrorInfo();
        if (errorInfo != null && !TextUtils.isEmpty(errorInfo.getMessage())) {
            message = errorInfo.getMessage();
        }
        // On a failure with no message, the network error's text is used when there is one, and
        // the generic send-failed string otherwise. This way a failure always shows a toast.
        if (TextUtils.isEmpty(message) && !sent) {
            message = networkError && !TextUtils.isEmpty(errorMessage) ? errorMessage
                    : activity.getString(R.string.space_send_pm_message__failed);
        }
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
        if (sent) {
            activity.finish();
        }
    }
}
