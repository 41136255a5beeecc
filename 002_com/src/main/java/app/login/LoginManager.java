/*
 * Keeps the set of logged-in accounts as Signer entries and tracks which one is current by account
 * name. Lookups, removal and re-login walk the accounts list while holding lock, and they match
 * entries by signer.getRequest().account. reLoginAll resends a login for every entry, reports each
 * outcome to the IMNetManager listener, and drops any account whose re-login fails. onLoginOut
 * removes an account and moves the current name to whichever account is now first. Once no
 * accounts remain, it stops the heartbeat and closes the connection.
 */
package app.login;

import android.text.TextUtils;
import android.util.Log;

import im.callback.SendCallback;

import com.vivo.im.util.exception.IMException;

import java.util.ArrayList;
import java.util.Iterator;

import app.im2.IMContext;
import app.im2.IMManager;

import im.signing.Signer;

import im.message.BaseMessage;
import im.message.ChatMessage;

import app.im.receive.IMNetManager;

import app.im.message.LoginSender;

import im.callback.Listener;

import log.ImLogger;

import com.vivo.space.lib.utils.LogUtils;

import app.heartbeat.HbController;

import app.socket.NetManager;

public final class LoginManager {

    /**
     * Signer entries, one per logged-in account; every method here reads or changes the list only
     * inside synchronized (lock), and the searching loops skip null entries.
     */
    public ArrayList accounts;
    public final Object lock;
    /**
     * Name of the current account; "" means none, which makes getCurrentAccount return null. It is
     * volatile so a name set by onLoginOut is visible to other threads without taking lock.
     */
    public volatile String currentAccountName;

    public LoginManager() {
        currentAccountName = "";
        accounts = new ArrayList();
        lock = new Object();
    }

    public final void reLoginAll() {
        synchronized (lock) {
            // Iterates a copy so that accounts removed meanwhile, for example by removeAccount in
            // a failure callback, cannot break this loop with a ConcurrentModificationException.
            ArrayList signers = new ArrayList(accounts);
            Iterator iterator = signers.iterator();
            while (iterator.hasNext()) {
                final Signer signer = (Signer) iterator.next();
                if (signer != null) {
                    (new LoginSender(signer, new SendCallback() {
                        @Override
                        public final void onFailure(BaseMessage message) {
                            try {
                                IMManager.INSTANCE.getImContext();
                                ImLogger.logWarning("LoginImp", "onFail: reLogin failed:userName:" + signer.getRequest().account);
                                // A failed re-login drops the account so later lookups no longer
                                // find it, and the listener is then told through onClose.
                                LoginManager.this.removeAccount(signer.getRequest().account);
                                Listener callback = IMNetManager.getInstance().listener;
                                if (callback != null) {
                                    String userName = signer.getRequest().account;
                                    callback.onClose();
                                } else {
                                    LogUtils.error("LoginImp", "onFail: next为空");
                                }
                            } catch (Exception e) {
                                LogUtils.error("LoginImp", Log.getStackTraceString(e));
                            }
                        }

                        @Override
                        public final void onMessage(ChatMessage message) {
                            // A successful re-login leaves the accounts list unchanged and only
                            // notifies the listener through onReset.
                            ImLogger.logWarning("LoginImp", "reLogin  onSuccess: ");
                            Listener callback = IMNetManager.getInstance().listener;
                            if (callback != null) {
                                callback.onReset();
                            }
                        }
                    }))
                            .send();
                }
            }
        }
    }

    public final void onLoginOut(int code, String userName) {
        // Only code 0 removes the account; any other code leaves both the list and the current
        // name untouched.
        if (code == 0) {
            LogUtils.info("LoginImp", "onLoginOut: delete Acct");
            removeAccount(userName);
            // The current account falls back to the first remaining entry, or to "" when the list
            // is now empty.
            currentAccountName = getFirstAccountName();
            if (TextUtils.isEmpty(currentAccountName)) {
                LogUtils.info("LoginImp", "onLoginOut: stopHB && closeConnect");

                // An IMException while reaching the heartbeat is logged, and the connection is
                // still closed below.
                try {
                    IMContext context = IMManager.INSTANCE.getImContext();
                    HbController heartbeat;
                    // The context is locked only to read accountService; stopHeartbeat itself runs
                    // outside that lock.
                    synchronized (context) {
                        heartbeat = context.accountService;
                    }
                    heartbeat.stopHeartbeat();
                } catch (IMException e) {
                    e.printLog();
                }

                IMNetManager.getInstance();
                NetManager.getInstance().closeConnect();
            }

        }
    }

    /**
     * Removes at most one entry, the first non-null signer whose account equals userName, so a
     * name stored twice needs one call per copy.
     */
    public final void removeAccount(String userName) {
        if (TextUtils.isEmpty(userName)) {
            LogUtils.info("LoginImp", "LoginImp deleteAcct: userName is empty");
        } else {
            synchronized (lock) {
                Iterator iterator = accounts.iterator();

                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    Signer signer = (Signer) iterator.next();
                    if (signer != null && userName.equals(signer.getRequest().account)) {
                        accounts.remove(signer);
                        // Stopping right after the removal keeps the iterator from being advanced
                        // over the changed list, which would throw
                        // ConcurrentModificationException.
                        break;
                    }
                }

            }
        }
    }

    /**
     * Returns the account of entry 0, or "" when the list is empty; onLoginOut uses it to choose
     * the new current account.
     */
    public final String getFirstAccountName() {
        String name = "";

        synchronized (lock) {
            if (accounts.size() > 0) {
                Signer signer = (Signer) accounts.get(0);
                name = signer.getRequest().account;
            }

            return name;
        }
    }

    /**
     * Linear search returning the first non-null signer whose account equals userName, or null
     * when none matches.
     */
    public final Signer findAccount(String userName) {
        synchronized (lock) {
            Iterator iterator = accounts.iterator();

            Signer signer;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                signer = (Signer) iterator.next();
            } while (signer == null || !userName.equals(signer.getRequest().account));

            return signer;
        }
    }

    public final boolean hasLogined(String userName) {
        // Empty or null names return false before findAccount is reached.
        if (TextUtils.isEmpty(userName)) {
            LogUtils.error("LoginImp", "hasLogined: 用户名不能为空");
            return false;
        }

        return findAccount(userName) != null;
    }

    /**
     * Same search as findAccount, keyed by currentAccountName; returns null when no name is set or
     * the named account is no longer in the list.
     */
    public final Signer getCurrentAccount() {
        if (TextUtils.isEmpty(currentAccountName)) {
            return null;
        }

        synchronized (lock) {
            Iterator iterator = accounts.iterator();

            Signer signer;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                signer = (Signer) iterator.next();
            } while (signer == null || !currentAccountName.equals(signer.getRequest().account));

            return signer;
        }
    }

}
