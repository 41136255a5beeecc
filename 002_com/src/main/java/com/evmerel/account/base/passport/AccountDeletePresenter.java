/*
 * Holds the delete-account screen so DeleteAccountCallback can reach its web view and finish it.
 */
package com.evmerel.account.base.passport;

import com.evmerel.account.base.passport.activity.AccountDeleteActivity;

public final class AccountDeletePresenter extends PresenterBase {
    public final AccountDeleteActivity activity;

    public AccountDeletePresenter(AccountDeleteActivity activity) {
        this.activity = activity;
    }
}
