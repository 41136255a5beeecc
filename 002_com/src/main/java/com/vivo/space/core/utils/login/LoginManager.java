package com.vivo.space.core.utils.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evmerel.account.base.passport.activity.AccountBindPhoneActivity;
import com.vivo.space.lib.sp.SettingPreferences;

/**
 * Sign-in checks under the names these screens call, with the signed-in user's data. The login
 * itself is account2's LoginHelper: it signs the user in when needed and then runs what was asked,
 * a method of the target by name, or the listener's callback with the screen's request code.
 */
public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return account2.LoginHelper.isLoggedIn();
    }

    /**
     * Calls listener.onLoginResult(requestCode) once the user is signed in.
     */
    public void checkLogin(Context context, LoginResultListener listener, int requestCode) {
        account2.LoginHelper.getInstance().login(context, new PendingResult(context, listener, requestCode, false), "deliver");
    }

    /**
     * Calls the target's method of that name once the user is signed in.
     */
    public void checkLogin(Context context, Object target, String method) {
        account2.LoginHelper.getInstance().login(context, target, method);
    }

    public void loginAndInvoke(Context context, Object target, String method) {
        account2.LoginHelper.getInstance().login(context, target, method);
    }

    public void login(Context context, LoginResultListener listener, int requestCode) {
        checkLogin(context, listener, requestCode);
    }

    /**
     * As checkLogin; tag names the page that asked, for the login's source.
     */
    public void login(Context context, String tag, Object target, String method) {
        account2.LoginHelper.getInstance().runWithTag(context, tag, target, method);
    }

    /**
     * Calls listener.onPhoneVerifySuccess(requestCode) when the signed-in account has a bound
     * phone (signing in first when needed). Otherwise the phone binding screen opens for a result
     * with requestCode, and the screen goes on from its onActivityResult.
     */
    public void checkPhoneVerify(Context context, LoginResultListener listener, int requestCode) {
        if (!isLogin()) {
            account2.LoginHelper.getInstance().login(context, new PendingResult(context, listener, requestCode, true), "deliver");
        } else if (SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.ID_VERIFY", false)) {
            listener.onPhoneVerifySuccess(requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(new Intent(context, AccountBindPhoneActivity.class), requestCode);
        }
    }

    /**
     * Forgets the action waiting for a sign-in (the asking screen is going away).
     */
    public void release() {
        account2.LoginHelper.getInstance().clearPendingAction();
    }

    public void clearAccount() {
        account2.LoginHelper.getInstance().clearAccountData();
    }

    public String getOpenId() {
        return account2.UserInfoManager.getInstance().getOpenId();
    }

    public String getUserId() {
        return account2.UserInfoManager.getInstance().getUserId();
    }

    public String getVivoToken() {
        return account2.UserInfoManager.getInstance().getToken();
    }

    public String getTelephone() {
        return account2.UserInfoManager.getInstance().getPhoneNum();
    }

    public String getContactName() {
        return account2.UserInfoManager.getInstance().getUserName();
    }

    /**
     * What runs after the sign-in: account2's LoginHelper calls deliver() by name.
     */
    static final class PendingResult {
        private final Context context;
        private final LoginResultListener listener;
        private final int requestCode;
        private final boolean phoneVerify;

        PendingResult(Context context, LoginResultListener listener, int requestCode, boolean phoneVerify) {
            this.context = context;
            this.listener = listener;
            this.requestCode = requestCode;
            this.phoneVerify = phoneVerify;
        }

        void deliver() {
            if (phoneVerify) {
                getInstance().checkPhoneVerify(context, listener, requestCode);
            } else {
                listener.onLoginResult(requestCode);
            }
        }
    }

    /**
     * Hears the outcome of a check, by the request code the screen passed. The screens name the
     * signed-in event onLoginResult or onLoginSuccess; each implements the one it uses.
     */
    public interface LoginResultListener {
        default void onLoginResult(int requestCode) {
            onLoginSuccess(requestCode);
        }

        default void onLoginSuccess(int requestCode) {
        }

        default void onPhoneVerifySuccess(int requestCode) {
        }
    }

    public interface LoginListener extends LoginResultListener {
    }

    /**
     * A listener that hears the sign-in as a login state change.
     */
    public interface LoginCallback extends LoginResultListener {
        void onLoginStateChanged(int state);

        @Override
        default void onLoginResult(int requestCode) {
            onLoginStateChanged(requestCode);
        }
    }
}
