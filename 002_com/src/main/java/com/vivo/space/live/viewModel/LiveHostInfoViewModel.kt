/*
 * Loads a live room's host details, sends follow or unfollow requests and decides whether to show
 * a push-notice prompt. Each method launches a coroutine in viewModelScope, creates a live
 * service, awaits one call and publishes a successful result to its own LiveData for the UI to
 * observe. The methods share no state besides those three LiveData fields and can be called in any
 * order.
 */
package com.vivo.space.live.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.entity.LiveHostDetailInfo
import com.vivo.space.forum.utils.FollowStatus
import com.vivo.space.live.api.LiveApiService
import com.vivo.space.service.settings.AnchorPushStatus
import kotlinx.coroutines.launch
import live.dto.LiveFollowReqDto
import live.dto.LiveFollowRelateDto

class LiveHostInfoViewModel : ViewModel() {

    val hostDetailInfo: MutableLiveData<LiveHostDetailInfo> = MutableLiveData()
    val followData: MutableLiveData<LiveFollowRelateDto> = MutableLiveData()
    /**
     * Only ever receives true in this class; the private setter stops the LiveData object itself
     * from being replaced, but its value stays writable.
     */
    var pushNoticeFlag: MutableLiveData<Boolean> = MutableLiveData()
        private set

    fun doFollowAction(openId: String, curFollowStatus: FollowStatus, roomId: String) {
        viewModelScope.launch {
            val liveService = LiveApiService.ServiceFactory.createLiveService()
            val result = liveService.doFollowAction(
                LiveFollowReqDto(
                    openId,
                    if (curFollowStatus == FollowStatus.NO_FOLLOW) "1" else "0",
                    roomId
                )
            )

            if (result.isSuccess()) {
                result.getData()?.let {
                    // A successful response with null data leaves followData unchanged, so
                    // observers are not notified.
                    followData.value = it
                }
            }

            result.getError()?.takeIf { result.hasError() }?.run {

            }
        }
    }

    fun getHostInfo(roomId: String) {
        viewModelScope.launch {
            val liveService = LiveApiService.ServiceFactory.createLiveService()
            val result = liveService.getRoomActorInfo(roomId)

            if (result.isSuccess()) {
                result.getData()?.let {
                    hostDetailInfo.value = it
                }
            }

            result.getError()?.takeIf { result.hasError() }?.run {

            }
        }
    }

    /**
     * 获取推送提示
     */
    fun getPushNotice(liveAnchorOpenId: String?) {
        viewModelScope.launch {
            val liveService = LiveApiService.ServiceFactory.createLiveService()
            // A null anchor id is sent as an empty string.
            val response = liveService.getPushNotice(liveAnchorOpenId ?: "")
            if (response.isSuccess()) {
                // A success with no data falls back to UN_FOLLOW's status, so the prompt flag is
                // still set to true.
                val data = response.getData() ?: AnchorPushStatus.UN_FOLLOW.status
                val enumFlag = AnchorPushStatus.find(data)
                // Any other status leaves pushNoticeFlag untouched, so observers see no new value.
                if (enumFlag == AnchorPushStatus.UN_FOLLOW) {
                    pushNoticeFlag.value = true
                }
            }
        }
    }
}
