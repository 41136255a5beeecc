/*
 * Fetches the mixed detail of one thread by its id and publishes the detailVo bean it contains.
 * The request always uses from = 0 with empty since and exposedContentId values. Nothing is posted
 * when the call fails, the data is null or the bean is null. Errors are only logged, never shown
 * to the user.
 */
package com.vivo.space.forum.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.entity.MixDetailRequestBean
import com.vivo.space.forum.entity.MixDetailResponseData
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.launch

class VideoDetailInfoViewModel : ViewModel() {

    /**
     * Holds plain values with no one-time wrapper, so an observer that subscribes again receives
     * the last bean.
     */
    val videoStatusInfo =
        MutableLiveData<ForumPostDetailServerBean.DataBean>()

    fun getVideoStatusInfo(tidParams: String) {

        LogUtils.verbose(TAG, "getVideoStatusInfo info tidParams:$tidParams")
        viewModelScope.launch {
            val response = ForumKotlinApiService.ServiceFactory.createBbsService()
                .getMixDetailV2(
                    MixDetailRequestBean(
                        tid = tidParams,
                        from = 0,
                        since = "",
                        exposedContentId = ""
                    )
                )
            if (response.isSuccess()) {
                val data: MixDetailResponseData? = response.data
                if (data != null) {
                    val bean = data.detailVo
                    if (bean != null) {
                        // Because only non-null beans are posted, a failed or empty fetch leaves
                        // the previous value in place.
                        videoStatusInfo.value = bean
                    }
                }
            }
            // The message and code are logged only when error is non-null and hasError() is true.
            if (response.error != null && response.hasError()) {
                LogUtils.error(TAG, "getVideoStatusInfo error:${response.error!!.message} code:${response.error!!.code}")
            }
        }
    }
}

private const val TAG = "VideoDetailInfoViewModel"
