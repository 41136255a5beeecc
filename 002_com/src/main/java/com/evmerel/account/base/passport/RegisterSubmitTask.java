package com.evmerel.account.base.passport;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class RegisterSubmitTask implements Runnable {
    public final RegisterPresenter presenter;

    public RegisterSubmitTask(RegisterPresenter registerPresenter) {
        this.presenter = registerPresenter;
    }

    @Override
    public final void run() {
        String phone = presenter.view.phoneInput.getText();
        String code = presenter.view.codeInput.getText();
        if (!InputValidator.checkPhone(presenter.view, phone)) {
            return;
        }

        if (TextUtils.isEmpty(code)) {
            presenter.view.showToast(R.string.accountsdk_register_account_verify_input);
            return;
        }

        String areaCode = presenter.view.areaCodeText.getText().toString();
        presenter.view.showLoading(null, true);
        final RegisterRequest request = presenter.view.registerRequest;
        areaCode = PassportUtils2.stripPlus(areaCode);

        Map reqParam = new HashMap();
        PassportUtils2.putIfNotEmpty(reqParam, "phone", phone);
        PassportUtils2.putIfNotEmpty(reqParam, "randomNum", request.randomNum);
        PassportUtils2.putIfNotEmpty(reqParam, "code", code);
        PassportUtils2.putIfNotEmpty(reqParam, "areaCode", areaCode);
        if (!(null == request.authActivity || TextUtils.isEmpty(request.authActivity.authRandomNum))) {
            reqParam.put("authAppRandomNum", request.authActivity.authRandomNum);
        }
        if (request.authActivity != null) {
            // The map returned by appendAuthParams is used from here on. bizCode and supportReplay
            // are put after it, so they replace any same keys it added.
            reqParam = request.authActivity.appendAuthParams(reqParam);
        }
        reqParam.put("bizCode", "BC0061");
        reqParam.put("supportReplay", "1");
        RequestHelper.getInstance().request(UrlConstants.REGISTER_VERIFY_URL, reqParam, new LoginMsgVerifyResponseHandler(request));
    }
}
