/*
 * A TimerTask whose every run launches a coroutine in the controller's scope. The coroutine
 * upserts a one-second record for the current session into the prize database and reads that
 * session's record back. It then posts a countdown for the first prize still reachable, or hands
 * the stored duration to the controller.
 */
package com.vivo.space.live.utils

import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.db.LivePrizeInfoEntity
import com.vivo.space.live.db.LiveVideoInfoDatabaseProvider
import com.vivo.space.live.entity.StageFloatingWindowDto
import java.util.TimerTask
import kotlinx.coroutines.launch
import live.dto.StageFloatingWindowUtils

class PrizeTimerTask(private val controller: LiveTimerController) : TimerTask() {

    override fun run() {
        LiveTimerController.getScope(controller).launch {
            val sessionId = LiveTimerController.getVideoId(controller)
            // A null or empty id ends the run before any database access.
            if (sessionId.isNullOrEmpty()) {
                LogUtils.error("LiveTimerController", "liveSessionId is empty,so return")
                return@launch
            }
            // A timeStep of 1000 ms divided by 1000 gives a duration of 1, using integer division
            // on Long.
            val timeStep: Long = 1000
            val duration = timeStep / 1000
            LiveVideoInfoDatabaseProvider.getDatabase(BaseApplication.getInstance()).getLivePrizeInfoDao()
                    .upsert(LivePrizeInfoEntity(LiveTimerController.getVideoId(controller), duration))
            val cachePrize = LiveVideoInfoDatabaseProvider.getDatabase(BaseApplication.getInstance()).getLivePrizeInfoDao().findBySessionId(LiveTimerController.getVideoId(controller))
            // With no stored record nothing is posted. Otherwise 0 goes to countForPrize before
            // the prize scan.
            cachePrize?.let { prize ->
                LiveDataBus.getInstance().getChannel("countForPrize").postValue(0)
                //取第一个总时长不小于累计时长的奖品，发送剩余倒计时；都不满足时交给控制器处理
                LiveTimerController.getUnreceivedPrizes(controller)?.forEach {
                    // For example, a prize total of 300 seconds with a stored duration of 120
                    // posts 180.
                    val totalSeconds = StageFloatingWindowUtils.getTotalSeconds(it as StageFloatingWindowDto).toLong()
                    if (prize.duration <= totalSeconds) {
                        LiveDataBus.getInstance().getChannel("countDownForPrize").postValue(totalSeconds - prize.duration)
                        return@launch
                    }
                }
                // Also reached when the unreceived list is null or empty.
                LiveTimerController.checkPrizeTimeout(controller, prize.duration)
            }
        }
    }
}
