package com.vivo.space.ui.manage.personal;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.component.jsonparser.ParseError;
import com.vivo.space.jsonparser.FriendParser;
import com.vivo.space.jsonparser.data.PublishResult;
import com.vivo.space.utils.UrlConstants;

import java.util.HashMap;
import java.util.List;

import app.obveto.NetConnectTask;
import loading.LoadingDialog;

/**
 * Sends a private letter: the text to the users named (by their names, comma-separated), with a
 * sending dialog when asked; the server's message is shown and the caller is told how it ended.
 * Only one letter is on its way at a time.
 */
final class SendController implements NetConnectTask.ResultListener<Object> {
    private final Context context;
    private final FriendParser parser = new FriendParser();
    private NetConnectTask request;
    private OnTabChangeListener callback;
    private LoadingDialog progressDialog;

    SendController(Context context) {
        this.context = context;
    }

    void send(List names, String content, OnTabChangeListener callback, boolean showProgress) {
        cancel();
        this.callback = callback;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("username", TextUtils.join(",", names));
        params.put("message", content);
        request = new NetConnectTask(context, this, parser, UrlConstants.SEND_PM_URL, params);
        request.setRequestMethod(1);
        request.execute();
        if (showProgress) {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(context);
                progressDialog.build();
            }
            progressDialog.setMessage(context.getString(R.string.space_sending));
            progressDialog.show();
        }
    }

    /** Drops the letter on its way: its answer is no longer handled. */
    void cancel() {
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
        request = null;
        dismissProgress();
    }

    void release() {
        cancel();
        callback = null;
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResult(boolean networkError, String errorMessage, int statusCode, Object result) {
        dismissProgress();
        request = null;
        boolean sent = false;
        String message = networkError ? errorMessage : null;
        if (!networkError && result instanceof PublishResult) {
            PublishResult publishResult = (PublishResult) result;
            message = publishResult.getMessage();
            sent = !TextUtils.isEmpty(publishResult.getStatus()) && publishResult.getStatus().contains("success");
        }
        ParseError error = parser.getErrorInfo();
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            message = error.getMessage();
            sent = false;
        }
        if (!sent && TextUtils.isEmpty(message)) {
            message = context.getString(R.string.space_send_pm_message__failed);
        }
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        if (callback != null) {
            callback.onSendFinished(sent, sent ? null : message);
        }
    }
}
