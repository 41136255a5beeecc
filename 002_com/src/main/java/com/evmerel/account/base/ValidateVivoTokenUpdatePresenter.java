/*
 * Tracks whether the account of type "BBKOnLineService" has a validate token, and notifies
 * registered listeners when that state or the token changes. The lazily created singleton acts as
 * the AccountManager update listener. It registers with AccountManager when the first token
 * listener arrives and unregisters when the list becomes empty. On each account update it reads
 * the token from AccountBase or from AccountInfoProviderLegacy, depending on
 * AccountConfig.useEnvironment. It compares the result with lastPwdState and lastToken. On a
 * change it records the new values, calls LiveDataBus notifyUpdate, then tells each listener
 * whether a token is present.
 */
package com.evmerel.account.base;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.os.Build;
import android.text.TextUtils;

import com.evmerel.account.base.common.AccountBaseLib;
import com.evmerel.account.base.listener.ValidateTokenUpdateInterface;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ValidateVivoTokenUpdatePresenter implements OnAccountsUpdateListener, ValidateTokenUpdateInterface {

    /**
     * Copy-on-write list, so the loop in onAccountsUpdated keeps working while listeners register
     * or unregister at the same time.
     */
    public final CopyOnWriteArrayList<OnVivoTokenUpdateListener> tokenListeners = new CopyOnWriteArrayList();

    /**
     * 0 means no update has been handled yet, 1 means a token was present and -1 means it was
     * empty.
     */
    public final AtomicInteger lastPwdState = new AtomicInteger(0);

    /**
     * Starts as an empty string, matching the value a missing token produces.
     */
    public final AtomicReference<String> lastToken = new AtomicReference<>("");

    public static volatile ValidateVivoTokenUpdatePresenter instance;

    public static ValidateVivoTokenUpdatePresenter getInstance() {
        if (instance == null) {
            synchronized (ValidateVivoTokenUpdatePresenter.class) {
                if (instance == null) {
                    instance = new ValidateVivoTokenUpdatePresenter();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onAccountsUpdated(Account[] accounts) {
        AccountLog.info("ValidateVivoToeknUpdatePresenter", "onAccountsUpdated ...");
        String token = "";
        Account currentAccount = null;
        // Only the first account of the matching type is used, and the loop stops there.
        for (Account account : accounts) {
            if ("BBKOnLineService".equals(account.type)) {
                currentAccount = account;
                AccountLog.debug("ValidateVivoToeknUpdatePresenter", "-------currentLogin Type is account-------");
                if (AccountConfig.getInstance().useEnvironment) {
                               token = AccountBase.getInstance().getAccountInfo("validateToken");
                } else {
                               token = AccountInfoProviderLegacy.getInstance().getAccountInfo("validateToken");
                }
                break;
            }
        }
        // If the array holds no account of that type, the method returns without changing state or
        // notifying anyone.
        if (currentAccount == null) {
            return;
        }
        int currentPwdState = TextUtils.isEmpty(token) ? -1 : 1;

        AccountLog.debug("ValidateVivoToeknUpdatePresenter", "LastPwdState state is: " + lastPwdState.get() + "currentPwdState :" +currentPwdState);
        // Example: a first update with token "abc" finds lastPwdState 0, so listeners get true. A
        // second update with the same "abc" finds state 1 and equal tokens, and nobody is
        // notified. A later empty token gives state -1, and listeners get false.
        if (lastPwdState.get() == 0 || lastPwdState.get() != currentPwdState || !TextUtils.equals(lastToken.get(), token)) {
            lastPwdState.set(TextUtils.isEmpty(token) ? -1 : 1);
            lastToken.set(token);
            LiveDataBus.getInstance().notifyUpdate();
            AccountLog.debug("ValidateVivoToeknUpdatePresenter", "mListeners size is: " + tokenListeners.size());
            for (OnVivoTokenUpdateListener accountUpdateListener : tokenListeners) {
                AccountLog.debug("ValidateVivoToeknUpdatePresenter", "----------------accountUpdateListener---------");
                accountUpdateListener.onVivoTokenUpdate(!TextUtils.isEmpty(token));
            }
        }

    }

    @Override
    public final void registerTokenUpdateListener(OnVivoTokenUpdateListener listener) {
        AccountLog.info("ValidateVivoToeknUpdatePresenter", "registerTokenUpdateListener");
        // The system listener is added only while the list is empty, that is, on the first
        // registration. On API 26 and above it is filtered to the account type through
        // AccountsUpdateListenerHelper; below that it receives all accounts, with
        // updateImmediately false. Failures are logged, and the listener is still added to the
        // list.
        if (tokenListeners.size() == 0) {
            AccountManager accountManager = AccountManager.get(AccountBaseLib.getContext());
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AccountsUpdateListenerHelper.addListener(accountManager, this, new String[]{"BBKOnLineService"});
                } else {
                    accountManager.addOnAccountsUpdatedListener(this, null, false);
                }
            } catch (Exception e) {
                AccountLog.error("ValidateVivoToeknUpdatePresenter", "", e);
            }
        }
        // Null and duplicate listeners are skipped, so each listener is notified at most once per
        // change.
        if (listener != null && !tokenListeners.contains(listener)) {
            tokenListeners.add(listener);
        }
    }

    @Override
    public final void unRegisterTokenUpdateListener(OnVivoTokenUpdateListener listener) {
        AccountLog.info("ValidateVivoToeknUpdatePresenter", "unRegisterTokenUpdateListener");
        if (listener != null) {
            tokenListeners.remove(listener);
        }
        // The system listener is removed whenever the list is empty after this call, even if the
        // given listener was never registered.
        if (tokenListeners.size() == 0) {
            AccountManager accountManager = AccountManager.get(AccountBaseLib.getContext());
            try {
                AccountLog.debug("ValidateVivoToeknUpdatePresenter", "unRegisterTokenUpdateListener remove accountmanager");
                accountManager.removeOnAccountsUpdatedListener(this);
            } catch (Exception e) {
                AccountLog.error("ValidateVivoToeknUpdatePresenter", e);
            }
        }
    }
}
