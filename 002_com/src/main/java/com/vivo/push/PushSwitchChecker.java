/*
 * Reports the switch as enabled exactly when LoginHelper says a user is logged in.
 */
package com.vivo.push;

import account2.LoginHelper;

public final class PushSwitchChecker {
    public static boolean isEnabled() {
        LoginHelper.getInstance().getClass();
        return LoginHelper.isLoggedIn();
    }
}
