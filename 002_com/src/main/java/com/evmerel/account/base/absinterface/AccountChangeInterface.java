package com.evmerel.account.base.absinterface;

import android.app.Activity;

import com.evmerel.account.base.OnAccountsChangeListener;

/** Tells listeners of account changes, and logs in for another app. */
public interface AccountChangeInterface {
    void registerOnAccountsChangeListeners(OnAccountsChangeListener listener);

    void unRegisterOnAccountsChangeListeners(OnAccountsChangeListener listener);

    void accountLoginForExternalApp(String pkgName, String fromDetail, String loginJumpPage, Activity fromActivity);
}
