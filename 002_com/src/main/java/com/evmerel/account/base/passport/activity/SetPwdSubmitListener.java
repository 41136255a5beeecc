/*
 * Submit handler of the OAuth set-password screen. It hides the keyboard, stores the typed
 * password in the activity's fromType field, then validates it and checks the network. If both
 * pass, it shows a loading dialog and posts the encrypted password with the region code to the
 * set-password URL. The reply goes to a SetPwdResponseCallback bound to the activity's presenter.
 */
package com.evmerel.account.base.passport.activity;

import android.view.View;

import com.evmerel.account.base.passport.InputValidator;
import com.evmerel.account.base.passport.LoginPresenter2;
import com.evmerel.account.base.passport.PassportLog;
import com.evmerel.account.base.passport.RegionConfig;
import com.evmerel.account.base.passport.RequestHelper;
import com.evmerel.account.base.passport.RsaUtil;
import com.evmerel.account.base.passport.SetPwdResponseCallback;
import com.evmerel.account.base.passport.UrlConstants;

import java.util.HashMap;

public final class SetPwdSubmitListener implements View.OnClickListener {
    public final OAuthSetPwdActivity activity;

    public SetPwdSubmitListener(OAuthSetPwdActivity oAuthSetPwdActivity) {
        this.activity = oAuthSetPwdActivity;
    }

    @Override 
    public final void onClick(View view) {
        this.activity.hideSoftKeyboard();
        // fromType is written before validation, so it holds the last typed text even when
        // validation fails; SetPwdDialogConfirmListener later reads the same field.
        this.activity.fromType = this.activity.pwdInputLayout.getText().toString();
        if (!InputValidator.validatePassword(this.activity, this.activity.fromType) || !this.activity.ensureNetwork()) {
            return;
        }
        if (this.activity.pwdInputLayout.getText() != null) {
            this.activity.showLoadingDialog(null, true);
            LoginPresenter2 loginPresenter = this.activity.presenter;
            loginPresenter.getClass();
            HashMap<String, String> params = new HashMap<>();
            PassportLog.info("Device", "sCountry=" + RegionConfig.country);
            params.put("regionCode", RegionConfig.country);
            params.put("e", "3");
            // Only the RSA-encrypted form of the password goes into the request map, never the
            // plain text.
            params.put("pwd", RsaUtil.encrypt(this.activity.fromType));
            RequestHelper requestHelper = RequestHelper.getInstance();
            String url = UrlConstants.setPwdUrl;
            SetPwdResponseCallback setPwdResponseCallback = new SetPwdResponseCallback(loginPresenter);
            requestHelper.getClass();
            RequestHelper.request(url, params, setPwdResponseCallback);
        }
    }
}
