/*
 * Handles official entrance messages one at a time. Each value is cast to OfficialEnterInfo and
 * handed to the controller. A type-1 entry whose highlight id is not yet in the controller's list
 * also makes the collector suspend for 7120 ms.
 */
package com.vivo.space.live.controller

import com.vivo.space.lib.utils.LogHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import liveentity.OfficialEnterInfo

class OfficialEnterFlowCollector<T>(private val controller: LiveOfficialEnterController) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        with(value as OfficialEnterInfo) {
            LogHelper.log("LiveOfficialEnterController", "officialEnterFlow collect $value")
            //类型为1且列表中尚无相同id的内容时，需要延时
            val currentDelayTime = when(highlightEnterType) {
                1 -> {
                    // This check runs before handleOfficialEnter, so it sees the list as it was
                    // before this value.
                    controller.highLightEnterList.find { it.highLightId == highLightId } == null
                }

                else -> {
                    false
                }
            }

            controller.handleOfficialEnter(value)
            LogHelper.log("LiveOfficialEnterController", "officialEnterFlow collect needDelay = $currentDelayTime")
            // collect waits for emit to return, so this delay holds back the next message.
            if (currentDelayTime) {
                delay(7120L)// 需要延时时
            }
        }
    }
}
