/*
 * Reacts to the server reply for an account deletion request by acting on the activity held by
 * AccountDeletePresenter. onSuccess parses the body as JSON and logs its code. It then either
 * removes the local account and runs the stored script in the activity's web view, or closes the
 * activity. onError shows a network error dialog, and both paths log under the
 * AccountDeletePresenter tag.
 */
package com.evmerel.account.base.passport;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.ic.webview.CommonWebView;

import org.json.JSONObject;

/**
 * Callback for the delete-account request. If the response code is 10115 the local account is
 * removed and the JS callback is invoked; otherwise the activity finishes with result 0.
 */
public final class DeleteAccountCallback extends ResultCallback<String> {
    public final AccountDeletePresenter presenter;
    public final String onSuccess;

    public DeleteAccountCallback(AccountDeletePresenter presenter, String onSuccess) {
        this.presenter = presenter;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void onSuccess(String url, String respStr) {
        // An empty body or a null activity does nothing, not even logging.
        if (!TextUtils.isEmpty(respStr) && presenter.activity != null) {
            try {
                JSONObject respJson = new JSONObject(respStr);
                // optInt also accepts a numeric string; a missing or non-numeric code gives 0,
                // which takes the else branch and closes the activity.
                int code = respJson.optInt("code");
                StringBuilder sb = new StringBuilder();
                sb.append("requestDeleteAccount code:");
                sb.append(code);
                PassportLog.info("AccountDeletePresenter", sb.toString());
                if (code == 10115) {
                    VivoAccountInfoProvider.getInstance().removeAccount();
                    // An empty onSuccess removes the account without notifying the page.
                    if (!TextUtils.isEmpty(onSuccess)) {
                        BaseWebActivity activity = presenter.activity;
                        if (activity != null) {
                            String str = onSuccess;
                            CommonWebView webView = activity.webView;
                            if (webView != null) {
                                webView.callJs(str, null, null);
                            }
                        }
                    }
                } else {
                    Activity activity2 = presenter.activity;
                    activity2.setResult(0, new Intent());
                    activity2.finish();
                }
            } catch (Exception e) {
                PassportLog.errorWithThrowable("AccountDeletePresenter", "", e);
            }
        }
    }

    @Override
    public final void onError(UnsupportedOperationException e) {
        BaseDialogActivity activity = presenter.activity;
        if (activity != null) {
            activity.showNetworkErrorDialog();
        }
        PassportLog.errorWithThrowable("AccountDeletePresenter", "", e);
    }
}
