package com.evmerel.account.base;

import com.evmerel.account.base.absinterface.AccountInfoInterface;

/**
 * The account as the SDK's own requests and checks read it: the reader AccountManagerProxy chose
 * for this phone (the account app's, the passport SDK's, or the error one). accountImpl and
 * accountInfoInterface are that reader.
 */
public final class AccountInfo2 {
    private static volatile AccountInfo2 sInstance;

    public final AccountInfoInterface accountImpl;
    public final AccountInfoInterface accountInfoInterface;

    private AccountInfo2(AccountInfoInterface reader) {
        this.accountImpl = reader;
        this.accountInfoInterface = reader;
    }

    public static AccountInfo2 getInstance() {
        if (sInstance == null) {
            synchronized (AccountInfo2.class) {
                if (sInstance == null) {
                    sInstance = new AccountInfo2(AccountManagerProxy.getInstance());
                }
            }
        }
        return sInstance;
    }

    public String getOpenid() {
        return accountImpl.getOpenid();
    }

    public String getvivoToken() {
        return accountImpl.getvivoToken();
    }

    /**
     * The newer SDK's token where the reader has one, else the token.
     */
    public String getvivoTokenNew() {
        if (accountImpl instanceof com.evmerel.account.base.common.absinterface.AccountInfoInterface) {
            return ((com.evmerel.account.base.common.absinterface.AccountInfoInterface) accountImpl).getvivoTokenNew();
        }
        return accountImpl.getvivoToken();
    }

    public String getAccountRegionCode() {
        return accountImpl.getAccountRegionCode();
    }

    public String getUuid() {
        return accountImpl.getUuid();
    }

    public String getEmail(boolean encrypt) {
        return accountImpl.getEmail(encrypt);
    }

    public String getAccountInfo(String key) {
        return accountImpl.getAccountInfo(key);
    }
}
