/*
 * Resume check for ForcedUpgrade, evaluated against the task's context; it returns 0 only when
 * isNetworkAvailable and isWifi hold, isDeviceSupported holds and isLowPowerMode does not.
 */
package com.vivo.modelsdk.common.upgrademode;

import android.content.Context;

import com.vivo.modelsdk.common.upgrademode.download.ResumeController;

import sysutil.DeviceUtils;
import sysutil.NetworkUtils2;
import sysutil.SystemUtils2;

final class ForcedChecker implements ResumeController {
    final ForcedUpgrade task;

    ForcedChecker(ForcedUpgrade task) {
        this.task = task;
    }

    @Override
    public final int checkResumeState(boolean isFirst) {
        // The checks run in order and the first failure picks the code: 5, then 1, then 2, then 3.
        // isFirst is ignored, so resumes must pass the same checks as the first start.
        int result = 0;
        Context context = task.context;
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            result = 5;
        } else if (!NetworkUtils2.isWifi(context)) {
            result = 1;
        } else if (!DeviceUtils.isDeviceSupported(context)) {
            result = 2;
        } else if (SystemUtils2.isLowPowerMode(context)) {
            result = 3;
        } else {
            result = 0;
        }

        return result;
    }

    @Override
    public final void clearPending() {
    }
}
