package com.vivo.space.service;

import d3.AppLog;
import i9.UpgradeTaskRunner;
import ld.AppProcessManager;

/**
 * Runs on the thread pool; the process state is reset only after startUpgrade returns.
 */
final class ReceiverUpgradeTask implements Runnable {

    public void run() {
        AppLog.verbose("SelfCheckingReceiver", "method onReceive post a runnable into to threadpool ready to start");
        UpgradeTaskRunner.getInstance().startUpgrade();
        AppProcessManager.getInstance().reset();
        AppLog.verbose("SelfCheckingReceiver", "method onReceive runnable finish");
    }
}
