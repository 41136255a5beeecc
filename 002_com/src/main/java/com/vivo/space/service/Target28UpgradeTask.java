package com.vivo.space.service;

import d3.AppLog;
import i9.UpgradeTaskRunner;
import ld.AppProcessManager;

/**
 * Runs on the thread pool; the process state is reset only after startUpgrade returns.
 */
final class Target28UpgradeTask implements Runnable {

    public void run() {
        AppLog.verbose("Target28Receiver", "method onReceive post a runnable into to threadpool ready to start");
        UpgradeTaskRunner.getInstance().startUpgrade();
        AppProcessManager.getInstance().reset();
        AppLog.verbose("Target28Receiver", "method onReceive runnable finish");
    }
}
