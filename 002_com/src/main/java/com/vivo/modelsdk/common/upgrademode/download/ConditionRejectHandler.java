/*
 * Rejection handler that only logs a debug line, so a task the executor refuses is dropped without
 * an exception reaching the code that submitted it.
 */
package com.vivo.modelsdk.common.upgrademode.download;

import app.upgrade2.ModelUpgradeLog;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

final class ConditionRejectHandler implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        ModelUpgradeLog.debug("DownloadSupportWaitTask", "conditioning , cancel ");
    }

    public ConditionRejectHandler() {
    }
}
