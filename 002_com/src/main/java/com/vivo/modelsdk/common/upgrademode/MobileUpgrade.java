/*
 * Upgrade task with BaseUpgrade's priority 1 that downloads under FullUpgradeChecker, so only its
 * first check needs isWifi.
 */
package com.vivo.modelsdk.common.upgrademode;

public final class MobileUpgrade extends BaseUpgrade {
    public MobileUpgrade(UpgradeParams params) {
        super(params);
    }

    @Override
    public final void doUpgrade() {
        executeDownload2(new FullUpgradeChecker(this));
    }
}
