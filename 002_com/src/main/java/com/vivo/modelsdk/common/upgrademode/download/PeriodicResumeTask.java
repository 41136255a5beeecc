/*
 * Polls resumeChecker with the task's Wi-Fi flag. A state of 0 restarts the download through
 * downloadTask.requestRealDownloadUrl. Any other state posts this same runnable again on
 * task.handler after 30,000 ms, so polling goes on until a check succeeds.
 */
package com.vivo.modelsdk.common.upgrademode.download;

import android.util.Log;

final class PeriodicResumeTask implements Runnable {
    final DownloadTask task;

    PeriodicResumeTask(DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ResumeController checker = this.task.resumeChecker;
        int resumeState = checker.checkResumeState(this.task.isWifiOnly());
        if (resumeState == 0) {
            Log.e("DownloadSupportWaitTask", this.task.taskTag + "resume periodically, resume success");
            if (this.task.downloadTask != null) {
                this.task.downloadTask.requestRealDownloadUrl();
                return;
            }
        } else {
            Log.e("DownloadSupportWaitTask", this.task.taskTag + "resume periodically, resume failed,resumeState = " + resumeState);
            this.task.handler.postDelayed(this, 30000);
        }
    }
}
