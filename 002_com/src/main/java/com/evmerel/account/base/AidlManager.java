/*
 * Keeps one process-wide binding to a remote account service, reached through an explicit action
 * and package, and fans the service's callbacks out to registered AccountEventListener objects. A
 * bind method builds the intent, and bindService records that intent and the bind result. Once
 * AidlServiceConnection receives the binder, it posts updateIntent and then registerCallback to
 * the main handler, so the remote side gets the current intent and the AidlCallback. bindIntent,
 * isBound and service are the shared state these steps read and write. unBindService only drops
 * the binding when every listener reports a count of zero.
 */
package com.evmerel.account.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.evmerel.account.aidl.ConnectServiceAIDL;
import com.evmerel.account.aidl.IAccountCallBack;
import com.evmerel.account.base.common.AccountBaseLib;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AidlManager {
    /**
     * Result of the last bindService call; true means the bind was requested, not that the binder
     * has arrived, which is why connection checks also test service.
     */
    public boolean isBound;
    public Intent bindIntent;
    /**
     * Raw list whose items are cast to AccountEventListener on use; copy-on-write, so callbacks on
     * the binder thread iterate a snapshot while listeners are added.
     */
    public final CopyOnWriteArrayList listeners;
    /**
     * Remote interface set in onServiceConnected and cleared on disconnect; null until the binder
     * arrives.
     */
    public ConnectServiceAIDL service;
    public static AidlManager instance;
    public final AidlServiceConnection connection;
    public final AidlCallback callback;

    public AidlManager() {
        AccountLog.info("AIDLManager", "AIDLManager Constructor");
        this.listeners = new CopyOnWriteArrayList();
        this.connection = new AidlServiceConnection();
        this.callback = new AidlCallback();
    }

    public synchronized static AidlManager getInstance() {
        if (instance == null) {
            synchronized (AidlManager.class) {
                if (instance == null) {
                    instance = new AidlManager();
                }
            }
        }
        return instance;
    }

    /**
     * Unlike the other bind methods, this adds an aidlService extra; it is put after bindIntent is
     * assigned, but on the same Intent object, so bindIntent carries it too.
     */
    public final void bindAccountInfoService() {
        AccountLog.info("AIDLManager", "bindService for accountInfo start");
        Intent intent = new Intent("com.evmerel.account.aidlService");
        intent.setPackage("com.evmerel.account");
        intent.putExtra("signKey", AccountBase.getInstance().getSignKey());
        intent.putExtra("PackageName", AccountBaseLib.getContext().getPackageName());
        bindIntent = intent;
        intent.putExtra("aidlService", "accountinforemote");
        // When already connected, rebinding is skipped; instead, after 100 ms the new intent is
        // pushed to the remote side and the callback is registered again.
        if (isBound && service != null) {
            AccountLog.info("AIDLManager", "service is binded already, don't bind again");
            MainHandler.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AidlManager.updateIntent(AidlManager.this, bindIntent);
                    AidlManager.registerCallback(AidlManager.this);
                }
            }, 100);
        } else {
            bindService(bindIntent);
        }
        // Below Android O the service is also started with the same intent after 500 ms; failures
        // are only logged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            MainHandler.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        AccountLog.info("AIDLManager", "startService");
                        AccountBaseLib.getContext().startService(bindIntent);
                    } catch (Exception e) {
                        AccountLog.error("AIDLManager", "", e);
                    }
                }
            }, 500);
        }
        AccountLog.info("AIDLManager", "bindService for accountInfo end");
    }

    public final void bindService(Intent intent) {
        AccountLog.info("AIDLManager", "bindService start");
        bindIntent = intent;
        // BIND_AUTO_CREATE creates the remote service if it is not running; a false return leaves
        // isBound false, so tryBindService will try again.
        isBound = AccountBaseLib.getContext().bindService(bindIntent, this.connection, Context.BIND_AUTO_CREATE);
        AccountLog.info("AIDLManager", "bindService end mIsBind : " + isBound);
    }

    public final void tryBindService() {
        AccountLog.info("AIDLManager", "tryBindService for normal");
        // Bound but still without a binder counts as not connected, so a bind is requested again.
        boolean isConnected = (isBound && service != null);
        AccountLog.info("AIDLManager", "isConnected : " + isConnected);
        if (!isConnected) {
            Intent intent = new Intent("com.evmerel.account.aidlService");
            intent.setPackage("com.evmerel.account");
            intent.putExtra("signKey", AccountBase.getInstance().getSignKey());
            intent.putExtra("PackageName", AccountBaseLib.getContext().getPackageName());
            bindIntent = intent;
            bindService(bindIntent);
        }
    }

    public final void bindNormalService() {
        AccountLog.info("AIDLManager", "bindService for normal");
        Intent intent = new Intent("com.evmerel.account.aidlService");
        intent.setPackage("com.evmerel.account");
        intent.putExtra("signKey", AccountBase.getInstance().getSignKey());
        intent.putExtra("PackageName", AccountBaseLib.getContext().getPackageName());
        bindIntent = intent;
        bindService(bindIntent);
    }

    /**
     * Static helper that takes the manager explicitly, for use from posted runnables. It does
     * nothing below Android O or for a null intent; otherwise it records the intent and forwards
     * it to the remote service if one is held, logging any exception from the remote call.
     */
    public static void updateIntent(AidlManager aidlManager, Intent intent) {
        AccountLog.info("AIDLManager", "updateIntent");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (intent != null) {
                    AccountLog.info("AIDLManager", "updateIntent start");
                    aidlManager.bindIntent = intent;
                    if (aidlManager.service != null) {
                        aidlManager.service.updateIntent(intent);
                    }
                    AccountLog.info("AIDLManager", "updateIntent end");
                }
            }
        } catch (Exception e) {
            AccountLog.error("AIDLManager", "", e);
        }
    }

    public final void unBindService() {
        AccountLog.info("AIDLManager", "unBindService enter start");
        try {
            if (isBound) {
                // Sums each listener's getCount; for example, one listener reporting 2 and another
                // 0 gives 2, so the binding is kept. Only a total of 0 unbinds and clears isBound
                // and bindIntent.
                int i = 0;
                Iterator it = this.listeners.iterator();
                while (it.hasNext()) {
                    i += ((AccountEventListener) it.next()).getCount();
                }
                if (i == 0) {
                    AccountLog.info("AIDLManager", "unBindService do work");
                    AccountBaseLib.getContext().unbindService(this.connection);
                    isBound = false;
                    bindIntent = null;
                } else {
                    AccountLog.info("AIDLManager", "unBindService do nothind");
                }
            }
        } catch (Exception e) {
            AccountLog.error("AIDLManager", "", e);
        }
        AccountLog.info("AIDLManager", "unBindService end");
    }

    /**
     * Registers AidlCallback under this app's package name and sign key; skipped when no binder is
     * held, and exceptions are logged.
     */
    public static void registerCallback(AidlManager aidlManager) {
        try {
            AccountLog.debug("AIDLManager", "registerCallback start");
            if (aidlManager.service != null) {
                aidlManager.service.registerCallBack(AccountBaseLib.getContext().getPackageName(), AccountBase.getInstance().getSignKey(), aidlManager.callback);
            }
            AccountLog.debug("AIDLManager", "registerCallback end");
        } catch (Exception e) {
            AccountLog.error("AIDLManager", "", e);
        }
    }

    public final void addListener(AccountEventListener accountEventListener) {
        AccountLog.info("AIDLManager", "addListener");
        // A listener already in the list, as judged by contains, is not added again.
        if (!(this.listeners == null || this.listeners.contains(accountEventListener))) {
            this.listeners.add(accountEventListener);
        }
    }

    public final class AidlServiceConnection implements ServiceConnection {

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            AccountLog.info("AIDLManager", "onServiceConnected start");
            try {
                // asInterface wraps the binder; if it throws, service keeps its previous value.
                AidlManager.this.service = ConnectServiceAIDL.Stub.asInterface(service);
            } catch (Exception e) {
                AccountLog.error("AIDLManager", "", e);
            }
            // Posted to the main handler so that updateIntent runs before registerCallback, and
            // the remote side has the current intent when the callback is registered.
            MainHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    AidlManager.updateIntent(AidlManager.this, bindIntent);
                    AidlManager.registerCallback(AidlManager.this);
                }
            });
            AccountLog.info("AIDLManager", "onServiceConnected end");
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            AccountLog.info("AIDLManager", "onServiceDisconnected start !!!");
            // With service null, tryBindService will bind again on its next call.
            AidlManager.this.service = null;
            // Every non-null listener is told; CustomVerifyAidlManager, for example, turns this
            // into a -2 result for its own listeners.
            Iterator it = AidlManager.this.listeners.iterator();
            while (it.hasNext()) {
                AccountEventListener accountEventListener = (AccountEventListener) it.next();
                if (accountEventListener != null) {
                    accountEventListener.onServiceDisconnected();
                }
            }
            AccountLog.info("AIDLManager", "onServiceDisconnected end !!!");
        }
    }

    /**
     * Receives calls from the remote process on a binder thread and passes each one, with
     * arguments unchanged, to every listener in list order; a listener that throws stops delivery
     * to the ones after it.
     */
    public final class AidlCallback extends IAccountCallBack.Stub {

        @Override
        public final void onAccountVerifyResult(int stat, String fromContext, String packageName) {
            AccountLog.info("AIDLManager", "onAccountVerifyResult from remote start");
            Iterator it = AidlManager.this.listeners.iterator();
            while (it.hasNext()) {
                ((AccountEventListener) it.next()).onAccountVerifyResult(stat, fromContext, packageName);
            }
            AccountLog.info("AIDLManager", "onAccountVerifyResult from remote end");
        }

        @Override
        public final void onAccountsChange(int stat, String fromContext, String packageName) {
            AccountLog.info("AIDLManager", "onAccountsChange from remote start");
            Iterator it = AidlManager.this.listeners.iterator();
            while (it.hasNext()) {
                ((AccountEventListener) it.next()).onAccountsChange(stat, fromContext, packageName);
            }
            AccountLog.info("AIDLManager", "onAccountsChange from remote end");
        }

        @Override
        public final void onAccountTrustVerifyResult(int result, String verifySource, String verifyResultCode, String packageName) {
            AccountLog.info("AIDLManager", "onAccountTrustVerifyResult from remote start");
            Iterator it = AidlManager.this.listeners.iterator();
            while (it.hasNext()) {
                ((AccountEventListener) it.next()).onAccountTrustVerifyResult(result, verifySource, verifyResultCode, packageName);
            }
            AccountLog.info("AIDLManager", "onAccountTrustVerifyResult from remote end");
        }

        @Override
        public final void onAccountInfoResult(String openid, String vivoToken, String vivoID, boolean flag) {
            AccountLog.info("AIDLManager", "onAccountInfoResult from remote start");
            Iterator it = AidlManager.this.listeners.iterator();
            while (it.hasNext()) {
                ((AccountEventListener) it.next()).onAccountInfoResult(openid, vivoToken, vivoID, flag);
            }
            AccountLog.info("AIDLManager", "onAccountInfoResult from remote end");
        }
    }
}
