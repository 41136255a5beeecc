/*
 * Every getter here funnels into getAccountInfo, which reads one string key from the account
 * extras and yields null when the extras or the key are missing. Derived getters choose between an
 * older and a newer key name with AccountUtils.isAccountSupportedExtrasData. When a pre-masked
 * copy is missing, they mask the plain value through AccountEncryptUtils. The login check looks
 * only for an "openid" key, and the login request itself is passed straight to AccountBase.
 */
package com.evmerel.account.base.presenter;

import com.evmerel.account.base.AccountBase;
import android.app.Activity;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmerel.account.base.common.AccountBaseLib;
import com.evmerel.account.base.common.absinterface.AccountInfoInterface;
import com.evmerel.account.base.data.AccountExtrasCompatOperator;
import com.evmerel.account.base.utils.AccountEncryptUtils;
import com.evmerel.account.base.utils.AccountUtils;
import com.evmerel.account.base.utils.VALog;

/**
 * Reads account fields from the account extras of type "BBKOnLineService". Each read builds a
 * fresh AccountExtrasCompatOperator, so no value is cached here. Login is handed to
 * AccountBase.
 */
public class AccountInfoNonSysAppImpl implements AccountInfoInterface {
    public static final String TAG = "AccountInfoNonSysAppImpl";
    public static volatile AccountInfoNonSysAppImpl sAccountInfoNonSysApp;

    /**
     * Lazily creates the single instance with double-checked locking. The first check skips the
     * lock once the instance exists. The second check, inside the lock, stops two threads that
     * both saw null from each building one. The field is volatile, so a reader never sees a partly
     * constructed object.
     */
    public static AccountInfoNonSysAppImpl getInstance() {
        if (sAccountInfoNonSysApp == null) {
            synchronized (AccountInfoNonSysAppImpl.class) {
                if (sAccountInfoNonSysApp == null) {
                    sAccountInfoNonSysApp = new AccountInfoNonSysAppImpl();
                }
            }
        }
        return sAccountInfoNonSysApp;
    }

    @Override
    public boolean isLogin() {
        BaseBundle accountInfo = new AccountExtrasCompatOperator(AccountBaseLib.getContext())
                .getAccountInfoByType("BBKOnLineService");
        // Any "openid" entry counts as logged in, whatever its value, so an empty string still
        // makes this true.
        return accountInfo.containsKey("openid");
    }

    @Override
    public void login(String description, String title, String pkgName, Activity activity) {
        AccountBase.getInstance().login(description, title, pkgName, activity);
    }

    @Override
    public void updateAccountInfo(String key, String value) {

    }

    @Override
    public String getAccountInfo(String key) {
        VALog.i(TAG, "getAccountInfo key: " + key);
        BaseBundle accountInfoBundle = new AccountExtrasCompatOperator(AccountBaseLib.getContext())
                .getAccountInfoByType("BBKOnLineService");
        // A missing extras bundle and a missing key both give null, so callers cannot tell an
        // absent field from an absent account.
        if (accountInfoBundle != null && accountInfoBundle.containsKey(key)) {
            return accountInfoBundle.getString(key);
        }
        return null;
    }

    /**
     * Reads the extras once for all keys instead of once per key. Keys not present are left out of
     * the result rather than stored as null. A missing extras bundle gives an empty Bundle, never
     * null.
     */
    public Bundle getAccountInfos(String[] keys) {
        Bundle bundle = new Bundle();
        BaseBundle accountInfoBundle = new AccountExtrasCompatOperator(AccountBaseLib.getContext())
                .getAccountInfoByType("BBKOnLineService");
        if (accountInfoBundle == null) {
            return bundle;
        }
        for (String key: keys) {
            if (accountInfoBundle.containsKey(key)) {
                bundle.putString(key, accountInfoBundle.getString(key));
            }
        }
        return bundle;
    }

    @Override
    public String getvivoTokenNew() {
        return getAccountInfo("vivotoken");
    }

    @Override
    public void removeAccount() {

    }

    @Override
    public String getSignKey() {
        return null;
    }

    @Override
    public String getvivoToken() {
        // The lower-case "vivotoken" entry wins. Only when it is null or empty is the "vivoToken"
        // spelling read, so a token stored under either key is found.
        String vivotoken = getvivoTokenNew();
        if (!TextUtils.isEmpty(vivotoken)) {
            return vivotoken;
        }
        return getAccountInfo("vivoToken");
    }

    @Override
    public String getVivoId() {
        // With extras-data support the account name is kept under "userName", otherwise under
        // "name". getUserName(false) makes the same choice.
        if (AccountUtils.isAccountSupportedExtrasData()) {
            return getAccountInfo("userName");
        }
        return getAccountInfo("name");
    }

    @Override
    public String getUuid() {
        return getAccountInfo("uuid");
    }

    @Override
    public String getEmail() {
        return getEmail(false);
    }

    @Override
    public String getEmail(boolean isEncrypt) {
        String email = getAccountInfo("email");
        if (!isEncrypt) {
            return email;
        }
        // A masked email already stored in the extras is preferred. If it is null or empty, the
        // plain email is masked locally.
        String encryptEmail = getAccountInfo("encryptEmail");
        if (TextUtils.isEmpty(encryptEmail)) {
            return AccountEncryptUtils.getSecretEmail(email);
        }
        return encryptEmail;
    }

    @Override
    public String getPhonenum() {
        return getAccountInfo("phonenum");
    }

    @Override
    public String getPhonenum(boolean isEncrypt) {
        VALog.d(TAG, " ------ getPhonenum ------ ");
        String phoneNum = getAccountInfo("phonenum");
        if (!isEncrypt) {
            return phoneNum;
        }

        String encryptPhone;
        // The stored masked phone uses a different key depending on extras-data support:
        // "encryptPhonenum" when supported, "encryptPhone" otherwise.
        if (AccountUtils.isAccountSupportedExtrasData()) {
            encryptPhone = getAccountInfo("encryptPhonenum");
        } else {
            encryptPhone = getAccountInfo("encryptPhone");
        }
        if (TextUtils.isEmpty(encryptPhone)) {
            return AccountEncryptUtils.getSecretPhone(phoneNum);
        }
        return encryptPhone;
    }

    @Override
    public String getUserName() {
        return getUserName(false);
    }

    @Override
    public String getUserName(boolean isEncrypt) {
        VALog.d(TAG, " ------ getUserName ------ ");
        if (!isEncrypt) {
            return getAccountInfo(AccountUtils.isAccountSupportedExtrasData() ? "userName" : "name");
        }
        // The masked name follows the account name type. "phonenum" gives the masked phone and
        // "email" gives the masked email, each falling back to local masking. Any other type, or
        // none, leaves the result null. The phone branch reads "encryptPhone" whatever the extras
        // support.
        String accountInfo = getAccountNameType();
        VALog.d(TAG, "account name type is " + accountInfo);
        String encryptName = null;
        if (AccountUtils.isNotEmpty(accountInfo)) {
            if (accountInfo.equals("phonenum")) {
                encryptName = getAccountInfo("encryptPhone");
                if (TextUtils.isEmpty(encryptName)) {
                    encryptName = AccountEncryptUtils.getSecretPhone(getAccountInfo("phonenum"));
                }
            } else if (accountInfo.equals("email")) {
                encryptName = getAccountInfo("encryptEmail");
                if (TextUtils.isEmpty(encryptName)) {
                    encryptName = AccountEncryptUtils.getSecretEmail(getAccountInfo("email"));
                }
            }
        }
        return encryptName;
    }

    @Override
    public String getSk() {
        return getAccountInfo("sk");
    }

    @Override
    public String getOpenid() {
        return getAccountInfo("openid");
    }

    @Override
    public String getAccountNameType() {
        return getAccountInfo("accountNameType");
    }

    @Override
    public String getAccountRegionCode() {
        return getAccountInfo("regionCode");
    }
}
