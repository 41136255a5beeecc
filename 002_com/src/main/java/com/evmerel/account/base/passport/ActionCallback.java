/*
 * Answers a BaseLoginActivity2.SimPwdResultCallback for a login screen: onSkip submits the account
 * data's random number through the activity's registerRequest, and onLogout does nothing.
 */
package com.evmerel.account.base.passport;

public final class ActionCallback implements BaseLoginActivity2.SimPwdResultCallback {

    public final BaseLoginActivity activity;
    public final ExtendedAccountInfo data;

    public ActionCallback(BaseLoginActivity activity,
                   ExtendedAccountInfo data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onSkip() {
        activity.registerRequest.submitRandomNum(data.getRandomNum());
    }

    @Override
    public void onLogout() {
        // Nothing to do on logout.
    }
}
