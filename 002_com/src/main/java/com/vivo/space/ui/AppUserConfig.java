/*
 * Crash-collector user config that reports network access as allowed exactly when
 * PrivacyUtils.isMainUser() returns false.
 */
package com.vivo.space.ui;

import com.vivo.ic.crashcollector.utils.IUserConfig;
import com.vivo.space.lib.utils.PrivacyUtils;

final class AppUserConfig implements IUserConfig {
    @Override
    public final boolean isUserAllowAccessNet() {
        return !PrivacyUtils.isMainUser();
    }

    public AppUserConfig() {
    }
}
