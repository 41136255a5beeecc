package com.evmerel.account.base;

import android.accounts.Account;

/** Hears changes to the system's accounts of the maker's type. */
public interface OnBBKAccountsUpdateListener {
    void onAccountsUpdated(Account[] accounts);
}
