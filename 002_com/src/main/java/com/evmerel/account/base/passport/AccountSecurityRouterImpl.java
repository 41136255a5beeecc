/*
 * Implements the security router by starting the change-password screen from the caller's
 * activity, with no extras.
 */
package com.evmerel.account.base.passport;

import android.app.Activity;
import android.content.Intent;

import com.evmerel.account.base.common.absinterface.AccountSecurityRouterInterface;
import com.evmerel.account.base.passport.activity.ChangePassWordActivity;

/** Opens the passport's ChangePassWordActivity. */
public final class AccountSecurityRouterImpl implements AccountSecurityRouterInterface {
    /**
     * This call expects no result, so the caller is not told whether the password was changed.
     */
    @Override
    public void openChangePassword(Activity activity) {
        activity.startActivity(new Intent(activity, ChangePassWordActivity.class));
    }
}
