package com.evmerel.account.base.passport;

/**
 * A page of the login flow, told when the login ends without an account (cancelled or
 * failed), so it can close.
 */
public interface UserLoginStateListener {
    void onLoginError(int code, AccountInfo2 info);
}
