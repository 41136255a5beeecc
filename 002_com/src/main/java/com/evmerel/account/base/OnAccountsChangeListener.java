package com.evmerel.account.base;

/** Hears account changes (a JSON text with the "stat" code). */
public interface OnAccountsChangeListener {
    void onAccountsChanged(String result);
}
