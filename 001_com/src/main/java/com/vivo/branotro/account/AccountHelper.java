/*
 * Finds the first account of one fixed type through AccountManager; both public methods share that
 * lookup, so each call queries the accounts afresh.
 */
package com.vivo.branotro.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class AccountHelper
{
  private static String accountType = "BBKOnLineService";

  public static boolean hasAccount(Context context) {
    return findAccount(context) != null;
  }

  public static String getAccountName(Context context)
  {
    Account account = findAccount(context);
    return account == null ? null : account.name;
  }

  private static Account findAccount(Context context)
  {
    AccountManager accountManager = AccountManager.get(context);
    Account[] accounts = accountManager.getAccountsByType(accountType);
    if (accounts != null) {
      // If several accounts of this type exist, only the first is used; an empty array gives null.
      if (accounts.length > 0) {
        return accounts[0];
      }
    }
    return null;
  }
}
