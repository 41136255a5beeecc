/*
 * Keeps one PassportInterface set by init and hands out its login part; before init, or after
 * init(null), the existence check answers false and getAccountLoginImpl returns null.
 */
package com.evmerel.account.base.common;

import com.evmerel.account.base.common.absinterface.AccountLoginInterface;
import com.evmerel.account.base.common.absinterface.PassportInterface;

/** Holds the passport SDK once it has registered itself (its provider does at start). */
public final class PassportInterfaceProxy {
    private static final PassportInterfaceProxy INSTANCE = new PassportInterfaceProxy();
    private PassportInterface passport;

    private PassportInterfaceProxy() {
    }

    public static PassportInterfaceProxy getInstance() {
        return INSTANCE;
    }

    public void init(PassportInterface passport) {
        this.passport = passport;
    }

    public boolean isPassportInterfaceExist() {
        return passport != null;
    }

    public AccountLoginInterface getAccountLoginImpl() {
        // Callers get null both when no passport is set and when the passport itself gives none,
        // and cannot tell the two apart.
        return passport == null ? null : passport.getAccountLoginImpl();
    }
}
