package com.evmerel.account.base.passport;

import java.util.HashMap;

/**
 * Posted when the login-switch query answers that the session is no longer valid (20002): the
 * stale account is signed out, as the binding screen does, and the switch state is asked again
 * without its token, for the same handler.
 */
public final class SwitchRetryTask implements Runnable {
    public final ThirdPartyLoginStatePresenter presenter;

    public SwitchRetryTask(ThirdPartyLoginStatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        VivoAccountInfoProvider.getInstance().removeAccount();
        PassportLog.info("GoogleOauthLoginPresenter", "--------updateThirdPartyLoginState() retry-------");
        HashMap<String, String> params = new HashMap<>();
        params.put("clientId", "64");
        RequestHelper.request(UrlConstants.THIRD_PARTY_LOGIN_STATE_URL, params, presenter);
    }
}
