/*
 * Turns the server's answer to a friend request into a short message and, on success, a flipped
 * button. The message is chosen in rising order of weight: first the network error text, then the
 * result's own message, then the parser's error, each one replacing the one before it.
 */
package com.vivo.space.ui.manage.personal;

import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.jsonparser.data.PublishResult;

import app.obveto.NetConnectTask;

/**
 * The answer to adding the user shown as a friend (or ignoring their request): the waiting
 * dialog closes and the server's message is shown; a request that went through flips the friend
 * button.
 */
final class FriendRequestCallback implements NetConnectTask.ResultListener<Object> {
    private final PersonalCenterActivity activity;

    FriendRequestCallback(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean networkError, String errorMessage, int statusCode, Object result) {
        // Closed before the finishing check, so the dialog is dismissed even when the screen is
        // already going away.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (activity.isFinishing()) {
            return;
        }
        String message = networkError ? errorMessage : null;
        boolean done = false;
        if (!networkError && result instanceof PublishResult) {
            PublishResult publishResult = (PublishResult) result;
            message = publishResult.getMessage();
            // Success means a non-empty status that contains "success" anywhere in it.
            done = !TextUtils.isEmpty(publishResult.getStatus()) && publishResult.getStatus().contains("success");
        }
        ParseError error = activity.friendParser.getErrorInfo();
        // A parser error wins over everything else and also cancels success, so the button stays
        // as it was.
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            message = error.getMessage();
            done = false;
        }
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
        // The button is flipped only on success and only when it exists.
        if (done && activity.friendButton != null) {
            PersonalCenterActivity.toggleFriendButton(activity);
        }
    }
}
