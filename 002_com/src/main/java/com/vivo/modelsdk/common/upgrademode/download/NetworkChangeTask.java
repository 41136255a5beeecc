/*
 * Runs when network conditions change: it pauses a download, then decides whether the download may
 * continue. It sets pauseRequested and polls until the download thread reports inWaitState or
 * completed. If the thread is waiting, it asks the ResumeController whether resuming is allowed
 * under the task's Wi-Fi-only setting.
 */
package com.vivo.modelsdk.common.upgrademode.download;

import app.upgrade2.ModelUpgradeLog;

final class NetworkChangeTask implements Runnable {

	final DownloadTask task;

	NetworkChangeTask(DownloadTask task) {
		this.task = task;
	}

	final public void run() {
		ModelUpgradeLog.info("DownloadSupportWaitTask",
				task.taskId + "[condition change handler thread],network " + "change,try to pause download");
		task.pauseRequested = true;
		int count = 0;
		// give the download thread up to 3 seconds to reach the wait state
		while (!task.inWaitState && !task.completed && count < 3) {
			try {
				ModelUpgradeLog.info("DownloadSupportWaitTask",
						task.taskId + "[condition change handler thread],network change,download thread did not enter"
								+ " the wait state," + "condition change handler thread wait");
				Thread.sleep(1000);
				count++;
			} catch (InterruptedException e) {
				// An interrupted sleep skips count++, so that attempt is repeated rather than
				// counted.
				e.printStackTrace();
			}
		}
		// Example: if the thread waits after 1.5 s, the loop stops with count 2 and execution
		// continues; if it never waits, count reaches 3 and the method returns here.
		if (!task.inWaitState && !task.completed) {
			ModelUpgradeLog.info("DownloadSupportWaitTask",
					task.taskId + "[condition change handler thread],network change,over count,return");
			return;
		}
		if (task.completed) {
			ModelUpgradeLog.info("DownloadSupportWaitTask",
					task.taskId + "[condition change handler thread],network change,download task is completed," +
							"return");
			return;
		}
		if (task.resumeController != null && task.waiter != null && task.waiter.isWaiting()) {
			int resumeState = task.resumeController.checkResumeState(task.isWifiOnly());
			// Only 0 releases the waiter; any other state is just logged and the thread stays
			// waiting.
			if (resumeState == 0) {
				ModelUpgradeLog.info("DownloadSupportWaitTask",
						task.taskId + "[condition change handler thread],network change,resume state is ok,try to " +
								"continue download " + "thread");
				task.waiter.resume();
			} else {
				ModelUpgradeLog.info("DownloadSupportWaitTask",
						task.taskId + "[condition change handler thread],network change,resume state is " + resumeState
								+ "try to pause download thread");
			}
		} else {
			ModelUpgradeLog.info("DownloadSupportWaitTask",
					task.taskId + "[condition change handler thread],network change,this is not a wait resume download" + " state,return");
		}
	}

}
