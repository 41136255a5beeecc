package com.evmerel.account.base.common;

import android.content.Context;

/** Holds the application context the account SDK works in; init is called at application start. */
public final class AccountBaseLib {
    private static Context sContext;

    private AccountBaseLib() {
    }

    public static void init(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
