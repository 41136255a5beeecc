package com.evmerel.account.base;

/**
 * Told, on the main thread, the account data the account app's service answered with: the open
 * id, the token, the account name, and whether it came on the main thread.
 */
public interface OnAccountDataListener {
    void onAccountInfo(String openId, String token, String accountName, boolean inMainThread);
}
