package com.evmerel.account.base;

import com.evmerel.account.base.listener.IAccountIdentifierCallback;

/**
 * Keeps the identifier callback the app registers (BBKAccountManager.registerIdentifierCallback)
 * for the requests that add imei and vaid; null until one is registered.
 */
public final class IdentifierHolder {
    private static final IdentifierHolder INSTANCE = new IdentifierHolder();

    public volatile IAccountIdentifierCallback callback;

    private IdentifierHolder() {
    }

    public static IdentifierHolder getInstance() {
        return INSTANCE;
    }
}
