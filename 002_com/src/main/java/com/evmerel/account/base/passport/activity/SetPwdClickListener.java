/*
 * Handles the submit tap on the set-password screen and reads the activity's state at the moment
 * of the click. Once InputValidator accepts the password, registerType 1 sends a phone
 * registration request and every other type sends a password reset. Both requests carry the
 * password encrypted by RsaUtil and the region code passed through PassportUtils2.stripPlus. Both
 * paths show the presenter's loading dialog, merge in the view's common parameters and hand the
 * response to a callback built around the same presenter.
 */
package com.evmerel.account.base.passport.activity;

import android.text.TextUtils;
import android.view.View;

import com.evmerel.account.base.passport.BaseDialogActivity;
import com.evmerel.account.base.passport.CommonParamsManager;
import com.evmerel.account.base.passport.InputValidator;
import com.evmerel.account.base.passport.PassportUtils2;
import com.evmerel.account.base.passport.PresenterHolder;
import com.evmerel.account.base.passport.RegisterCallback;
import com.evmerel.account.base.passport.RequestHelper;
import com.evmerel.account.base.passport.ResetPwdCallback;
import com.evmerel.account.base.passport.RsaUtil;
import com.evmerel.account.base.passport.UrlConstants;

import java.util.HashMap;

import vivo.util.VLog;

public final class SetPwdClickListener implements View.OnClickListener {
    /**
     * Source of all request inputs; its fields are read on each click, so later edits are picked
     * up.
     */
    public final  SetPwdMsgRegisterActivity activity;

    public SetPwdClickListener(SetPwdMsgRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final String newPwd = activity.pwdEditView.getText();

        // A password the validator rejects stops here, and no request is made.
        if (InputValidator.validatePassword(activity, newPwd)) {
            if (activity.registerType == 1) {
                PresenterHolder presenter = activity.presenter;
                String currentPhone = activity.account;
                String currentRegionCode = PassportUtils2.stripPlus(activity.regionCode);
                String code = activity.code;
                String randomNum = activity.randomNum;
                BaseDialogActivity dialogView = presenter.view;
                // With no view on the presenter, the dialog and the common parameters are skipped,
                // but the request is still sent.
                if (dialogView != null) {
                    dialogView.showLoadingDialog(null, true);
                }
                HashMap params = new HashMap<>();
                // e is always set, while the other fields go through putIfNotEmpty.
                PassportUtils2.putIfNotEmpty(params, "phone", currentPhone);
                params.put("e", "3");
                PassportUtils2.putIfNotEmpty(params, "pwd", RsaUtil.encrypt(newPwd));
                PassportUtils2.putIfNotEmpty(params, "randomNum", randomNum);
                PassportUtils2.putIfNotEmpty(params, "code", code);
                PassportUtils2.putIfNotEmpty(params, "areaCode", currentRegionCode);
                BaseDialogActivity paramsView = presenter.view;
                if (paramsView != null) {
                    // The map returned by addCommonParams replaces params and is the one that gets
                    // sent.
                    params = (HashMap) paramsView.addCommonParams(params);
                }
                // authAppRandomNum is added after the common parameters and only when the
                // presenter holds a non-empty value.
                if (!TextUtils.isEmpty(presenter.authAppRandomNum)) {
                    params.put("authAppRandomNum", presenter.authAppRandomNum);
                }
                RequestHelper.request(UrlConstants.REGISTER_URL, params, new RegisterCallback(presenter));

            } else {
                // Any registerType other than 1 takes this reset path, sending the account under
                // the account key.
                PresenterHolder presenter = activity.presenter;
                String currentEmail = activity.account;
                String currentRegionCode = PassportUtils2.stripPlus(activity.regionCode);
                String randomNum = activity.randomNum;
                BaseDialogActivity dialogView = presenter.view;
                if (dialogView != null) {
                    dialogView.showLoadingDialog(null, true);
                }
                HashMap params = android.support.v4.media.d_2.b("account", currentEmail, "regionCode", "CN");
                params.put("areaCode", currentRegionCode);
                CommonParamsManager.getInstance();
                // Unlike the register path, e and pwd are added only for a non-empty password, and
                // randomNum is put even when it is null.
                if (!TextUtils.isEmpty(newPwd)) {
                    params.put("e", "3");
                    params.put("pwd", RsaUtil.encrypt(newPwd));
                } else {
                    VLog.i("CommonParamsPassWordImpl", "addCommonParams  null");
                }
                params.put("randomNum", randomNum);
                BaseDialogActivity paramsView = presenter.view;
                // Falls back to the unmerged map when the presenter has no view.
                HashMap requestParams = paramsView != null ? (HashMap) paramsView.addCommonParams(params) : params;
                RequestHelper.request(UrlConstants.RESET_PWD_URL, requestParams, new ResetPwdCallback(presenter));
            }
        }
    }
}
