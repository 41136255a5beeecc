package com.evmerel.account.base;

/** Hears the result of a password check. */
public interface OnPasswordInfoVerifyListener {
    void onPasswordInfoVerifyResult(String result);
}
