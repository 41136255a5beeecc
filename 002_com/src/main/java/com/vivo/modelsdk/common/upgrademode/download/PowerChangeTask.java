/*
 * Runs when the power state changes and asks resumeChecker whether the download may go on. A state
 * of 0 restarts it through downloadTask.requestRealDownloadUrl. Any other state except 4 sets
 * paused, which makes the running read loop throw and report state 29; state 4 leaves the flag as
 * it was.
 */
package com.vivo.modelsdk.common.upgrademode.download;

import app.upgrade2.ModelUpgradeLog;

final class PowerChangeTask implements Runnable {
    final DownloadTask task;

    PowerChangeTask(DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ResumeController checker = this.task.resumeChecker;
        int resumeState = checker.checkResumeState(this.task.isWifiOnly());
        if (resumeState == 0) {
            ModelUpgradeLog.info("DownloadSupportWaitTask", this.task.taskTag + "[condition change handler thread],power change,resume state is ok,try to continue download thread");
            if (this.task.downloadTask != null) {
                this.task.downloadTask.requestRealDownloadUrl();
                return;
            }
        } else {
            ModelUpgradeLog.info("DownloadSupportWaitTask", this.task.taskTag + "[condition change handler thread],power change,resume state is not ok, value= " + resumeState + "try to pause download thread");
            if (resumeState != 4) {
                this.task.paused = true;
            }
        }
    }
}
