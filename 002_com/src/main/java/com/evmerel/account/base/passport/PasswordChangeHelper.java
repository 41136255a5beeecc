/*
 * Checks the two typed passwords, then posts the encrypted new password with the random numbers
 * and common parameters to the reset address. On code 0 or 10232 the page receives the result and
 * closes. The helper holds the page in activity, and submit and both callbacks check it for null
 * first. After release is called with the same page, a reply that arrives later does nothing.
 */
package com.evmerel.account.base.passport;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.evmerel.account.base.passport.activity.ChangePassWordActivity;

import java.util.HashMap;

/**
 * The change-password screen's request: the new password, typed twice, replaces the old one for
 * the account the random number stands for. The reply goes back to the screen that opened it as
 * "resultCode" (the server's code), "resultData" (the account) and "resultPWD".
 */
public final class PasswordChangeHelper {
    /**
     * Set by the constructor and cleared only by release. The callbacks read it when the reply
     * arrives, not when the request was sent.
     */
    public ChangePassWordActivity activity;

    public PasswordChangeHelper(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    public void submit() {
        if (activity == null) {
            return;
        }
        // Final because the success callback puts this value into the result as resultPWD.
        final String newPwd = activity.newPasswordInput.getText();
        String confirmPwd = activity.confirmPasswordInput.getText();
        // The format check runs before the match check, so an invalid first entry is reported even
        // when the two entries also differ.
        if (!InputValidator.validatePassword(activity, newPwd)) {
            return;
        }
        if (!newPwd.equals(confirmPwd)) {
            Toast.makeText(activity, R.string.accountsdk_password_not_same, Toast.LENGTH_SHORT).show();
            return;
        }
        // Without a network nothing is sent and no loading dialog is shown.
        if (!activity.ensureNetwork()) {
            return;
        }
        activity.showLoadingDialog(null, true);
        HashMap<String, String> params = new HashMap<>();
        params.put("e", "3");
        // The password leaves the device only in RsaUtil's encrypted form, never as typed text.
        PassportUtils2.putIfNotEmpty(params, "pwd", RsaUtil.encrypt(newPwd));
        PassportUtils2.putIfNotEmpty(params, "randomNum", activity.randomNum);
        // The key is added only when the page holds a non-empty auth random number; otherwise it
        // is absent from the request.
        if (!TextUtils.isEmpty(activity.authRandomNum)) {
            params.put("authAppRandomNum", activity.authRandomNum);
        }
        activity.addCommonParams(params);
        RequestHelper.request(UrlConstants.RESET_PWD_URL, params, new ResultCallback<DataResponse<ExtendedAccountInfo>>() {
            @Override
            public void onSuccess(String rawResponse, DataResponse<ExtendedAccountInfo> response) {
                if (activity == null) {
                    return;
                }
                // The dialog is dismissed before the response is checked, so a null reply still
                // clears it but changes nothing else.
                activity.dismissLoadingDialog();
                if (response == null) {
                    return;
                }
                int code = response.getCode();
                // 10232: changed, and the account still has to bind a phone or email.
                if (code == 0 || code == 10232) {
                    // The opener receives RESULT_OK for both 0 and 10232 and must read resultCode
                    // to tell them apart.
                    Intent data = new Intent();
                    data.putExtra("resultCode", code);
                    data.putExtra("resultData", response.data);
                    data.putExtra("resultPWD", newPwd);
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                }
                // Runs for every non-null reply, success or failure, so the server's message is
                // shown either way.
                activity.showToast(response.getMsg());
            }

            @Override
            public void onError(UnsupportedOperationException error) {
                // A transport failure only clears the dialog and shows the network prompt; the
                // typed fields stay as they were.
                if (activity != null) {
                    activity.dismissLoadingDialog();
                    activity.showNetworkErrorDialog();
                }
            }
        });
    }

    /**
     * The reference is cleared only when page is the one this helper holds, so a call with a
     * different page leaves the held page in place.
     */
    public void release(ChangePassWordActivity page) {
        if (activity == page) {
            activity = null;
        }
    }
}
