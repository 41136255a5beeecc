/*
 * Reads the reply's answer into a message and a sent flag. Unlike the other result handlers here,
 * a network error's own text is never shown, so a failed connection falls back to the generic
 * send-failed string.
 */
package com.vivo.space.ui.manage.personal;

import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.jsonparser.data.PublishResult;

import app.obveto.NetConnectTask;

/**
 * The answer to a reply on the message board: the server's message is shown; a sent reply closes
 * the reply box and reloads the board.
 */
final class ImageUploadHandler implements NetConnectTask.ResultListener<Object> {
    private final MessageBoardActivity activity;

    ImageUploadHandler(MessageBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean networkError, String errorMessage, int statusCode, Object result) {
        if (activity.isFinishing()) {
            return;
        }
        String message = null;
        boolean sent = false;
        if (!networkError && result instanceof PublishResult) {
            PublishResult publishResult = (PublishResult) result;
            message = publishResult.getMessage();
            sent = !TextUtils.isEmpty(publishResult.getStatus()) && publishResult.getStatus().contains("success");
        }
        // The parser's error replaces the message but leaves the sent flag as it was.
        ParseError error = activity.parser.getErrorInfo();
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            message = error.getMessage();
        }
        // The fixed failure text is used only when nothing else explains a failure, for example a
        // network error with no result; a sent reply with no message shows nothing.
        if (TextUtils.isEmpty(message) && !sent) {
            message = activity.getString(R.string.space_send_pm_message__failed);
        }
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
        if (sent) {
            activity.onDataResult(null);
            activity.listView.performDropDown();
        }
    }
}
