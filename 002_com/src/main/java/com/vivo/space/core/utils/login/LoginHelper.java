package com.vivo.space.core.utils.login;

import android.content.Context;

/**
 * Runs a method after sign-in, under the names these screens call: target's method of that name
 * is invoked with args once the user is signed in (at once when already signed in). The work is
 * account2's LoginHelper; tag names the page that asked.
 */
public final class LoginHelper {

    private static final LoginHelper INSTANCE = new LoginHelper();

    private LoginHelper() {
    }

    public static LoginHelper getInstance() {
        return INSTANCE;
    }

    public static boolean isLoggedIn() {
        return account2.LoginHelper.isLoggedIn();
    }

    public void loginAndInvoke(Context context, String tag, Object target, String method, Object... args) {
        account2.LoginHelper.getInstance().runWithTag(context, tag, join(target, method, args));
    }

    public void checkLoginAndInvoke(Context context, String tag, Object target, String method, Object... args) {
        loginAndInvoke(context, tag, target, method, args);
    }

    public void checkLoginAndRun(Context context, String tag, Object target, String method, Object... args) {
        loginAndInvoke(context, tag, target, method, args);
    }

    public void checkLogin(Context context, String tag, Object target, String method, Object... args) {
        loginAndInvoke(context, tag, target, method, args);
    }

    public void sLogin(Context context, String tag, Object target, String method, Object... args) {
        loginAndInvoke(context, tag, target, method, args);
    }

    public void startLogin(Context context, String tag, Object target, String method, Object... args) {
        loginAndInvoke(context, tag, target, method, args);
    }

    public void runAfterLogin(Context context, Object target, String method, Object... args) {
        account2.LoginHelper.getInstance().runWithoutTag(context, join(target, method, args));
    }

    private static Object[] join(Object target, String method, Object[] args) {
        Object[] all = new Object[args.length + 2];
        all[0] = target;
        all[1] = method;
        System.arraycopy(args, 0, all, 2, args.length);
        return all;
    }
}
