package com.evmerel.account.base.absinterface;

import com.evmerel.account.base.OnBBKAccountsUpdateListener;

/** Tells listeners when accounts are added or removed. */
public interface AccountLoginInterface {
    void registBBKAccountsUpdateListener(OnBBKAccountsUpdateListener listener, boolean updateImmediately);

    void unRegistBBKAccountsUpdateListener(OnBBKAccountsUpdateListener listener);
}
