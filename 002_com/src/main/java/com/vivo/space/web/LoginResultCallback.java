/*
 * Receives the token check result that MainHandler waits for. It removes the activity's login
 * listener and runs the activity's post-login redirect only for a successful check with code 201.
 */
package com.vivo.space.web;

import account2.LoginHelper;
import account2.TokenVerifyListener;

final class LoginResultCallback implements TokenVerifyListener {
    /**
     * The activity comes from this handler; it is used to find the listener to remove and the
     * activity to redirect.
     */
    final MainHandler handler;

    LoginResultCallback(MainHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onTokenVerified(int code, boolean success) {
        // The listener is removed before the result is examined, so one registration handles at
        // most one callback, whatever the outcome.
        LoginHelper.getInstance().removeListener(WebActivity.getLoginListener(handler.activity));
        if (success && code == 201) {
            WebActivity.postLoginRedirect(handler.activity);
        }
    }
}
