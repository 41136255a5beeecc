package com.vivo.space.ui.manage;

import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.PublishResult;

import app.obveto.NetConnectTask;

/**
 * The forum's answer to a product registration: the progress dialog goes and its text is shown;
 * a registered product (a "..._succeed" status) clears the SN field for the next one.
 */
final class RegisterRequestCallback implements NetConnectTask.ResultListener {
    private final ProductRegisterActivity activity;

    RegisterRequestCallback(ProductRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean busy, String msg, int code, Object data) {
        activity.progressDialogDismiss();
        PublishResult result = data instanceof PublishResult ? (PublishResult) data : null;
        if (result != null && result.getStatus() != null && result.getStatus().endsWith("_succeed")) {
            activity.snInput.setText(null);
        }
        String text = result != null ? result.getMessage() : null;
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(activity, R.string.space_forum_request_fail, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
    }
}
