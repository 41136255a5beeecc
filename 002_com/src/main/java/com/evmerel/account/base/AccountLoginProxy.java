/*
 * Picks the AccountLoginInterface implementation that login calls go through. The choice depends
 * on the isVivoPhone check, the account version and whether the SDK runs as a system app.
 * getInstance builds the single proxy lazily, with double-checked locking on the volatile instance
 * field. The constructor runs initLoginImpl, so loginImpl is chosen as soon as the proxy exists.
 * Every path ends with a non-null loginImpl because DefaultAccountLogin is the fallback.
 */
package com.evmerel.account.base;

import com.evmerel.account.base.common.PassportInterfaceProxy;
import com.evmerel.account.base.common.absinterface.AccountLoginInterface;
import com.evmerel.account.base.utils.AccountUtils;

public final class AccountLoginProxy {
    /**
     * Set by initLoginImpl and never null once the constructor has returned.
     */
    public AccountLoginInterface loginImpl;

    public static volatile AccountLoginProxy instance;

    public AccountLoginProxy() {
        // 初始化loginImpl
        initLoginImpl();
    }

    public static AccountLoginProxy getInstance() {
        if (instance == null) {
            synchronized (AccountLoginProxy.class) {
                if (instance == null) {
                    instance = new AccountLoginProxy();
                }
            }
        }
        return instance;
    }

    public final void initLoginImpl() {
        // When isVivoPhone() is false and no passport interface exists, no branch assigns
        // loginImpl, and the final null check supplies the default.
        if (AccountUtils.isVivoPhone()) {
            AccountLog.info("AccountLoginProxy", "isVivoPhone");
            int versionCode = AccountUtils.getAccountVersion();
            // A negative version from getAccountVersion goes straight to the default
            // implementation. Zero and above choose by system-app status.
            if (versionCode < 0) {
                loginImpl = new DefaultAccountLogin();
            } else {
                if (SdkConfig.getInstance().isSystemApp) {
                    AccountLog.info("AccountLoginProxy", "current is system app");
                    // SystemAccountLogin's shared instance is created here with the same double
                    // check, locking on SystemAccountLogin.class, so every system-app caller gets
                    // one object.
                    if (SystemAccountLogin.instance == null) {
                        synchronized (SystemAccountLogin.class) {
                            if (SystemAccountLogin.instance == null) {
                                SystemAccountLogin.instance = new SystemAccountLogin();
                            }
                        }
                    }
                    loginImpl = SystemAccountLogin.instance;
                } else {
                    AccountLog.info("AccountLoginProxy", "current is not system app");
                    loginImpl = AccountLoginFactory.create();
                }
            }
        } else {
            if (PassportInterfaceProxy.getInstance().isPassportInterfaceExist()) {
                AccountLog.info("AccountLoginProxy", "not VivoPhone import SDK");
                loginImpl = PassportInterfaceProxy.getInstance().getAccountLoginImpl();
            }
        }
        if (loginImpl == null) {
            loginImpl = new DefaultAccountLogin();
        }
    }
}
