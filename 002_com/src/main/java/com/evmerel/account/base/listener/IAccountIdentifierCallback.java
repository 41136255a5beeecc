package com.evmerel.account.base.listener;

/**
 * Hands the account SDK the device identifiers it sends with its requests; the app decides which
 * it may give (an empty string for none).
 */
public interface IAccountIdentifierCallback {
    String getImei();

    String getVaid();
}
