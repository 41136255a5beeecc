/*
 * Checks the network, then the phone number, starts the button's countdown and disables the
 * button, then posts the code request. The reply is handled by a BindCodeRequestCallback built on
 * the screen's presenter.
 */
package com.evmerel.account.base.passport.activity;

import android.view.View;

import com.evmerel.account.base.passport.AccountBindPresenter;
import com.evmerel.account.base.passport.BindCodeRequestCallback;
import com.evmerel.account.base.passport.InputValidator;
import com.evmerel.account.base.passport.PassportUtils2;
import com.evmerel.account.base.passport.RequestHelper;
import com.evmerel.account.base.passport.UrlConstants;

import java.util.HashMap;

/**
 * The bind-phone screen's "get code" button: sends a code to the typed phone number and counts
 * down before it can send again.
 */
public final class GetVerifyCodeListener implements View.OnClickListener {
    public final AccountBindPhoneActivity activity;

    public GetVerifyCodeListener(AccountBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneNumberInput.getText();
        // The network check comes first and short-circuits, so with no network the number is not
        // validated.
        if (!activity.ensureNetwork() || !InputValidator.validatePhoneNumber(activity, phone)) {
            return;
        }
        // The countdown starts before the request is sent, so the button stays locked while the
        // request is pending.
        activity.verifyCodeButton.countDownTimer.start();
        activity.verifyCodeButton.setEnabled(false);
        AccountBindPresenter presenter = activity.presenter;
        activity.showLoadingDialog("", true);
        HashMap<String, String> params = new HashMap<>();
        PassportUtils2.putIfNotEmpty(params, "phone", phone);
        PassportUtils2.putIfNotEmpty(params, "areaCode", PassportUtils2.stripPlus(activity.regionCodeText.getText().toString()));
        // Only the screen's own random number goes with this request, whereas the commit button
        // prefers the presenter's.
        PassportUtils2.putIfNotEmpty(params, "randomNum", activity.randomNum);
        activity.addCommonParams(params);
        RequestHelper.request(UrlConstants.sendVerifyCodeUrl, params, new BindCodeRequestCallback(presenter));
    }
}
