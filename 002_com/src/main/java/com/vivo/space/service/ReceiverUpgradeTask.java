/*
 * Runnable that, on a pool thread, asks UpgradeTaskRunner to start its upgrade and then schedules
 * a process kill through KillSelfHelper, logging under the SelfCheckingReceiver tag.
 */
package com.vivo.space.service;

import com.vivo.space.lib.utils.LogUtils;
import i9.UpgradeTaskRunner;
import app.lifecycle.KillSelfHelper;

final class ReceiverUpgradeTask implements Runnable {

    public void run() {
        LogUtils.verbose("SelfCheckingReceiver", "method onReceive post a runnable into to threadpool ready to start");
        UpgradeTaskRunner.getInstance().startUpgrade();
        KillSelfHelper.getInstance().scheduleKill();
        LogUtils.verbose("SelfCheckingReceiver", "method onReceive runnable finish");
    }
}
