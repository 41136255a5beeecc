/*
 * Checks the phone number, then the code, then the network. Only then does it show the loading
 * dialog and post the bind with the screen's identifiers and the common parameters. The reply goes
 * to an AccountBindCallback built on the screen's presenter.
 */
package com.evmerel.account.base.passport.activity;

import android.text.TextUtils;
import android.view.View;

import com.evmerel.account.base.passport.AccountBindCallback;
import com.evmerel.account.base.passport.AccountBindPresenter;
import com.evmerel.account.base.passport.InputValidator;
import com.evmerel.account.base.passport.PassportUtils2;
import com.evmerel.account.base.passport.R;
import com.evmerel.account.base.passport.RequestHelper;
import com.evmerel.account.base.passport.UrlConstants;

import java.util.HashMap;

/**
 * The bind-phone screen's commit button: binds the typed phone number with the code sent to it,
 * using the random number the code request gave (or the one the screen was started with).
 */
public final class CommitVerifyCodeListener implements View.OnClickListener {
    public final AccountBindPhoneActivity activity;

    public CommitVerifyCodeListener(AccountBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneNumberInput.getText();
        String code = activity.verifyCodeInput.getText();
        // Each failed check returns before any dialog is shown, so there is no loading state to
        // undo. An invalid phone is reported before an empty code.
        if (!InputValidator.validatePhoneNumber(activity, phone)) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            activity.showToastRes(R.string.accountsdk_register_account_verify_input);
            return;
        }
        if (!activity.ensureNetwork()) {
            return;
        }
        AccountBindPresenter presenter = activity.presenter;
        // The presenter's value wins when it is non-empty. Example: presenter.randomNum empty and
        // activity.randomNum "r1" sends r1; once the presenter holds "r2", r2 is sent.
        String randomNum = TextUtils.isEmpty(presenter.randomNum) ? activity.randomNum : presenter.randomNum;
        activity.showLoadingDialog("", true);
        HashMap<String, String> params = new HashMap<>();
        PassportUtils2.putIfNotEmpty(params, "phone", phone);
        PassportUtils2.putIfNotEmpty(params, "code", code);
        PassportUtils2.putIfNotEmpty(params, "randomNum", randomNum);
        // The area code is read from the region label at click time and passed through stripPlus
        // before it is sent.
        PassportUtils2.putIfNotEmpty(params, "areaCode", PassportUtils2.stripPlus(activity.regionCodeText.getText().toString()));
        PassportUtils2.putIfNotEmpty(params, "openid", activity.openid);
        PassportUtils2.putIfNotEmpty(params, "vivotoken", activity.vivoToken);
        activity.addCommonParams(params);
        RequestHelper.request(UrlConstants.commitVerifyCodeUrl, params, new AccountBindCallback(presenter));
    }
}
