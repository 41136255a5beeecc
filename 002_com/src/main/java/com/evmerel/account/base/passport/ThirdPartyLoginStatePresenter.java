/*
 * Callback for the third-party login switch request. On code 0 the switch data is saved as JSON
 * under "sp_auth_config_switch_login_in" and passed to GoogleOauthSwitchUpdater, which sets the
 * Google OAuth flag. Code 20002 posts a SwitchRetryTask holding this callback to the main thread,
 * and other codes are ignored.
 */
package com.evmerel.account.base.passport;

import thread.HandlerUtils;
import android.content.Context;

import com.evmerel.account.base.common.AccountBaseLib;
import com.google.gson.Gson;

public final class ThirdPartyLoginStatePresenter extends ResultCallback {
    public final GoogleOauthSwitchUpdater switchUpdater;

    public ThirdPartyLoginStatePresenter(GoogleOauthSwitchUpdater switchUpdater) {
        this.switchUpdater = switchUpdater;
    }

    @Override
    public final void onSuccess(String key, Object rsp) {
        DataResponse responeBean = (DataResponse) rsp;
        PassportLog.info("GoogleOauthLoginPresenter", "updateThirdPartyLoginState onResponse ");
        if (responeBean != null) {
            try {
                // A response without data is ignored for every code, including 20002.
                if (responeBean.data != null) {
                    ThirdPartyLoginSwitchResponse bean;
                    switch (responeBean.getCode()) {
                        case 0://成功
                            bean = (ThirdPartyLoginSwitchResponse) responeBean.data;
                            Context context = AccountBaseLib.getContext();
                            // A null bean skips the save, yet applySwitchConfig still runs and
                            // then stores the closed flag.
                            if (null != bean) {
                                Gson gson = new Gson();
                                String switchStr = gson.toJson(bean);
                                PassportUtils.saveString(context, "sp_auth_config_switch_login_in", switchStr);
                            }
                            switchUpdater.applySwitchConfig(bean);
                            break;
                        case 20002:
                            HandlerUtils.getMainHandler().post(new SwitchRetryTask(this));
                            break;
                        default:

                    }
                }
            } catch (Exception e) {
                // Exceptions from casting, serializing or saving are logged and end the handling.
                PassportLog.errorWithThrowable("GoogleOauthLoginPresenter", "", e);
            }
        }
    }

    @Override
    public final void onError(UnsupportedOperationException e) {
        // Failures are only logged; the stored switch state stays as it was.
        PassportLog.debugWithException("GoogleOauthLoginPresenter", "updateThirdPartyLoginState onFailure : ", e);
    }
}
