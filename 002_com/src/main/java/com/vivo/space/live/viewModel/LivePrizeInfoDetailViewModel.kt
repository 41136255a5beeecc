/*
 * Mirrors the stored duration of a session's prize record into LiveData, and claims a timed
 * lottery prize. getTimeChanged collects a database flow for as long as viewModelScope lives.
 * getTimesLotteryPrize sends the stage-float id, shows a toast chosen by the prize type, then
 * publishes the caller's index and broadcasts the id on LiveDataBus. On a failed claim it toasts
 * the error message and logs it.
 */
package com.vivo.space.live.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dimen.ResourceUtils
import com.vivo.space.R
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.db.LiveVideoInfoDatabaseProvider
import com.vivo.space.live.entity.StageFloatingWindowType
import com.vivo.space.live.api.LiveApiService
import kotlinx.coroutines.launch
import live.dto.GetPointRequestBean

class LivePrizeInfoDetailViewModel : ViewModel() {

    val timeValue = MutableLiveData<Long>()
    val lotteryIndex = MutableLiveData<Int>()

    //观察这个表的时间变化
    fun getTimeChanged(sessionIdParams: String, ) {
        viewModelScope.launch {
            LiveVideoInfoDatabaseProvider.getDatabase(BaseApplication.getInstance()).getLivePrizeInfoDao()
                .observeBySessionId(sessionIdParams)
                .collect { entity ->
                    entity?.let {
                        timeValue.value = it.duration
                    }
                }
        }
    }

    //请求抽奖
    fun getTimesLotteryPrize(points: String, index: Int, stageFloatId: Long, type: Int) {
        viewModelScope.launch {
            val liveService = LiveApiService.ServiceFactory.createLiveService()
            // Only stageFloatId goes to the server; points, index and type are used only for the
            // toast and the published values.
            val result = liveService.getTimesLotteryPrize(GetPointRequestBean(stageFloatId))
            if (result.isSuccess()) {
                // A type that matches no enum status becomes ERROR_TYPE, which shows no toast but
                // still publishes the index and event. For example, INTEGRAL_TYPE with points "50"
                // formats "50" into the tip.
                when (StageFloatingWindowType.values().firstOrNull { it.status == type }
                    ?: StageFloatingWindowType.ERROR_TYPE) {
                    StageFloatingWindowType.INTEGRAL_TYPE -> {
                        ForumExtend.showToast(
                            null,
                            message = String.format(
                                ResourceUtils.getString2(R.string.space_live_wheel_get_points_tip),
                                points
                            )
                        )
                    }

                    StageFloatingWindowType.COUPON_TYPE -> {
                        ForumExtend.showToast(null, message = ResourceUtils.getString2(R.string.space_live_mall_react_tip_3))
                    }

                    else -> {

                    }
                }
                lotteryIndex.value = index
                // postValue delivers asynchronously; subscribers to this key receive the claimed
                // stageFloatId.
                LiveDataBus.get().with("get_prize_success_event").postValue(stageFloatId)
            }

            result.getError()?.takeIf { result.hasError() }?.run {
                // The server's message is preferred, and the generic tip is shown only when it is
                // null.
                message?.let {
                    ForumExtend.showToast(null, message = it)
                } ?: ForumExtend.showToast(null, message = ResourceUtils.getString2(R.string.space_live_mall_react_tip_1))
                LogUtils.error("LivePrizeInfoDetailViewModel", "getTimesLotteryPrize failed $this")
            }
        }
    }
}
