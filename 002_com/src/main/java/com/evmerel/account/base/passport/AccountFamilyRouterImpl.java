/*
 * Implements the family router by starting the child-protection screen from the caller's activity,
 * with no extras.
 */
package com.evmerel.account.base.passport;

import android.app.Activity;
import android.content.Intent;

import com.evmerel.account.base.common.absinterface.AccountFamilyRouterInterface;
import com.evmerel.account.base.passport.activity.ChildProtectCommonActivity;

/** Opens the passport's ChildProtectCommonActivity. */
public final class AccountFamilyRouterImpl implements AccountFamilyRouterInterface {
    @Override
    public void openChildProtect(Activity activity) {
        // This call expects no result, so the caller gets no callback when the screen closes.
        activity.startActivity(new Intent(activity, ChildProtectCommonActivity.class));
    }
}
