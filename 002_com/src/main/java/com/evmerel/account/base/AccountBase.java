/*
 * Reads and writes the signed-in user's data through Android's AccountManager, operating on the
 * first account of one fixed account type, which getNativeAccount looks up again on every call.
 * Most getters are thin wrappers over getAccountInfo, which returns null when no such account
 * exists or the lookup throws, so callers cannot tell "not logged in" from "no value stored".
 * getToken falls back from the cached auth token to a user-data value and copies that value into
 * the cache. login chooses between a launcher intent, the account main screen and
 * AccountManager.addAccount, depending on what the account app supports and whether an account is
 * already present.
 */
package com.evmerel.account.base;

import ai.b_2;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmerel.account.base.absinterface.AccountInfoInterface;
import com.evmerel.account.base.common.AccountBaseLib;
import com.evmerel.account.base.utils.AccountUtils;
import com.vivo.md5.Wave;

import java.net.URLDecoder;
import java.util.ArrayList;

public class AccountBase implements AccountInfoInterface {

    private static final String TAG = "AccountBase";

    private Context mContext;

    /**
     * Lazily created singleton, marked volatile so that the double-checked locking in getInstance
     * publishes a fully constructed object to other threads.
     */
    private static volatile AccountBase mAccountBase;

    private AccountBase() {
        // The context is read once here and kept for the singleton's lifetime, while
        // getAccountRegionCode, getNativeAccount, accountRemove and getAccountInfo fetch it from
        // AccountBaseLib on each call instead.
        mContext = AccountBaseLib.getContext();
    }

    public static AccountBase getInstance() {
        // The first, unsynchronized check skips locking once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each creating an instance.
        if (mAccountBase == null) {
            synchronized (AccountBase.class) {
                if (mAccountBase == null) {
                    mAccountBase = new AccountBase();
                }
            }
        }
        return mAccountBase;
    }

    @Override
    public String getOpenid() {
        return getAccountInfo("openid");
    }

    public String getRetrievedInfo() {
        return getAccountInfo("retrievedinfo");
    }

    public String getvivotoken() {
        return getAccountInfo("vivotoken");
    }

    public void setVivoToken(String authtoken) {
        // Writes under the key "vivoToken", which is the same key that getToken reads when it
        // falls back from the cached auth token.
        updateAccountInfo("vivoToken", authtoken);
    }

    @Override
    public String getAccountNameType() {
        return getAccountInfo("accountNameType");
    }

    @Override
    public String getAccountRegionCode() {
        Account account = getNativeAccount();
        AccountManager accountManager = AccountManager.get(AccountBaseLib.getContext());
        String regionCode;
        // Unlike getAccountInfo, a missing account yields an empty string rather than null, and
        // this read sits outside any exception handling.
        if (account != null) {
            regionCode = accountManager.getUserData(account, "regionCode");
        } else {
            regionCode = "";
        }
        b_2.e(TAG, "getAccountRegionCode regioncode:" + regionCode);
        return regionCode;
    }

    public Account getNativeAccount() {
        try {
            AccountManager accountManagerEx = AccountManager.get(AccountBaseLib.getContext());
            Account[] accounts = accountManagerEx.getAccountsByType("BBKOnLineService");
            // Only the first account of the type is used; with none registered the method returns
            // null, which isLogin and every accessor treat as logged out.
            if (accounts.length > 0) {
                Account account = accounts[0];
                return account;
            }
        } catch (Exception e) {
            // Any exception from the account lookup is logged and also reported as null.
            b_2.d(TAG, "", e);
        }
        return null;
    }

    public void accountRemove() {
        b_2.a(TAG, "accountRemove start");
        try {
            AccountManager accountManager = AccountManager.get(AccountBaseLib.getContext());
            // The removal is requested without a callback or handler, so the "accountRemove
            // success" log only means the request was issued, not that the account is already
            // gone.
            accountManager.removeAccount(getNativeAccount(),null,null);
            b_2.a(TAG, "accountRemove success");
        } catch (Exception e) {
            b_2.d(TAG, "", e);
            b_2.a(TAG, "accountRemove error");
        }
    }

    public void childAccountLogin(String pkgName,Context context) {
        try {
            String action = "com.evmerel.account.ACCOUNT_MAIN_LAUNCHER";
            // Opens the account app's main launcher for the given package and marks the request as
            // coming from a failed automatic login; the caller's context string is sent along.
            Intent intent = new Intent(action);
            intent.setPackage("com.evmerel.account");
            intent.putExtra("loginpkgName", pkgName);
            intent.putExtra("fromDetail","autoLoginFailed");
            intent.putExtra("fromcontext",context.toString());
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, and
            // starting an activity from a non-Activity context without it throws, which the catch
            // below would swallow.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            b_2.d(TAG, "", e);
        }
    }

    public String getPassword() {
        try {
            Account account = getNativeAccount();
            if (account == null) {
                return null;
            }
            AccountManager accountManager = AccountManager.get(mContext);
            String password = accountManager.getPassword(account);
            return password;
        } catch (Exception e) {
            b_2.d(TAG, "", e);
        }
        return null;
    }

    String getAuthToken() {
        try {
            Account account = getNativeAccount();
            if (account == null) {
                return null;
            }
            AccountManager accountManager = AccountManager.get(mContext);
            // peekAuthToken only reads the cached token and never prompts or contacts the
            // authenticator, so it yields null when nothing has been cached.
            String userData = accountManager.peekAuthToken(account, "BBKOnLineServiceAuthToken");
            return userData;
        } catch (Exception e) {
            b_2.d(TAG, "", e);
        }
        return null;
    }

    public void setAuthToken(String authtoken) {
        try {
            Account account = getNativeAccount();
            if (account == null) {
                return;
            }

            AccountManager accountManager = AccountManager.get(mContext);
            accountManager.setAuthToken(account, "BBKOnLineServiceAuthToken", authtoken);
        } catch (Exception e) {
            b_2.d(TAG, "", e);
        }
    }

    /**
     * Returns the cached auth token if non-empty; otherwise reads the "vivoToken" user data and
     * caches it. Example: cache empty and user data "abc" gives "abc", and the next call finds
     * "abc" in the cache.
     */
    public String getToken() {
        String token = getAuthToken();
        if (TextUtils.isEmpty(token)) {
            token = getAccountInfo("vivoToken");
            // If the fallback is also empty, that empty or null value is still written as the
            // cached token.
            setAuthToken(token);
        }
        return token;
    }

    @Override
    public String getSignKey() {
        ArrayList<String> args = new ArrayList<>();
        args.add(mContext.getPackageName());
        // getInstance() is this same singleton, so this is simply the account's name.
        String userName = getInstance().getUserName();
        // "-1" is returned when there is no user name or when Wave.b throws.
        String key = "-1";
        if (AccountUtils.isNotEmpty(userName)) {
            args.add(userName);
            try {
                key = Wave.b(mContext, args);
                // If Wave.b succeeds but decoding throws, key keeps the undecoded Wave.b result
                // rather than reverting to "-1".
                key = URLDecoder.decode(key, "utf-8");
            } catch (Exception e) {
                b_2.d(TAG, "", e);
            }
        }
        return key;
    }

    /**
     * Read the locally stored info of the logged user for the given key
     */
    @Override
    public String getAccountInfo(String key) {
        try {
            Account a = getNativeAccount();
            AccountManager accountManager = AccountManager
                    .get(AccountBaseLib.getContext());
            if (a == null) {
                return null;
            }
            b_2.a(TAG, "getAccountInfo key: " + key);
            // getUserData returns null for a key that was never stored, the same result as having
            // no account.
            String userData = accountManager.getUserData(a, key);
            return userData;
        } catch (Exception e) {
            b_2.d(TAG, "", e);
        }
        return null;
    }

    /**
     * update the logged user's information for the specific key locally
     */
    @Override
    public void updateAccountInfo(String key, String value) {
        try {
            Account account = getNativeAccount();
            // With no account the write is silently dropped, so nothing can be stored before
            // login.
            if (account == null) {
                return;
            }

            b_2.a(TAG, "updateAccountInfo key : " + key);

            AccountManager accountManager = AccountManager.get(mContext);
            accountManager.setUserData(account, key, value);
        } catch (Exception e) {
            b_2.d(TAG, "", e);
        }
    }

    @Override
    public String getvivoToken() {
        String token = getAccountInfo("vivotoken");
        // The stored token is used only when it is non-empty and the account app supports AIDL.
        // Example: a token is present but AIDL is unsupported, so getToken decides the result
        // instead.
        if (TextUtils.isEmpty(token) || !AccountUtils.isAccountAppSupportAIDL()) {
            return getToken();
        }
        return token;
    }

    @Override
    public String getPhonenum() {
        return getPhonenum(false);
    }

    @Override
    public String getPhonenum(boolean encode) {
        String phoneNum = getAccountInfo("phonenum");
        if (!encode) {
            return phoneNum;
        }
        String encryptNum = getAccountInfo("encryptPhone");
        // The stored masked value wins; lottie.b_2.d runs on the plain number only when none is
        // stored.
        if (TextUtils.isEmpty(encryptNum)) {
            encryptNum = com.airbnb.lottie.b_2.d(phoneNum);
        }
        return encryptNum;
    }

    @Override
    public String getEmail() {
        return getEmail(false);
    }

    @Override
    public String getEmail(boolean encode) {
        String email = getAccountInfo("email");
        if (!encode) {
            return email;
        }
        String encryptEmail = getAccountInfo("encryptEmail");
        if (TextUtils.isEmpty(encryptEmail)) {
            encryptEmail = com.airbnb.lottie.b_2.c(email);
        }
        return encryptEmail;
    }

    @Override
    public boolean isLogin() {
        // Login state is only the presence of an account of the type; no token or password is
        // checked.
        boolean isLogin = getNativeAccount() != null;

        b_2.a(TAG, "account isLogin : " + isLogin);

        return isLogin;
    }

    /**
     * show up the login page for the user to access back
     */
    @Override
    public void login(String pkgName, String detail, String regionCode, Activity context) {
        b_2.a(TAG, "Account not exist. Do login");
        
        // With a null activity nothing is launched and the call only logs.
        if (context == null) {
            b_2.e(TAG, "login(), activity is null !!!");
            
            return;
        }

        // When account-change listeners are registered, a service bind is attempted before any
        // login page is shown.
        if (AidlManager.getInstance().listeners.size() > 0) {
            b_2.a(TAG, "account change listener size > 0");

            AidlManager.getInstance().tryBindService();
        }

        // Three paths: a launcher-capable account app gets the launcher intent with the caller's
        // package and activity class name; otherwise a logged-in user is sent to the account main
        // screen; otherwise an account is added via AccountManager.
        if (AccountUtils.isAccountAppSupportLauncher()) {
            try {
                String action = "com.evmerel.account.ACCOUNT_MAIN_LAUNCHER";
                Intent intent = new Intent(action);
                intent.setPackage("com.evmerel.account");
                intent.putExtra("loginpkgName", context.getPackageName());
                intent.putExtra("fromDetail", context.getClass().getName());
                intent.putExtra("fromcontext", context.toString());
                if (AccountUtils.isPadOrFoldDevice()) {
                    AccountUtils.cancelBreak(context, intent);
                }
                context.startActivity(intent);
            } catch (Exception e) {
                b_2.d(TAG, "", e);
            }
        } else {
            if (isLogin()) {
                try {
                    // This implicit intent names no package, and the method returns whether or not
                    // the launch succeeded.
                    Intent intent = new Intent("com.evmerel.account.ACCOUNT_MAIN_SCREEN");
                    context.startActivity(intent);
                } catch (Exception e) {
                    b_2.d(TAG, "", e);
                }
                return;
            }
            loginFromAddAccount(pkgName, detail, regionCode, context);
        }
    }

    private void loginFromAddAccount(String pkgName, String detail, String regionCode, Activity context) {
        b_2.a(TAG, "loginFromAddAccount()");
        
        if (context == null) {
            return;
        }
        
        try {
            // Defaults cascade: an empty pkgName becomes the activity's package, and an empty
            // detail then becomes pkgName. Example: pkgName "" and detail null in package p both
            // become p.
            if (TextUtils.isEmpty(pkgName)) {
                pkgName = context.getPackageName();
            }
            
            if (TextUtils.isEmpty(detail)) {
                detail = pkgName;
            }
            
            b_2.e(TAG, "login pkgName : " + pkgName + "\tfromDetail : " + detail + "\tactivity : " + context.toString());
            
            AccountManager accountManager = AccountManager.get(context);
            Bundle args = new Bundle();
            args.putString("loginpkgName", pkgName);
            args.putString("fromDetail", detail);
            args.putString("fromcontext", context.toString());
            // regionCode travels under the key "loginJumpPage".
            args.putString("loginJumpPage",regionCode);
            // Passing the activity lets AccountManager start the authenticator's login screen
            // itself; with no callback, the outcome is not observed here.
            accountManager.addAccount("BBKOnLineService", null, null, args, context, null, null);
        } catch (Exception e) {
            b_2.d(TAG, "", e);
        }
    }

    @Override
    public String getUserName() {
        Account account = getNativeAccount();
        return account != null ? account.name  : null;
    }

    /**
     * get the logged user's name, masked when encode is true
     */
    @Override
    public String getUserName(boolean encode) {
        String userName = getUserName();
        if (!encode) {
            return userName;
        }
        // Masking follows the account name type: "phonenum" and "email" prefer the stored masked
        // value, otherwise lottie.b_2.d or c is applied to the user name; any other or empty type
        // returns the unmasked name even when encode is true.
        String type = getAccountNameType();
        if (AccountUtils.isNotEmpty(type)) {
            if (type.equals("phonenum")) {
                String encryptPhone = getAccountInfo("encryptPhone");
                if (TextUtils.isEmpty(encryptPhone)) {
                    return com.airbnb.lottie.b_2.d(userName);
                }
                return encryptPhone;
            } else if (type.equals("email")) {
                String encryptEmail = getAccountInfo("encryptEmail");
                if (TextUtils.isEmpty(encryptEmail)) {
                    return com.airbnb.lottie.b_2.c(userName);
                }
                return encryptEmail;
            }
        }
        return userName;
    }

    /**
     * invalid, no implementation at all
     */
    @Override
    public void removeAccount() {
        
    }

    @Override
    public String getUuid() {
        return getAccountInfo("uuid");
    }

    /**
     * Like the other thin getters, this returns null when no account exists.
     */
    @Override
    public String getSk() {
        return getAccountInfo("sk");
    }
}
