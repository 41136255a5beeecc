/*
 * Handles the result of a token check for the activity. It clears the activity's verifying state
 * and unregisters the activity's listener from LoginHelper. Only when verification failed does it
 * log the user out; resultCode is ignored.
 */
package com.vivo.space.service.customservice;

import account2.LoginHelper;
import account2.TokenVerifyListener;

final class ServiceStateListener implements TokenVerifyListener {
    final CustomServiceActivity activity;

    ServiceStateListener(CustomServiceActivity customServiceActivity) {
        this.activity = customServiceActivity;
    }

    @Override // account2.TokenVerifyListener
    public final void onTokenVerified(int resultCode, boolean verified) {
        CustomServiceActivity customServiceActivity = this.activity;
        CustomServiceActivity.clearTokenVerifying(customServiceActivity);
        LoginHelper.getInstance().removeListener(CustomServiceActivity.getTokenRegister(customServiceActivity));
        if (!verified) {
            CustomServiceActivity.doLogOut2(customServiceActivity, true);
        }
    }
}
