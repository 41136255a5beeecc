/*
 * Parses the JSON reply to an identity verification-code request from IdentifyVerifyActivity,
 * reached through IdentifyVerifyPresenter. It stores the returned randomNum on the presenter,
 * toasts the message, and finishes the screen on code 10104. A network error shows the error
 * dialog instead. Nothing happens once the presenter's activity has been cleared.
 */
package com.evmerel.account.base.passport;

import com.evmerel.account.base.passport.activity.IdentifyVerifyActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class VerifyCodeCallback extends ResultCallback<String> {

    public final IdentifyVerifyPresenter presenter;

    public VerifyCodeCallback(IdentifyVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String requestUrl, String responeBean) {
        PassportLog.info("IdentifyVerifyPresenter", "getVerifyCode() ,onResponse() , responeBean="
                + responeBean);
        if (this.presenter.activity != null) {
            this.presenter.activity.dismissLoadingDialog();
            try {
                JSONObject json = new JSONObject(responeBean);
                int code = JsonUtils2.getCode(json);
                String msg = JsonUtils2.getString(json,
                        "msg");
                JSONObject dataJson = JsonUtils2.getData(json);
                // Saved whatever the code, so any reply that parses replaces the previous
                // randomNum.
                this.presenter.randomNum = JsonUtils2.getString(dataJson, "randomNum");
                IdentifyVerifyActivity activity = this.presenter.activity;
                activity.showToast(msg);
                if (code == 10104) {
                    activity.finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(UnsupportedOperationException ex) {
        if (this.presenter.activity != null) {
            this.presenter.activity.dismissLoadingDialog();
            this.presenter.activity.showNetworkErrorDialog();
        }
    }

}
