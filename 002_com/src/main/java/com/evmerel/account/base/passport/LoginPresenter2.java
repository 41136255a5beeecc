package com.evmerel.account.base.passport;

import com.evmerel.account.base.passport.activity.OAuthSetPwdActivity;

/**
 * What the OAuth set-password page's request needs of the page: the page itself, which its answer
 * closes or toasts on, until the page is destroyed.
 */
public final class LoginPresenter2 {
    public OAuthSetPwdActivity activity;

    public LoginPresenter2(OAuthSetPwdActivity activity) {
        this.activity = activity;
    }

    /** The page is gone: a late answer no longer reaches it. */
    public void detach(OAuthSetPwdActivity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }
}
