/*
 * Resume check for WifiOnlyUpgrade. Only the first check requires isWifi, and any check returns 5
 * without an available network, else 0. Device support and low-power mode are never consulted.
 */
package com.vivo.modelsdk.common.upgrademode;

import com.vivo.modelsdk.common.upgrademode.download.ResumeController;

import sysutil.NetworkUtils2;

final class WifiOnlyChecker implements ResumeController {
    final WifiOnlyUpgrade task;

    WifiOnlyChecker(WifiOnlyUpgrade task) {
        this.task = task;
    }

    @Override
    public final int checkResumeState(boolean isFirst) {
        int result = 0;

        BaseUpgrade task = this.task;
        if (isFirst && !NetworkUtils2.isWifi(task.context)) {
            result = 4;
        } else if (!NetworkUtils2.isNetworkAvailable(task.context)) {
            result = 5;
        } else {
            result = 0;
        }

        return result;
    }

    @Override
    public final void clearPending() {
    }
}
