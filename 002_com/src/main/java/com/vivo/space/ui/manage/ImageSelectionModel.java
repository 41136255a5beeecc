package com.vivo.space.ui.manage;

import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.PublishResult;

import app.obveto.NetConnectTask;

/**
 * The answer to deleting the blog at one place of the list: the progress dialog goes, and a
 * deleted blog (a "..._succeed" status) leaves the list; otherwise the server's text is shown.
 */
final class ImageSelectionModel implements NetConnectTask.ResultListener {
    private final BlogsActivity activity;
    private int position;

    ImageSelectionModel(BlogsActivity activity) {
        this.activity = activity;
    }

    void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onResult(boolean busy, String msg, int code, Object data) {
        activity.progressDialogDismiss();
        PublishResult result = data instanceof PublishResult ? (PublishResult) data : null;
        if (result != null && result.getStatus() != null && result.getStatus().endsWith("_succeed")) {
            if (position >= 0 && position < activity.adapter.getData().size()) {
                activity.adapter.getData().remove(position);
                activity.adapter.notifyDataSetChanged();
            }
            if (activity.adapter.getCount() == 0) {
                activity.listView.performDropDown();
            }
        }
        String text = result != null ? result.getMessage() : null;
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(activity, R.string.space_forum_request_fail, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
