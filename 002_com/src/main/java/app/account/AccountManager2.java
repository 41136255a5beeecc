/*
 * Keeps one process-wide view of the signed-in account. A lazily created BBKAccountManager
 * supplies the login state and credentials, which are copied into an AccountInfo, while a second
 * AccountInfo keeps the values from before the latest refresh or clear. Account-change callbacks
 * are delayed 500 ms onto the main looper, then refresh or clear the info and notify every
 * registered AccountStateListener. login() either starts password verification, which
 * PasswordVerifyListener finishes, or falls back to a plain account login. getCurrentAccountInfo,
 * isLogin and login call initAccountManager first, so the manager can still be created from the
 * passed Context if construction left it null.
 */
package app.account;

import android.accounts.Account;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evmerel.account.base.BBKAccountManager;
import com.evmerel.account.base.OnBBKAccountsUpdateListener;
import com.vivo.live.baselibrary.account.AccountInfo;
import com.vivo.livebasesdk.LiveStreamActivity;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import appcontext.AppContextHolder;
import app.util6.LiveSdkLog;

import vivo.util.VLog;

public final class AccountManager2
{
    /**
     * Registered once, in initAccountManager; the Account array it receives is ignored and the
     * login state is queried again after a delay.
     */
    private final class AccountsUpdateListener
        implements OnBBKAccountsUpdateListener
    {

        @Override
        public final void onAccountsUpdated(Account accounts[])
        {
        	// Each update posts its own runnable to the main-looper handler, so listener callbacks
        	// always run on the main thread, 500 ms after the update.
        	handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                	// Here accountManager is still the outer BBKAccountManager field, because the
                	// local of the same name is only declared on the next line; from there on the
                	// name means the outer AccountManager2.
                	boolean flag = accountManager.isLogin();
                	VLog.i("VivoLive.AccountManager", (new StringBuilder()).append("onAccountsUpdated isLogin = ").append(flag).toString());
                	AccountManager2 accountManager = getOuter();
                	if (flag) {
                		// Refreshing before notifying lets onLoggedIn handlers read the new
                		// credentials through getCurrentAccountInfo.
                		accountManager.refreshAccountInfo();
                		if (accountManager.listeners != null && !accountManager.listeners.isEmpty()) {
                   	        // CopyOnWriteArrayList iterates over a fixed copy, so a listener added
                   	        // or removed during a callback causes no exception and only counts
                   	        // from the next update.
                   	        for (Iterator iterator = accountManager.listeners.iterator(); iterator.hasNext();)
                   	        {
                   	            AccountStateListener accountStateListener = (AccountStateListener)iterator.next();
                   	            accountStateListener.onLoggedIn();
                   	        }

                       }
                	} else {
                		// Clearing first moves the logged-out user's values into the snapshot
                		// before onLoggedOut runs.
                		accountManager.clearAccountInfo();
                		if (accountManager.listeners != null && !accountManager.listeners.isEmpty())
                	        for (Iterator iterator = accountManager.listeners.iterator(); iterator.hasNext();)
                	        {
                	            AccountStateListener accountStateListener = (AccountStateListener)iterator.next();
                	            accountStateListener.onLoggedOut();
                	        }

                	}
                }
            }, 500L);
        }
        
        final AccountManager2 getOuter()
        {
            return AccountManager2.this;
        }

    }


    /**
     * onLoggedIn and onLoggedOut come from the delayed account-update check, while
     * onPasswordVerified comes from PasswordVerifyListener.
     */
    public interface AccountStateListener
    {
        public abstract void onLoggedIn();
        
        public abstract void onLoggedOut();

       
        public abstract void onPasswordVerified();
    }


    /**
     * Double-checked lazy singleton; the first call runs the constructor, which binds the account
     * manager using AppContextHolder's context.
     */
    public static AccountManager2 getInstance()
    {
        if(instance == null)
        {
            synchronized(AccountManager2.class)
            {
                if(instance == null)
                    instance = new AccountManager2();
            }
        }
        return instance;
    }

    /**
     * The lock and the second null check stop two racing threads from creating the manager twice
     * and registering two update listeners. The application context is used so an Activity passed
     * to login is not kept.
     */
    private void initAccountManager(Context context)
    {
        if(accountManager == null)
        {
            synchronized(AccountManager2.class)
            {
                if(accountManager == null)
                {
                    accountManager = BBKAccountManager.getInstance(context.getApplicationContext());
                    accountManager.registBBKAccountsUpdateListener(new AccountsUpdateListener(), false);
                    // Fills accountInfo right away for an already logged-in user, without waiting
                    // for an update callback.
                    if(accountManager.isLogin())
                        refreshAccountInfo();
                }
            }
        }
    }

    /**
     * The snapshot first receives the current values; accountInfo is then overwritten in place
     * only when the token is non-empty, so an empty token leaves the previous fields untouched.
     * Because the object is mutated rather than replaced, references returned earlier by
     * getCurrentAccountInfo see the new values.
     */
    final void refreshAccountInfo()
    {
        publishSnapshot();
        if(!TextUtils.isEmpty(accountManager.getvivoToken()))
        {
            accountInfo.setToken(accountManager.getvivoToken());
            accountInfo.setUuid(accountManager.getUuid());
            accountInfo.setOpenId(accountManager.getOpenid());
            accountInfo.setSk(accountManager.getSk());
            accountInfo.setNickName(accountManager.getUserName());
        }
    }

    /**
     * Copies the five fields into the one snapshot object, so anyone holding that object sees the
     * change.
     */
    private void publishSnapshot()
    {
        if(snapshot != null && accountInfo != null)
        {
            snapshot.setOpenId(accountInfo.getOpenId());
            snapshot.setNickName(accountInfo.getNickName());
            snapshot.setSk(accountInfo.getSk());
            snapshot.setToken(accountInfo.getToken());
            snapshot.setUuid(accountInfo.getUuid());
        }
    }

    /**
     * Replaces the object instead of emptying it, so references handed out earlier keep the old
     * credentials. Example: on logout the snapshot holds the user's token and the current info is
     * blank.
     */
    public final void clearAccountInfo()
    {
        publishSnapshot();
        accountInfo = new AccountInfo();
    }

    @NonNull
    public final AccountInfo getCurrentAccountInfo(Context context)
    {
        initAccountManager(context);
        return accountInfo;
    }

    public final AccountInfo getAccountInfoSnapshot()
    {
        return snapshot;
    }

    /**
     * Returns false both when no manager could be created and when the query throws.
     */
    public final boolean isLogin(Context context)
    {
        initAccountManager(context);
        if(accountManager == null)
        {
            VLog.d("VivoLive.AccountManager", "isLogin, mAccountManager == null");
            return false;
        }
        try
        {
            return accountManager.isLogin();
        }
        catch(Exception exception)
        {
            VLog.e("VivoLive.AccountManager", (new StringBuilder("isLogin, e = ")).append(exception).toString());
            return false;
        }
    }

    /**
     * Flow: logged in and account app version above 24 leads to password verification; anything
     * else leads to accountLogin. Example: account app not installed, so the version stays -1 and
     * a plain login starts.
     */
    public final void login(LiveStreamActivity liveStreamActivity)
    {
        initAccountManager(liveStreamActivity);
        if(accountManager != null)
        {
            if(accountManager.isLogin())
            {
                int versionCode;
                PackageManager packageManager;
                // -1 covers both a null PackageManager and a missing package; either way the
                // version check fails and the plain login path is taken.
                versionCode = -1;
                packageManager = liveStreamActivity.getPackageManager();
                if(packageManager != null)
                    try
                    {
                        PackageInfo packageInfo = packageManager.getPackageInfo("com.evmerel.account", 0);
                        if(packageInfo != null)
                            versionCode = packageInfo.versionCode;
                    }
                    catch(android.content.pm.PackageManager.NameNotFoundException namenotfoundexception)
                    {
                        namenotfoundexception.printStackTrace();
                    }
                // newer account apps verify the password of the logged-in account; older ones fall back to login
                if(versionCode > 24)
                {
                    // Only one verification runs at a time; a second call while one is pending
                    // just returns.
                    if(!verifying)
                    {
                        verifying = true;
                        // The listener is registered before the request so the result cannot
                        // arrive unobserved; it clears verifying and unregisters itself when the
                        // result arrives.
                        PasswordVerifyListener verifyListener = new PasswordVerifyListener(this);
                        accountManager.registeOnPasswordInfoVerifyListener(verifyListener);
                        try
                        {
                            accountManager.verifyPasswordInfo(1, liveStreamActivity.getPackageName(), liveStreamActivity, null);
                        }
                        catch(Exception exception)
                        {
                            LiveSdkLog.error("VivoLive.AccountManager", (new StringBuilder("login catch first exception is :")).append(exception.toString()).toString());
                            // Undoes the setup so a later login can try again.
                            verifying = false;
                            accountManager.unRegistOnPasswordInfoVerifyListener(verifyListener);
                        }
                    }
                    return;
                }
            }
            // Reached when the user is not logged in, or when the account app's version is 24 or
            // lower or unknown.
            try
            {
                accountManager.accountLogin(liveStreamActivity.getPackageName(), "live", "1", liveStreamActivity);
            }
            catch(Exception exception1)
            {
                LiveSdkLog.error("VivoLive.AccountManager", (new StringBuilder("login catch second exception is :")).append(exception1.toString()).toString());
            }
        } else
        {
            VLog.d("VivoLive.AccountManager", "mAccountManager == null || activity == null");
        }
    }

    public final void setAccountInfo(AccountInfo accountinfo)
    {
        accountInfo = accountinfo;
    }

    private static AccountManager2 instance;
    /**
     * Holds the values as they were before the latest refresh or clear; the same object is kept
     * for the singleton's lifetime.
     */
    private AccountInfo snapshot;
    /**
     * Package-private so PasswordVerifyListener can unregister itself; stays null until
     * initAccountManager succeeds.
     */
    BBKAccountManager accountManager;
    private AccountInfo accountInfo;
    /**
     * Thread-safe list iterated by both update paths.
     */
    CopyOnWriteArrayList<AccountStateListener> listeners;
    private Handler handler;
    /**
     * Set by login and reset by PasswordVerifyListener or on a failed request.
     */
    boolean verifying;

    /**
     * The fields are assigned before initAccountManager because its refreshAccountInfo call
     * dereferences accountInfo and snapshot.
     */
    private AccountManager2()
    {
        snapshot = new AccountInfo();
        accountInfo = new AccountInfo();
        handler = new Handler(Looper.getMainLooper());
        listeners = new CopyOnWriteArrayList<AccountStateListener>();
        initAccountManager(AppContextHolder.getContext());
    }
}
