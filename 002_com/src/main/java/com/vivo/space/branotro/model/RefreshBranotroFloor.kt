/*
 * Refreshes the home parameters from the recommend request: it awaits
 * refreshBranotroFloorRecommendRequest in a child coroutine started on the context from n0_2.b(),
 * then, for floor 1 only, patches the returned HomePageData and publishes its homeParam to
 * viewModel.paramUiLiveData. Other floor numbers are only logged, and any exception is logged and
 * swallowed.
 */
package com.vivo.space.branotro.model

import android.content.Context
import android.text.TextUtils
import com.vivo.space.ewarranty.utils.UiUtil
import branotro.home.HomePageData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.n0_2
import kotlinx.coroutines.async

/**
 * 刷新推荐地板啊
 */
suspend fun refreshBranotroFloor(
    scope: CoroutineScope,
    viewModel: BranotroHomeViewModel,
    floorNumber: Int,
    context: Context
) {
    try {
        val result = scope.async(n0_2.b()) {
            refreshBranotroFloorRecommendRequest(context, viewModel)
        }.await()
        UiUtil.logByLevel(
            "refreshBranotroFloor floorNumber = $floorNumber",
            "BranotroHomeViewModel", "d"
        )
        // Anything else, including the value the request yields from its catch branch, leaves the
        // LiveData untouched.
        if (result is HomePageData) {
            if (floorNumber == 1) {
                if (TextUtils.isEmpty(result.homeParam?.subTitle)) {
                    result.homeParam?.subTitle = viewModel.getPhoneDeviceName()
                }
                // Keeps the honorOfKingsBean already shown, since publishing the fresh homeParam
                // would otherwise replace it.
                result.homeParam?.honorOfKingsBean =
                    viewModel.paramUiLiveData.value?.honorOfKingsBean ?: null
                viewModel.paramUiLiveData.value = result.homeParam
            } else {
                UiUtil.logByLevel("other floorNumber", "BranotroHomeViewModel", "e")
            }
        }
    } catch (e: Exception) {
        UiUtil.logByLevel("refreshBranotroFloor ex = ${e.message}",
            "BranotroHomeViewModel", "e")
    }
}
