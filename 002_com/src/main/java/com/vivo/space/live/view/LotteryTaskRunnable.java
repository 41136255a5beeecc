/*
 * When run, tells the lottery child task status controller to update the view duration for the
 * task id fixed at construction.
 */
package com.vivo.space.live.view;

import com.vivo.space.live.controller.LiveLotteryChildTaskStatusController;

public final class LotteryTaskRunnable implements Runnable {

    final long taskId;

    @Override
    public final void run() {
        LiveLotteryChildTaskStatusController.updateViewDuration(this.taskId);
    }

    public LotteryTaskRunnable(long j) {
        this.taskId = j;
    }
}
