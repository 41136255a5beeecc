/*
 * Upgrade task that downloads under WifiOnlyChecker and reports priority 10 to
 * TaskConflictProcessor instead of BaseUpgrade's 1.
 */
package com.vivo.modelsdk.common.upgrademode;

public final class WifiOnlyUpgrade extends BaseUpgrade {
    public WifiOnlyUpgrade(UpgradeParams params) {
        super(params);
    }

    @Override
    public final int getPriority() {
        return 10;
    }

    @Override
    public final void doUpgrade() {
        executeDownload2(new WifiOnlyChecker(this));
    }
}
