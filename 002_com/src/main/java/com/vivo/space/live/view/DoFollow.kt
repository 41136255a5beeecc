/*
 * Sends a follow request for the given id, passing "1" and the room's liveTimes. On success it
 * posts the returned relation to the LIVE_HOST_FOLLOW_MSG bus channel. When the result reports an
 * error with a message, it shows that message as a toast.
 */
package com.vivo.space.live.view

import android.app.Activity
import com.vivo.space.component.retrofit.BaseAPIResult
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.live.api.LiveApiService
import com.vivo.space.lib.utils.LiveDataBus
import live.dto.LiveFollowReqDto
import live.dto.LiveFollowRelateDto

internal suspend fun doFollow(
    id: String,
    view: LivePageCoverageCustomView
) {
    val apiService: LiveApiService = LiveApiService.ServiceFactory.createLiveService()
    // A missing liveTimes is sent as an empty string.
    val string =
        view.getRoomInfo().liveTimes ?: ""
    val followAction =
        apiService.doFollowAction(
            LiveFollowReqDto(
                id,
                "1",
                string
            )
        )
    if (followAction.isSuccess()) {
        val data = followAction.getData() as LiveFollowRelateDto
        LiveDataBus.getInstance().channel("LIVE_HOST_FOLLOW_MSG")
            .setValue(data)
    }
    var error: BaseAPIResult.Failure? = followAction.getError()
    if (error != null) {
        // A Failure object is only acted on when hasError() also reports true; otherwise no toast
        // is shown.
        if (!followAction.hasError()) {
            error = null
        }
        if (error != null) {
            val message = error.message
            if (message != null) {
                ForumExtend.showToast(
                    null as Activity?,
                    message
                )
            }
        }
    }
}
