/*
 * Submits the registration verification request built from the register view's inputs. It checks
 * the phone through InputValidator and requires a non-empty code; on the empty code it shows a
 * toast and stops. Then it shows a loading dialog, builds the request parameters and sends them to
 * REGISTER_VERIFY_URL. A LoginMsgVerifyResponseHandler bound to the same request handles the
 * response.
 */
package com.evmerel.account.base.passport;

import android.text.TextUtils;

import java.util.HashMap;

public final class RegisterSubmitTask implements Runnable {
    public final RegisterRequest presenter;

    public RegisterSubmitTask(RegisterRequest registerPresenter) {
        this.presenter = registerPresenter;
    }

    @Override
    public final void run() {
        String phone = presenter.view.accountInput.getText();
        String code = presenter.view.codeInput.getText();
        if (!InputValidator.validatePhoneNumber(presenter.view, phone)) {
            return;
        }

        if (TextUtils.isEmpty(code)) {
            presenter.view.showToastRes(R.string.accountsdk_register_account_verify_input);
            return;
        }

        String areaCode = presenter.view.regionCodeText.getText().toString();
        // The loading dialog is shown only after both checks pass, so the early returns leave no
        // dialog open.
        presenter.view.showLoadingDialog(null, true);
        final RegisterRequest request = presenter;
        areaCode = PassportUtils2.stripPlus(areaCode);

        HashMap<String, String> reqParam = new HashMap<>();
        PassportUtils2.putIfNotEmpty(reqParam, "phone", phone);
        PassportUtils2.putIfNotEmpty(reqParam, "randomNum", request.randomNum);
        PassportUtils2.putIfNotEmpty(reqParam, "code", code);
        PassportUtils2.putIfNotEmpty(reqParam, "areaCode", areaCode);
        // The authorizing app's random number is added only when the view holds a non-empty one.
        if (!TextUtils.isEmpty(request.view.authRandomNum)) {
            reqParam.put("authAppRandomNum", request.view.authRandomNum);
        }
        if (request.view != null) {
            // The map returned by addCommonParams is used from here on. bizCode and supportReplay
            // are put after it, so they replace any same keys it added.
            reqParam = new HashMap<>(request.view.addCommonParams(reqParam));
        }
        reqParam.put("bizCode", "BC0061");
        reqParam.put("supportReplay", "1");
        RequestHelper.getInstance().request(UrlConstants.REGISTER_VERIFY_URL, reqParam, new LoginMsgVerifyResponseHandler(request));
    }
}
