/*
 * Reacts to the end of a board-message request made for one MsgBoardItem, working directly on the
 * activity's dialog, parser and adapter. The toast text and the row's removal are decided
 * separately, so an error toast and a removed row can happen together.
 */
package com.vivo.space.ui.manage.personal;

import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.jsonparser.data.MsgBoardItem;
import com.vivo.space.jsonparser.data.PublishResult;
import com.vivo.space.res.LoadState;

import app.obveto.NetConnectTask;

/**
 * The answer to deleting a message of the board: the deleting dialog closes and the server's
 * message is shown; a deleted message leaves the list (an emptied board shows its empty state).
 */
final class UploadCallback implements NetConnectTask.ResultListener<Object> {
    private final MessageBoardActivity activity;
    private final MsgBoardItem item;

    UploadCallback(MessageBoardActivity activity, MsgBoardItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onResult(boolean networkError, String errorMessage, int statusCode, Object result) {
        // Dismissed before the finishing check, so the dialog is closed even for an activity that
        // is going away; all later view work is skipped then.
        activity.progressDialogDismiss();
        if (activity.isFinishing()) {
            return;
        }
        String message = networkError ? errorMessage : null;
        boolean deleted = false;
        if (!networkError && result instanceof PublishResult) {
            PublishResult publishResult = (PublishResult) result;
            message = publishResult.getMessage();
            // Only a result with no network error that parsed as PublishResult can delete; its
            // status need only contain "success", so a null or empty status keeps the row.
            deleted = !TextUtils.isEmpty(publishResult.getStatus()) && publishResult.getStatus().contains("success");
        }
        // A non-empty parser error message wins over both the network text and the server message,
        // even when the row is removed.
        ParseError error = activity.parser.getErrorInfo();
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            message = error.getMessage();
        }
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
        activity.messageAdapter.setDelItemSelected(android.widget.AdapterView.INVALID_POSITION);
        if (deleted) {
            activity.messageAdapter.getData().remove(item);
            activity.messageAdapter.notifyDataSetChanged();
            if (activity.messageAdapter.getCount() == 0) {
                MessageBoardActivity.showLoadState(activity, LoadState.EMPTY);
            }
        }
    }
}
