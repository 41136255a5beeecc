/*
 * Polls playback progress while the room is living and drops to SD clarity when progress lags.
 * Polling happens every lastUpdateTime milliseconds, starting after one initial wait. The first
 * sample only records the player position, kept in lastPlayerCurrentPosition, where 0 means no
 * sample yet. Each later check compares progress against playerScale times the interval.
 * Monitoring ends when clarity is already SD or once a switch happens.
 */
package com.vivo.space.live.view

import com.vivo.space.R
import com.vivo.space.forum.entity.LiveRoomState
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.controller.LiveClarity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * <p>播放器卡顿监测逻辑
 */
internal suspend fun LivePageCoverageCustomView.monitorPlayerLag(scope: CoroutineScope) {
    delay(lastUpdateTime)
    do {
        // 标清画质不需要检测卡顿
        if (getCurrentClarity() == LiveClarity.SD) {
            LogUtils.verbose("LivePageCoverageCustomView", "clarity is SD, no need to check lag")
            // break ends the monitoring entirely; it does not resume if clarity changes later.
            break
        } else {
            getPlayerView()?.getPlayer()?.run {
                getRoomInfo().beginLiveVO?.let { live ->
                    if (live.state == LiveRoomState.LIVE_LIVING.state) {
                        if (lastPlayerCurrentPosition == 0L) {
                            // 初始化上次播放位置
                            lastPlayerCurrentPosition = currentPosition
                        } else {
                            // 计算两次检测之间的播放进度
                            val currentTime = currentPosition
                            LogUtils.verbose(
                                "LivePageCoverageCustomView",
                                "currentPos:$currentTime lastPlayerCurrentPosition:$lastPlayerCurrentPosition"
                            )
                            val spentTime = currentTime - lastPlayerCurrentPosition
                            // For example, with lastUpdateTime 5000 and playerScale 0.8 the
                            // threshold is 4000. An advance of 3000 triggers the switch, while
                            // 4500 just updates the position. An advance of 0 or less is never
                            // treated as lag.
                            if (spentTime > 0L && spentTime < playerScale * lastUpdateTime.toFloat()) {
                                // 播放进度低于阈值，切换到标清
                                val clarityDesc = getResString(R.string.vivospace_forum_fluency_change_tip)
                                
                                ForumExtend.showToast(getActivity(), clarityDesc)
                                setReady()
                                switchClarity(LiveClarity.SD)
                                // Returns from the whole function, so no polling continues after
                                // switching to SD.
                                return
                            } else {
                                // 更新上次播放位置
                                lastPlayerCurrentPosition = currentTime
                            }
                        }
                    }
                }
            }
            // The wait also runs when there is no player or the room is not living, so the loop
            // keeps polling in those states.
            delay(lastUpdateTime)
        }
    } while (true)
}
