/*
 * Sends the code request with a fixed business code and the common parameters, then keeps the
 * random number from the reply's data for the login that follows. submitRandomNum replaces that
 * number and runs a RegisterSubmitTask built on this object. Both callbacks do nothing once view
 * is null.
 */
package com.evmerel.account.base.passport;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The SMS-code login requests of a BaseLoginActivity: sending the code, which gives the random
 * number the login carries, and the login itself (RegisterSubmitTask). view is cleared when the
 * screen goes, so late replies do nothing.
 */
public final class RegisterRequest {
    public BaseLoginActivity view;
    public ExtendedAccountInfo accountInfo;
    /**
     * The last random number, set by a code reply that carries one or by submitRandomNum. An empty
     * value in a reply leaves the old one.
     */
    public String randomNum;

    public RegisterRequest(BaseLoginActivity view) {
        this.view = view;
    }

    public final void sendVerifyCode(String phone, String areaCode) {
        if (view == null) {
            return;
        }
        view.showLoadingDialog("", true);
        HashMap<String, String> params = new HashMap<>();
        PassportUtils2.putIfNotEmpty(params, "phone", phone);
        PassportUtils2.putIfNotEmpty(params, "areaCode", areaCode);
        params.put("bizCode", "BC0061");
        view.addCommonParams(params);
        RequestHelper.request(UrlConstants.sendVerifyCodeUrl, params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String url, String response) {
                if (view == null) {
                    return;
                }
                view.dismissLoadingDialog();
                try {
                    JSONObject json = new JSONObject(response);
                    // The random number is taken before the code is checked, so a failed reply
                    // that still carries one replaces the stored value.
                    String sentRandomNum = JsonUtils2.getString(JsonUtils2.getData(json), "randomNum");
                    if (!TextUtils.isEmpty(sentRandomNum)) {
                        randomNum = sentRandomNum;
                    }
                    // On a non-zero code the button's countdown is cancelled and its finish
                    // handler is run as if the time had run out.
                    if (JsonUtils2.getCode(json) != 0) {
                        view.showToast(JsonUtils2.getString(json, "msg"));
                        view.verifyCodeButton.countDownTimer.cancel();
                        view.verifyCodeButton.countDownTimer.onFinish();
                    }
                } catch (Exception e) {
                    // A reply that is not JSON, or any failure while reading it, is only logged;
                    // the dialog has already been dismissed.
                    PassportLog.errorWithThrowable("LoginMsgVerifyPresenter", "getVerifyCode()", e);
                }
            }

            @Override
            public void onError(UnsupportedOperationException ex) {
                if (view != null) {
                    view.dismissLoadingDialog();
                    view.showNetworkErrorDialog();
                }
            }
        });
    }

    /** Logs in again with the random number the simple-password step gave. */
    public final void submitRandomNum(String randomNum) {
        // The field is set before the task is created and run with this object.
        this.randomNum = randomNum;
        new RegisterSubmitTask(this).run();
    }
}
