/*
 * Runnable that, when run, passes its fixed delay time to the lottery controller's view-duration
 * update.
 */
package com.vivo.space.live.view

import com.vivo.space.live.controller.LiveLotteryChildTaskStatusController

/**
 *  延迟执行的抽奖子任务状态更新 task。
 */
class LotteryDelayTask(
    private val delayTime: Long
) : Runnable {

    override fun run() {
        LiveLotteryChildTaskStatusController.updateViewDuration(delayTime)
    }

}
