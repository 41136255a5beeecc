/*
 * Lists what an account implementation answers: whether a user is logged in, starting a login or
 * removing the account, reading and updating account fields by key, and getters for region, ids,
 * tokens, keys and contact details, some with an encrypt flag.
 */
package com.evmerel.account.base.absinterface;

import android.app.Activity;

/** Reads and changes the logged-in account. */
public interface AccountInfoInterface {
    boolean isLogin();

    void login(String pkgName, String fromDetail, String loginJumpPage, Activity activity);

    void removeAccount();

    void updateAccountInfo(String key, String value);

    String getAccountInfo(String key);

    String getAccountNameType();

    String getAccountRegionCode();

    String getOpenid();

    String getvivoToken();

    String getSignKey();

    String getSk();

    String getUuid();

    String getUserName();

    String getUserName(boolean encrypt);

    String getEmail();

    String getEmail(boolean encrypt);

    String getPhonenum();

    String getPhonenum(boolean encrypt);
}
