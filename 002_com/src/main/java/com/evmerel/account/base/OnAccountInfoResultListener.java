package com.evmerel.account.base;

/** Hears the account information asked for (a JSON text). */
public interface OnAccountInfoResultListener {
    void onAccountInfoResult(String result);
}
