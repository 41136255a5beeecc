package com.vivo.space.live.controller

import com.vivo.space.live.api.LiveApiService
import com.vivo.space.live.utils.LiveSp

/**
 * 更新直播间的说明
 */
suspend fun updateNotice(roomId: String) {
    val response = LiveApiService.ServiceFactory.createLiveService().updateLiveNotice(roomId)
    if (response.isSuccess()) {
        val notice = response.data
        if (notice != null) {
            LiveSp.LiveSpHolder.getInstance().putString("live_notice", notice)
        }
    }
}
