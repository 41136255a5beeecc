/*
 * Receives each official-user event and passes it to LiveFoldOfficialController.bindOfficialEntry.
 * After a new arrival with action 1, it waits 7120 ms before returning, so the next event's
 * entrance animation does not start before then.
 */
package com.vivo.space.live.controller

import com.vivo.space.lib.utils.LogUtils
import live.dto.LiveUserDto
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class OfficialEnterCollector(
    private val controller: LiveFoldOfficialController
) : FlowCollector<LiveUserDto> {

    override suspend fun emit(value: LiveUserDto) {
        LogUtils.d(TAG, "officialEnterFlow collect $value")

        var needDelay = true
        // Users already in the list, and any action other than 1, are bound at once and need no
        // wait.
        if (value.action != 1) {
            needDelay = false
        } else {
            controller.getOfficialList().forEach {
                if (value.openId == it.openId) {
                    // 重复数据不压入延迟队列
                    needDelay = false
                    return@forEach
                }
            }
        }

        controller.bindOfficialEntry(value)

        LogUtils.d(TAG, "officialEnterFlow collect needDelay = $needDelay")
        if (needDelay) {
            delay(7120L)
        }
    }

    companion object {
        private const val TAG = "LiveFoldOfficialController"
    }
}
