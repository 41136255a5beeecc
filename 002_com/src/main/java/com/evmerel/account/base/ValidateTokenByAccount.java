/*
 * Builds the "validateToken" command for the account app. fillBundle adds appId and fromPkgName to
 * the request. onResult reads the reply's stat and hands it, with msg and the whole bundle, to
 * CallbackDispatcher.dispatch for the listener. After unregisterListener nulls the listener, later
 * replies are dropped.
 */
package com.evmerel.account.base;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Has the account app validate the logged-in account's token for appId, as a command; the listener
 * hears the answer's stat and msg, with the answer's data.
 */
public final class ValidateTokenByAccount extends BaseCommand {
    public final String fromPkgName;
    public final String appId;
    /**
     * Held weakly so the command does not keep the activity alive; stays null when no activity is
     * given.
     */
    public WeakReference<Activity> activityRef;
    public OnUserInfoReceiveListener listener;

    public ValidateTokenByAccount(String fromPkgName, String appId, Activity activity, OnUserInfoReceiveListener listener) {
        this.fromPkgName = fromPkgName;
        this.appId = appId;
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        }
        this.listener = listener;
    }

    @Override
    public final String getCommandType() {
        return "validateToken";
    }

    @Override
    public final void fillBundle(Bundle bundle) {
        bundle.putString("appId", appId);
        bundle.putString("fromPkgName", fromPkgName);
    }

    @Override
    public final void unregisterListener() {
        cancel();
        // onResult checks this field, so replies that arrive after this point are ignored.
        listener = null;
    }

    @Override
    public final void onResult(String commandId, Bundle bundle) {
        if (listener == null) {
            return;
        }
        // A reply bundle without "stat" is read as 0.
        int stat = bundle.getInt("stat", 0);
        AccountLog.debug(tag, "callBack commandID:" + commandId + ", stat : " + stat);
        CallbackDispatcher.dispatch(stat, bundle.getString("msg"), listener, bundle);
    }
}
