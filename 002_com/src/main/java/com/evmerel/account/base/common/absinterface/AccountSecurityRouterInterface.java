package com.evmerel.account.base.common.absinterface;

import android.app.Activity;

/** Opens the account-security (password) page. */
public interface AccountSecurityRouterInterface {
    void openChangePassword(Activity activity);
}
