package com.vivo.space.ui.manage;

import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.PublishResult;

import app.obveto.NetConnectTask;

/**
 * The answer to a comment sent from the older detail page: once it is taken (a "..._succeed"
 * status) the comments reload from page 1 and the reply panel closes; otherwise the panel stays
 * with its text for another try.
 */
final class ReplyCallback implements NetConnectTask.ResultListener {
    private final BlogDetailAcitivity activity;

    ReplyCallback(BlogDetailAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean busy, String msg, int code, Object data) {
        PublishResult result = DeleteCallback.resultOf(data);
        if (DeleteCallback.succeeded(result)) {
            Toast.makeText(activity, R.string.reply_success, Toast.LENGTH_SHORT).show();
            activity.pageIndex = 1;
            activity.loadComments();
            activity.mEdit.hide();
        } else {
            Toast.makeText(activity, R.string.reply_fail, Toast.LENGTH_SHORT).show();
            activity.mEdit.setEnabled(true);
        }
    }
}
