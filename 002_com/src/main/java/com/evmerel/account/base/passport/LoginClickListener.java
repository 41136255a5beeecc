/*
 * Handles the login button of LoginActivity2. Clicks that PassportUtils.isClickAllowed refuses are
 * ignored. When privacy has been agreed, login starts at once; otherwise the user is asked to
 * confirm first, and login runs only if allowed.
 */
package com.evmerel.account.base.passport;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity2 activity;

    public LoginClickListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PassportUtils.isClickAllowed()) {
            if (AppConfig.getInstance().privacyAgreed) {
                activity.markNetworkAllowed();
                activity.doLogin();
            } else {
                LoginActivity2 loginActivity = activity;
                // policyCheck is passed along with the callback; a refusal leaves the page
                // unchanged.
                loginActivity.requestConfirm(new BaseActivity2.ConfirmCallback() {
                    @Override
                    public void onConfirm(boolean isAllowed) {
                        if (isAllowed) {
                            activity.markNetworkAllowed();
                            activity.doLogin();
                        }
                    }
                }, loginActivity.policyCheck);
            }
        }
    }
}
