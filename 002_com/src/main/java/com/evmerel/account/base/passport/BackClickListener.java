package com.evmerel.account.base.passport;

import com.evmerel.account.base.passport.activity.OauthManagerActivity;

/**
 * Posted when the binding-state query answers that the session is no longer valid (20002): the
 * Google binding screen, if still open, signs the account out and goes back.
 */
public final class BackClickListener implements Runnable {
    public final ThirdPartyLoginStateCallback callback;

    public BackClickListener(ThirdPartyLoginStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.callbackHolder == null) {
            return;
        }
        OauthManagerActivity activity = callback.callbackHolder.presenter.activity;
        if (activity != null && !activity.isFinishing()) {
            activity.sessionInvalid();
        }
    }
}
