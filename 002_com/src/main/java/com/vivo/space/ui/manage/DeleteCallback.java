package com.vivo.space.ui.manage;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.jsonparser.FriendParser;
import com.vivo.space.jsonparser.data.PublishResult;

import app.obveto.NetConnectTask;

/**
 * The answer to deleting the blog shown on the older detail page: the progress dialog goes and the
 * server's text is shown; a deleted blog (a "..._succeed" status) closes the page with RESULT_OK, so
 * the blog list reloads.
 */
final class DeleteCallback implements NetConnectTask.ResultListener {
    private final BlogDetailAcitivity activity;

    DeleteCallback(BlogDetailAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean busy, String msg, int code, Object data) {
        activity.progressDialogDismiss();
        PublishResult result = DeleteCallback.resultOf(data);
        DeleteCallback.showText(activity, result);
        if (DeleteCallback.succeeded(result)) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /** The forum's "Message" of an answer handed on either as the parser or as its result. */
    static PublishResult resultOf(Object data) {
        if (data instanceof FriendParser) {
            return ((FriendParser) data).getPublishResult();
        }
        return data instanceof PublishResult ? (PublishResult) data : null;
    }

    static boolean succeeded(PublishResult result) {
        return result != null && result.getStatus() != null && result.getStatus().endsWith("_succeed");
    }

    static void showText(Activity activity, PublishResult result) {
        String text = result != null ? result.getMessage() : null;
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(activity, R.string.space_forum_request_fail, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
