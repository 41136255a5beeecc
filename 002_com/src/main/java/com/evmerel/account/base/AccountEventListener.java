package com.evmerel.account.base;

/** Receives the events the account app's service sends over its AIDL connection. */
public interface AccountEventListener {
    /** How many callers wait on this listener; 0 lets the connection close. */
    default int getCount() {
        return getListenerState();
    }

    default int getListenerState() {
        return 0;
    }

    default void onServiceDisconnected() {
    }

    void onAccountVerifyResult(int stat, String msg, String fromContext);

    void onAccountTrustVerifyResult(int stat, String msg, String fromContext, String callback);

    void onAccountsChange(int stat, String msg, String fromContext);

    void onAccountInfoResult(String openId, String vivoToken, String vivoId, boolean vivoIdBound);
}
