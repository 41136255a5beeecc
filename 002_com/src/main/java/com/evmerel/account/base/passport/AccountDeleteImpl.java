/*
 * Implements AccountDeleteInterface by starting AccountDeleteActivity from the given activity with
 * an explicit intent and no extras.
 */
package com.evmerel.account.base.passport;

import android.app.Activity;
import android.content.Intent;

import com.evmerel.account.base.common.absinterface.AccountDeleteInterface;
import com.evmerel.account.base.passport.activity.AccountDeleteActivity;

/** Opens the passport's AccountDeleteActivity. */
public final class AccountDeleteImpl implements AccountDeleteInterface {
    @Override
    public void openAccountDelete(Activity activity) {
        // The activity must not be null; no result is awaited.
        activity.startActivity(new Intent(activity, AccountDeleteActivity.class));
    }
}
