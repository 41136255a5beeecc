/*
 * Registers a presenter with AccountManager for changes to accounts of the listed types, delivered
 * on the main thread with no immediate first call.
 */
package com.evmerel.account.base;

import android.accounts.AccountManager;

public final class AccountsUpdateListenerHelper {
	public static void addListener(AccountManager accountManager,ValidateVivoTokenUpdatePresenter validateVivoTokenUpdatePresenter, String[] accountTypeList) {
	    accountManager.addOnAccountsUpdatedListener(validateVivoTokenUpdatePresenter, null, false, accountTypeList);
    }
}
