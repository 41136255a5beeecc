/*
 * Upgrade task that keeps BaseUpgrade's priority 1 and downloads under ForcedChecker's conditions.
 */
package com.vivo.modelsdk.common.upgrademode;

public final class ForcedUpgrade extends BaseUpgrade {
    public ForcedUpgrade(UpgradeParams params) {
        super(params);
    }

    @Override
    public final void doUpgrade() {
        executeDownload2(new ForcedChecker(this));
    }
}
