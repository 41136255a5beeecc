/*
 * Receives the password verification result started by AccountManager2.login: it clears the
 * manager's verifying flag, unregisters itself, refreshes the account info and then calls
 * onPasswordVerified on each registered listener.
 */
package app.account;

import com.evmerel.account.base.OnPasswordInfoVerifyListener;

import java.util.Iterator;

final class PasswordVerifyListener implements OnPasswordInfoVerifyListener
{
    PasswordVerifyListener(AccountManager2 accountManager) {
        manager = accountManager;
    }

    @Override
    public final void onPasswordInfoVerifyResult(String packName) {
        manager.verifying = false;
        manager.accountManager.unRegistOnPasswordInfoVerifyListener(this);
        manager.refreshAccountInfo();
        if (manager.listeners != null && !manager.listeners.isEmpty())
            for (Iterator iterator = manager.listeners.iterator(); iterator.hasNext();)
            {
                AccountManager2.AccountStateListener accountStateListener = (AccountManager2.AccountStateListener)iterator.next();
                accountStateListener.onPasswordVerified();
            }

    }

    final AccountManager2 manager;
}
