/*
 * Calls the shop live service to push to an anchor or to fetch the anchor list, and publishes each
 * outcome through LiveData. Each method launches a coroutine in viewModelScope, so pending calls
 * are cancelled when the ViewModel is cleared. The LiveData values are set directly from these
 * coroutines, which run on the main dispatcher. Before publishing the anchor list, getAnchor tags
 * every anchor with a status.
 */
package com.vivo.space.service.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.component.retrofit.ApiResponse
import com.vivo.space.component.retrofit.BaseAPIResult
import com.vivo.space.service.apiservice.KManagerService
import app.service2.ErrorResponse
import app.service2.LiveUserPushRequest
import app.service2.UserProfile
import kotlinx.coroutines.launch

class LiveViewModel : ViewModel() {
    val anchors: MutableLiveData<ArrayList<UserProfile>?> = MutableLiveData()
    val pushSuccess: MutableLiveData<Boolean> = MutableLiveData()
    val pushResult: MutableLiveData<PushResultDto> = MutableLiveData()


    fun doPush(liveAnchorOpenId: String, operationType: String) {
        viewModelScope.launch {
            val response: ApiResponse<ErrorResponse, BaseAPIResult.Failure> =
                KManagerService.KManagerServiceFactory.createShopLiveService()
                    .doPush(LiveUserPushRequest(liveAnchorOpenId, operationType))
            // Only success is reported, so pushSuccess is set to true and never to false; on
            // failure observers get nothing.
            if (response.isSuccess()) {
                response.getData()
                pushSuccess.value = true
            }
        }
    }

    fun doPushForPosition(position: Int, liveAnchorOpenId: String, operationType: String) {
        viewModelScope.launch {
            val response: ApiResponse<ErrorResponse, BaseAPIResult.Failure> =
                KManagerService.KManagerServiceFactory.createShopLiveService()
                    .doPush(LiveUserPushRequest(liveAnchorOpenId, operationType))
            if (response.isSuccess()) {
                response.getData()
                // The position lets the caller match the outcome to the list row that started the
                // push.
                pushResult.value = PushResultDto(position, true)
            }
            // False is emitted only when hasError() is true and getError() is non-null; a response
            // that is neither success nor error emits nothing.
            response.getError()?.takeIf { response.hasError() }
                ?.let { pushResult.value = PushResultDto(position, false) }
        }
    }

    fun getAnchor() {
        viewModelScope.launch {
            // Any exception from getPush becomes null, so a failed call still reaches anchors, as
            // null.
            val result: BaseAPIResult<ArrayList<UserProfile>>? = try {
                KManagerService.KManagerServiceFactory.createShopLiveService().getPush()
            } catch (e: Exception) {
                null
            }
            // A null result or null data publishes null, and an empty list is published unchanged.
            this@LiveViewModel.anchors.value = result?.data?.let {
                // Status marks the position of each anchor in the list: single, first, last or middle
                if (it.isNotEmpty()) {
                    with(it) {
                        // For size 4 the statuses become 2, 4, 4, 3.
                        when (size) {
                            1 -> {
                                get(0).anchorStatus = 1
                            }
                            2 -> {
                                get(0).anchorStatus = 2
                                get(1).anchorStatus = 3
                            }
                            else -> {
                                get(0).anchorStatus = 2
                                // This range covers only the middle indices, so for size 3 it
                                // touches index 1 alone.
                                for (i in 1 until size - 1) {
                                    get(i).anchorStatus = 4
                                }
                                last().anchorStatus = 3
                            }
                        }
                    }
                }
                it
            }
        }

    }

    data class PushResultDto(val position: Int, val result: Boolean)
}
