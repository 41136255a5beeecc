/*
 * Keeps one process-wide list of account-change listeners and broadcasts change events to them as
 * JSON text. onAccountsChange packs a stat, message and origin into a map, wraps it with
 * PassportUtils.jsonEnclose, and hands the same string to each registered listener. Login requests
 * for other apps are forwarded to VivoAccountInfoProvider.
 */
package com.evmerel.account.base.passport;

import ai.b_2;

import android.app.Activity;

import com.evmerel.account.base.OnAccountsChangeListener;
import com.evmerel.account.base.common.absinterface.AccountChangeInterface;
import com.evmerel.account.base.passport.PassportUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class AccountPassportChangePresenter implements AccountChangeInterface {

    private static final String TAG = "AccountPassportChangePresenter";
    /**
     * volatile together with the double-checked lock in getInstance ensures only one instance is
     * created and published even when threads race on the first call.
     */
    private static volatile AccountPassportChangePresenter INSTANCE;

    private AccountPassportChangePresenter() {

    }

    /**
     * CopyOnWriteArrayList lets the broadcast loop iterate a snapshot, so listeners can register
     * or unregister during dispatch without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<OnAccountsChangeListener> mListeners = new CopyOnWriteArrayList();

    public static AccountPassportChangePresenter getInstance() {
        if (INSTANCE == null) {
            synchronized (AccountPassportChangePresenter.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AccountPassportChangePresenter();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * stat is stored as a string, so 200 arrives as "200". If jsonEnclose returns null, each
     * listener receives null.
     */
    public void onAccountsChange(int stat, String failed, String fromContext) {
        b_2.e(TAG, "onAccountsUpdated ...");
        Map<String, String> map = new HashMap<>();
        b_2.e(TAG, "----- onAccountsChange stat:" + stat + ", msg: " + failed + ", fromcontext: " + fromContext + " -----");
        map.put("stat", String.valueOf(stat));
        map.put("msg", failed);
        map.put("fromcontext", fromContext);
        JSONObject json = PassportUtils.jsonEnclose(map);
        String result = null;
        if (json != null) {
            result = json.toString();
        }
        for (OnAccountsChangeListener listener : mListeners) {
            listener.onAccountsChanged(result);
        }
    }

    @Override
    public void registerOnAccountsChangeListeners(OnAccountsChangeListener listener) {
        b_2.e(TAG, "registBBKAccountsUpdateListener");
        // Null listeners are rejected, and the contains check keeps each listener registered once,
        // so it is notified once per event.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void unRegisterOnAccountsChangeListeners(OnAccountsChangeListener listener) {
        b_2.e(TAG, "unRegistBBKAccountsUpdateListener");
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    @Override
    public void accountLoginForExternalApp(String pkgName, String fromDetail, String loginJumpActivity, Activity fromActivity) {
        VivoAccountInfoProvider.getInstance().login(pkgName, fromDetail, loginJumpActivity, fromActivity);
    }
}
