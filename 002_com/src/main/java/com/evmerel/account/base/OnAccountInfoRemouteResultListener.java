package com.evmerel.account.base;

/** Hears the account information fetched from the server (a JSON text). */
public interface OnAccountInfoRemouteResultListener {
    void onAccountInfoResult(String result);
}
