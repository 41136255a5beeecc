package com.evmerel.account.base.common.absinterface;

import android.app.Activity;

/** Opens the family (child protection) page. */
public interface AccountFamilyRouterInterface {
    void openChildProtect(Activity activity);
}
