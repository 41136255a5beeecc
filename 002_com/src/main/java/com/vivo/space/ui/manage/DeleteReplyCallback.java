package com.vivo.space.ui.manage;

import com.vivo.space.jsonparser.data.PublishResult;

import app.obveto.NetConnectTask;

/**
 * The answer to deleting the comment at one place of the older detail page's list: the progress
 * dialog goes and the server's text is shown; a deleted comment leaves the list.
 */
final class DeleteReplyCallback implements NetConnectTask.ResultListener {
    private final BlogDetailAcitivity activity;
    private final int position;

    DeleteReplyCallback(BlogDetailAcitivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResult(boolean busy, String msg, int code, Object data) {
        activity.progressDialogDismiss();
        PublishResult result = DeleteCallback.resultOf(data);
        DeleteCallback.showText(activity, result);
        if (DeleteCallback.succeeded(result) && position >= 0
                && position < activity.mAdapter.getData().size()) {
            activity.mAdapter.getData().remove(position);
            activity.mAdapter.notifyDataSetChanged();
        }
    }
}
