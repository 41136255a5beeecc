/*
 * Resume check for MobileUpgrade. Only the first check requires isWifi. After that, every check
 * requires an available network, a supported device and no low-power mode.
 */
package com.vivo.modelsdk.common.upgrademode;

import android.content.Context;

import com.vivo.modelsdk.common.upgrademode.download.ResumeController;

import sysutil.DeviceUtils;
import sysutil.NetworkUtils2;
import sysutil.SystemUtils2;

final class FullUpgradeChecker implements ResumeController {
    final MobileUpgrade task;

    FullUpgradeChecker(MobileUpgrade task) {
        this.task = task;
    }

    @Override
    public final int checkResumeState(boolean isFirst) {
        int result1 = 0;
        MobileUpgrade task = this.task;
        Context context = task.context;

        // Example: a first check on a non-Wi-Fi network returns 4. A later check on the same
        // network skips the Wi-Fi test and returns 0 if the device is supported and not in
        // low-power mode.
        if (isFirst && !NetworkUtils2.isWifi(task.context)) {
            result1 = 4;
        } else {
            if (!NetworkUtils2.isNetworkAvailable(context)) {
                result1 = 5;
            } else {
                if (!DeviceUtils.isDeviceSupported(context)) {
                    result1 = 2;
                } else {
                    if (SystemUtils2.isLowPowerMode(context)) {
                        result1 = 3;
                    } else {
                        result1 = 0;
                    }
                }
            }
        }

        return result1;
    }

    @Override
    public final void clearPending() {
    }
}
