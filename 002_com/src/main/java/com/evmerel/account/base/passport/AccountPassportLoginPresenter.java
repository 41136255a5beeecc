/*
 * Keeps one process-wide list of account-update listeners and forwards Account arrays to them.
 * onAccountsUpdated passes the same array to each registered listener, in registration order.
 */
package com.evmerel.account.base.passport;

import ai.b_2;

import android.accounts.Account;

import com.evmerel.account.base.OnBBKAccountsUpdateListener;
import com.evmerel.account.base.common.absinterface.AccountLoginInterface;

import java.util.concurrent.CopyOnWriteArrayList;

public class AccountPassportLoginPresenter implements AccountLoginInterface {

    private static final String TAG = "AccountPassportLoginPresenter";
    private static volatile AccountPassportLoginPresenter INSTANCE;

    private AccountPassportLoginPresenter() {

    }

    /**
     * Copy-on-write iteration lets listeners register or unregister while onAccountsUpdated is
     * dispatching.
     */
    private CopyOnWriteArrayList<OnBBKAccountsUpdateListener> mListeners = new CopyOnWriteArrayList();

    public static AccountPassportLoginPresenter getInstance() {
        if (INSTANCE == null) {
            synchronized (AccountPassportLoginPresenter.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AccountPassportLoginPresenter();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Listeners receive the caller's array object itself, so changes one listener makes to it are
     * visible to the next.
     */
    public void onAccountsUpdated(Account[] allAccount) {
        b_2.e(TAG, "onAccountsUpdated ...");
        for (OnBBKAccountsUpdateListener listener : mListeners) {
            listener.onAccountsUpdated(allAccount);
        }
    }

    @Override
    public void registBBKAccountsUpdateListener(OnBBKAccountsUpdateListener listener, boolean updateImmediately) {
        b_2.e(TAG, "registBBKAccountsUpdateListener");
        if (listener!= null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void unRegistBBKAccountsUpdateListener(OnBBKAccountsUpdateListener listener) {
        b_2.e(TAG, "unRegistBBKAccountsUpdateListener");
        if (listener!= null) {
            mListeners.remove(listener);
        }
    }
}
