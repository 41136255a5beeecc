package com.vivo.space.utils.action;

import android.content.Context;
import android.content.Intent;

import account2.LoginHelper;

/**
 * Runs a screen's action once the user is signed in, under the names the older screens call.
 * The arguments are {target, method name, method args...}: the named method of the target is
 * invoked at once when the user is signed in, else after the sign-in started here succeeds. The
 * work is account2's LoginHelper, which keeps the pending action.
 */
public final class ActionDispatcher {

    private static final ActionDispatcher INSTANCE = new ActionDispatcher();

    private ActionDispatcher() {
    }

    public static ActionDispatcher getInstance() {
        return INSTANCE;
    }

    /** Replays the action stored before a sign-in, once; a screen calls it when it is created. */
    public void dispatch() {
        LoginHelper.getInstance().resumePendingLogin();
    }

    public void dispatch(Context context, Object[] args) {
        LoginHelper.getInstance().checkLoginAndInvoke(context, args);
    }

    public void checkAndInvoke(Context context, Object[] args) {
        dispatch(context, args);
    }

    public void invokeAfterLogin(Context context, Object[] args) {
        dispatch(context, args);
    }

    /** Opens the account sign-in page. */
    public void login(Context context) {
        LoginHelper.getInstance().login(context, null);
    }

    public boolean isVivoAccountLogin() {
        return LoginHelper.isLoggedIn();
    }

    /** Whether the phone's system account is signed in. */
    public boolean isVivoAccountEnabled() {
        return LoginHelper.getInstance().isAccountReady();
    }

    public void clearPendingAction() {
        LoginHelper.getInstance().clearPendingAction();
    }

    /**
     * A screen's activity result. The sign-in reports through the account callbacks, not through
     * an activity result, so the result is never the dispatcher's: the pending action is replayed
     * when one is stored, and false lets the screen handle the result itself.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        LoginHelper.getInstance().resumePendingLogin();
        return false;
    }

    public boolean dispatch(int requestCode, int resultCode, Intent data) {
        return onActivityResult(requestCode, resultCode, data);
    }

    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        return onActivityResult(requestCode, resultCode, data);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return onActivityResult(requestCode, resultCode, data);
    }

    public boolean dispatchResult(Integer requestCode, Integer resultCode, Intent data) {
        return onActivityResult(requestCode, resultCode, data);
    }
}
