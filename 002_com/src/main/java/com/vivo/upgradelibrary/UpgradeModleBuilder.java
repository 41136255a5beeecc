/*
 * Holds the upgrade dialogs' style in static fields that the Builder setters write at once. There
 * is no build step, and every Builder instance changes the same shared values.
 */
package com.vivo.upgradelibrary;

import com.vivo.upgradelibrary.common.interfaces.NightMode;

/** Dialog style of the upgrade library; each Builder setter applies at once. */
public final class UpgradeModleBuilder {
    /**
     * Defaults: follow the system night mode, no custom layout, global theme on.
     */
    static NightMode sNightMode = NightMode.FOLLOW_SYSTEM_NIGHT_MODE;
    static boolean sCustomLayout;
    static boolean sSupportGlobalTheme = true;

    private UpgradeModleBuilder() {
    }

    public static final class Builder {
        public Builder setNightMode(NightMode nightMode) {
            sNightMode = nightMode;
            return this;
        }

        public Builder setIsCustomLayout(boolean customLayout) {
            sCustomLayout = customLayout;
            return this;
        }

        public Builder setIsSupportGlobalTheme(boolean supportGlobalTheme) {
            sSupportGlobalTheme = supportGlobalTheme;
            return this;
        }
    }
}
