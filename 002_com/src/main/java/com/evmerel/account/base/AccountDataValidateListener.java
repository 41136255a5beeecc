package com.evmerel.account.base;

import android.app.Activity;

/**
 * Waits for the account app's service to hand over the logged-in account's token, then has the
 * presenter validate it for the app that asked.
 */
public final class AccountDataValidateListener implements OnAccountDataListener {
    public final ValidateTokenPresenter presenter;
    public final Activity activity;
    public final String pkgName;
    public final String appId;

    public AccountDataValidateListener(ValidateTokenPresenter presenter, Activity activity, String pkgName, String appId) {
        this.presenter = presenter;
        this.activity = activity;
        this.pkgName = pkgName;
        this.appId = appId;
    }

    @Override
    public final void onAccountInfo(String openId, String token, String accountName, boolean inMainThread) {
        AccountLog.debug("GetOpenidAidl", "onAccountInfo, listener : " + (presenter.listener != null));
        OpenidAidlClient client = OpenidAidlClient.getInstance();
        // Answered once: the client stops holding this listener, so the binding may close.
        if (client.dataListener == this) {
            client.dataListener = null;
        }
        // An unregistered presenter has no listener left to tell.
        if (presenter.listener != null) {
            presenter.validate(pkgName, appId, token, activity, presenter.listener);
        }
    }
}
