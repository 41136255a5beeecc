/*
 * Account reads go through the reader that AccountManagerProxy picked. The screen calls open
 * activities, and results reach the listener lists held here. Token listeners share one system
 * accounts watcher, which is added with the first of them and removed when the last one leaves; on
 * each account change it compares the token with lastToken. The password check is tracked through
 * application lifecycle callbacks that see its screen being destroyed. Each accounts-update
 * listener is paired by index with a system listener that filters accounts by type.
 */
package com.evmerel.account.base;

import com.evmerel.account.base.listener.IAccountIdentifierCallback;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evmerel.account.base.absinterface.AccountInfoInterface;
import com.evmerel.account.base.common.AccountBaseLib;
import com.evmerel.account.base.listener.UnRegisterble;
import com.evmerel.account.base.passport.AccountPassportChangePresenter;
import com.evmerel.account.base.passport.activity.AccountBindPhoneActivity;
import com.evmerel.account.base.passport.activity.AccountInfoActivity;
import com.evmerel.account.base.passport.activity.IdentifyVerifyActivity;
import com.evmerel.account.base.presenter.AccountInfoResultPresenter;
import com.evmerel.account.base.utils.AccountUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's entry to the account: reads it through the account app's accounts (on the maker's
 * phones) or the passport SDK (elsewhere), opens the login, binding and verification screens,
 * and tells registered listeners about account changes and fetched account information.
 */
public final class BBKAccountManager {
    private static final String TAG = "BBKAccountManager";
    /**
     * Only system accounts of this type reach the accounts-update listeners; ofType drops the
     * others.
     */
    private static final String ACCOUNT_TYPE = "BBKOnLineService";
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile BBKAccountManager sInstance;

    /**
     * Copy-on-write lists, so a listener can unregister while the callbacks loop over a snapshot
     * without breaking that loop.
     */
    private final List<OnAccountInfoRemouteResultListener> remoteResultListeners = new CopyOnWriteArrayList<>();
    private final List<OnPasswordInfoVerifyListener> passwordListeners = new CopyOnWriteArrayList<>();
    private final List<OnBBKAccountsUpdateListener> accountsUpdateListeners = new CopyOnWriteArrayList<>();
    /**
     * Runs parallel to accountsUpdateListeners: index i holds the system wrapper of the listener
     * at index i. unRegistBBKAccountsUpdateListener depends on the two lists staying in step, so
     * add to and remove from both together.
     */
    private final List<OnAccountsUpdateListener> systemListeners = new ArrayList<>();
    private final List<OnVivoTokenUpdateListener> tokenListeners = new CopyOnWriteArrayList<>();
    /**
     * The token as the token listeners last heard it; notifyVivoTokenUpdate compares against it
     * and then replaces it.
     */
    private String lastToken;
    /**
     * One system listener serves all token listeners; it is non-null only while it is registered
     * with AccountManager.
     */
    private OnAccountsUpdateListener tokenWatcher;
    /**
     * The package of the password check still waiting for its screen to close; it is cleared on
     * the first destroy, so the listeners hear it once.
     */
    private String verifyingPackage;
    /**
     * Keeps the lifecycle callbacks from being registered more than once.
     */
    private boolean lifecycleWatched;

    private BBKAccountManager() {
    }

    public static BBKAccountManager getInstance() {
        if (sInstance == null) {
            synchronized (BBKAccountManager.class) {
                if (sInstance == null) {
                    sInstance = new BBKAccountManager();
                }
            }
        }
        return sInstance;
    }

    public static BBKAccountManager getInstance(Context context) {
        // Only the first context that arrives is used; later calls with another context leave the
        // base library as it was.
        if (AccountBaseLib.getContext() == null && context != null) {
            AccountBaseLib.init(context);
        }
        return getInstance();
    }

    public void init(Context context) {
        AccountBaseLib.init(context);
    }

    /** The callback whose identifiers the SDK's requests carry. */
    public void registerIdentifierCallback(IAccountIdentifierCallback callback) {
        IdentifierHolder.getInstance().callback = callback;
    }

    /**
     * Fetched on every call, so each read uses whatever reader the proxy holds now.
     */
    private AccountInfoInterface info() {
        return AccountManagerProxy.getInstance();
    }

    /** The account app's version, -1 without it. */
    public int getVersion() {
        return AccountUtils.getAccountVersion();
    }

    public boolean isLogin() {
        return info().isLogin();
    }

    public String getOpenid() {
        return info().getOpenid();
    }

    public String getvivoToken() {
        return info().getvivoToken();
    }

    public String getUserName() {
        return info().getUserName();
    }

    public String getUuid() {
        return info().getUuid();
    }

    public String getSk() {
        return info().getSk();
    }

    public String getSignKey() {
        return info().getSignKey();
    }

    public String getEmail(boolean encrypt) {
        return info().getEmail(encrypt);
    }

    public String getPhonenum(boolean encrypt) {
        return info().getPhonenum(encrypt);
    }

    public void removeAccount() {
        info().removeAccount();
    }

    /** The asked fields of the cached account, by name; a field without a value is left out. */
    public Bundle getCachedUserInfo(String appId, String scene, int type, int flags, String[] fieldNames, Object extra) {
        Bundle bundle = new Bundle();
        // A null field list, or no logged-in account, gives an empty bundle. For example, fields
        // {"openid","email"} with no email stored give a bundle that holds only openid.
        if (fieldNames != null && isLogin()) {
            for (String field : fieldNames) {
                String value = info().getAccountInfo(field);
                if (value != null) {
                    bundle.putString(field, value);
                }
            }
        }
        return bundle;
    }

    /**
     * The cached account's user information for an app and scene: the listener hears success with
     * the fields, or why there are none (not logged in).
     */
    public UnRegisterble getUserInfo(String appId, String scene, OnUserInfoReceiveListener listener) {
        // A one-element array lets the returned UnRegisterble clear the listener that the posted
        // task captured. If it is cleared before the task runs, nothing is delivered.
        final OnUserInfoReceiveListener[] holder = {listener};
        if (isLogin()) {
            Bundle bundle = getCachedUserInfo(appId, scene, 0, 0,
                    new String[]{"openid", "uuid", "name", "nickname", "email", "phonenum", "sk"}, null);
            // The token is not among the asked fields; it is added under its own key after them.
            bundle.putString("vivotoken", getvivoToken());
            // Posted even though the bundle is ready now, so the listener always hears after
            // getUserInfo has returned and on the main handler's thread.
            MainHandler.getHandler().post(() -> {
                if (holder[0] != null) {
                    holder[0].userInfoReceive(new AccountSDKRspCode(AccountSDKRspCode.SUCCESS, "success"), bundle);
                }
            });
        } else {
            MainHandler.getHandler().post(() -> {
                if (holder[0] != null) {
                    holder[0].userInfoReceive(new AccountSDKRspCode(AccountSDKRspCode.NOT_LOGIN, "account is not login"), null);
                }
            });
        }
        // Unregistering only drops the listener; the posted task still runs but delivers nothing.
        return () -> holder[0] = null;
    }

    /** Checks the app's token with the account service; the listener hears the result. */
    public UnRegisterble validateToken(String pkgName, String appId, String token, Activity activity, OnUserInfoReceiveListener listener) {
        return TokenValidator.validateToken(pkgName, appId, token, activity, listener);
    }

    public void registerVivoTokenUpdateListener(OnVivoTokenUpdateListener listener) {
        // Null and repeated listeners are ignored. Each new registration resets lastToken to the
        // current token, so a change made before it is not reported.
        if (listener != null && !tokenListeners.contains(listener)) {
            tokenListeners.add(listener);
            lastToken = getvivoToken();
            watchToken();
        }
    }

    /** Account changes may renew the token: they are watched while token listeners exist. */
    private void watchToken() {
        Context context = AccountBaseLib.getContext();
        // Without a context no watcher is added, and the token listeners then never hear anything.
        if (tokenWatcher != null || context == null) {
            return;
        }
        // Every account change calls notify; the listeners hear false when the token stayed the
        // same.
        tokenWatcher = accounts -> notifyVivoTokenUpdate();
        try {
            // With a null handler AccountManager calls back on the main thread; false means no
            // call for the accounts already present.
            AccountManager.get(context).addOnAccountsUpdatedListener(tokenWatcher, null, false);
        } catch (RuntimeException e) {
            AccountLog.error(TAG, "addOnAccountsUpdatedListener", e);
        }
    }

    public void unRegisterVivoTokenUpdateListener(OnVivoTokenUpdateListener listener) {
        tokenListeners.remove(listener);
        Context context = AccountBaseLib.getContext();
        // The system watcher goes only with the last token listener, and only when a context
        // exists to reach AccountManager.
        if (tokenListeners.isEmpty() && tokenWatcher != null && context != null) {
            try {
                AccountManager.get(context).removeOnAccountsUpdatedListener(tokenWatcher);
            } catch (RuntimeException e) {
                AccountLog.error(TAG, "removeOnAccountsUpdatedListener", e);
            }
            tokenWatcher = null;
        }
    }

    /** Tells the token listeners whether the token changed since they last heard. */
    private void notifyVivoTokenUpdate() {
        String token = getvivoToken();
        // True only for a non-null token that differs from the last one. Last "a", now "b" gives
        // true. Now null gives false but stores null, so a later "a" reports true.
        boolean updated = token != null && !token.equals(lastToken);
        lastToken = token;
        for (OnVivoTokenUpdateListener listener : tokenListeners) {
            listener.onVivoTokenUpdate(updated);
        }
    }

    // ---- screens ----

    public void accountLogin(String pkgName, String fromDetail, String loginJumpPage, Activity activity) {
        info().login(pkgName, fromDetail, loginJumpPage, activity);
    }

    public void accountLoginForExternalApp(String pkgName, String fromDetail, String loginJumpPage, Activity activity) {
        // On the maker's phones the reader's login is used; elsewhere the passport presenter
        // handles logins for external apps.
        if (AccountUtils.isVivoPhone()) {
            accountLogin(pkgName, fromDetail, loginJumpPage, activity);
        } else {
            AccountPassportChangePresenter.getInstance().accountLoginForExternalApp(pkgName, fromDetail, loginJumpPage, activity);
        }
    }

    /** Opens the phone-binding screen; bindType tells the screen why, slogan is shown on it. */
    public void accountBindPhone(int bindType, String slogan, Activity activity) {
        // No activity means there is nothing to start the screen from, so nothing opens.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AccountBindPhoneActivity.class);
        intent.putExtra("bindType", bindType);
        intent.putExtra("slogan", slogan);
        activity.startActivity(intent);
    }

    /** Opens the account centre. */
    public void toVivoAccount(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, AccountInfoActivity.class));
        }
    }

    /**
     * Opens the password check; when its screen closes, the password listeners hear the
     * package that asked.
     */
    public void verifyPasswordInfo(int type, String pkgName, Activity activity, String extra) {
        if (activity == null) {
            return;
        }
        // Registered before the screen starts, so its destruction is not missed.
        watchVerifyScreen(activity.getApplication());
        // One slot only: a second check before the first screen closes overwrites the package, and
        // the listeners hear the later one.
        verifyingPackage = pkgName;
        Intent intent = new Intent(activity, IdentifyVerifyActivity.class);
        intent.putExtra("verifyType", type);
        intent.putExtra("loginpkgName", pkgName);
        intent.putExtra("extra", extra);
        activity.startActivity(intent);
    }

    private void watchVerifyScreen(Application application) {
        if (lifecycleWatched || application == null) {
            return;
        }
        lifecycleWatched = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                // Fires on the destruction of any check screen, whatever its result. The package
                // is cleared before the loop, so a further destroy does not notify again.
                if (activity instanceof IdentifyVerifyActivity && verifyingPackage != null) {
                    String pkg = verifyingPackage;
                    verifyingPackage = null;
                    for (OnPasswordInfoVerifyListener listener : passwordListeners) {
                        listener.onPasswordInfoVerifyResult(pkg);
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    // ---- account information from the server ----

    public UnRegisterble getAccountInfoForResult(boolean showDialog, Activity activity, OnAccountInfoResultListener listener) {
        // A new presenter for each request, returned so the caller can unregister that request
        // alone.
        AccountInfoResultPresenter presenter = new AccountInfoResultPresenter();
        presenter.getAccountInfoForResult(showDialog, activity, listener);
        return presenter;
    }

    /** Fetches the account information; the remote-result listeners hear it. */
    public void getAccountInfoRemote(boolean showDialog, Activity activity) {
        // Every remote-result listener hears each result, including results of fetches that others
        // started.
        getAccountInfoForResult(showDialog, activity, result -> {
            for (OnAccountInfoRemouteResultListener listener : remoteResultListeners) {
                listener.onAccountInfoResult(result);
            }
        });
    }

    public void getAccountInfoRemote(boolean showDialog, Activity activity, String signKey) {
        getAccountInfoRemote(showDialog, activity);
    }

    // ---- listeners ----

    public void registeonAccountInfoRemouteResultListeners(OnAccountInfoRemouteResultListener listener) {
        // Null and repeated listeners are ignored, so each listener hears each result once.
        if (listener != null && !remoteResultListeners.contains(listener)) {
            remoteResultListeners.add(listener);
        }
    }

    public void unRegistonAccountInfoRemouteResultListeners(OnAccountInfoRemouteResultListener listener) {
        remoteResultListeners.remove(listener);
    }

    public void registeOnPasswordInfoVerifyListener(OnPasswordInfoVerifyListener listener) {
        if (listener != null && !passwordListeners.contains(listener)) {
            passwordListeners.add(listener);
        }
    }

    public void unRegistOnPasswordInfoVerifyListener(OnPasswordInfoVerifyListener listener) {
        passwordListeners.remove(listener);
    }

    /**
     * These listeners live in the passport presenter, not in this manager's lists.
     */
    public void registeOnAccountsChangeListeners(OnAccountsChangeListener listener) {
        AccountPassportChangePresenter.getInstance().registerOnAccountsChangeListeners(listener);
    }

    public void unRegistOnAccountsChangeListeners(OnAccountsChangeListener listener) {
        AccountPassportChangePresenter.getInstance().unRegisterOnAccountsChangeListeners(listener);
    }

    public void registBBKAccountsUpdateListener(OnBBKAccountsUpdateListener listener) {
        registBBKAccountsUpdateListener(listener, false);
    }

    /**
     * Hears changes to the system's accounts of the maker's type; with updateImmediately the
     * listener hears the current accounts at once.
     */
    public void registBBKAccountsUpdateListener(final OnBBKAccountsUpdateListener listener, boolean updateImmediately) {
        // A null listener, a missing context or a repeat registration is a silent no-op; before
        // init, no listener can register.
        Context context = AccountBaseLib.getContext();
        if (listener == null || context == null || accountsUpdateListeners.contains(listener)) {
            return;
        }
        accountsUpdateListeners.add(listener);
        // The wrapper passes on only accounts of ACCOUNT_TYPE.
        OnAccountsUpdateListener systemListener = accounts -> listener.onAccountsUpdated(ofType(accounts));
        systemListeners.add(systemListener);
        try {
            // The pair is already in both lists, so even if adding to AccountManager throws,
            // unregistering still finds it and keeps the indexes aligned.
            AccountManager.get(context).addOnAccountsUpdatedListener(systemListener, null, updateImmediately);
        } catch (RuntimeException e) {
            AccountLog.error(TAG, "addOnAccountsUpdatedListener", e);
        }
    }

    public void unRegistBBKAccountsUpdateListener(OnBBKAccountsUpdateListener listener) {
        // The same index in systemListeners holds this listener's wrapper.
        int index = accountsUpdateListeners.indexOf(listener);
        Context context = AccountBaseLib.getContext();
        // Without a context the listener stays registered in both lists.
        if (index < 0 || context == null) {
            return;
        }
        accountsUpdateListeners.remove(index);
        OnAccountsUpdateListener systemListener = systemListeners.remove(index);
        try {
            AccountManager.get(context).removeOnAccountsUpdatedListener(systemListener);
        } catch (RuntimeException e) {
            AccountLog.error(TAG, "removeOnAccountsUpdatedListener", e);
        }
    }

    /**
     * Never returns null: null input gives an empty array. Accounts of type X and of ACCOUNT_TYPE
     * give an array holding only the latter.
     */
    private static Account[] ofType(Account[] accounts) {
        List<Account> result = new ArrayList<>();
        if (accounts != null) {
            for (Account account : accounts) {
                if (ACCOUNT_TYPE.equals(account.type)) {
                    result.add(account);
                }
            }
        }
        return result.toArray(new Account[0]);
    }
}
