/*
 * Loads the after-sale page in viewModelScope and publishes its items and title through LiveData
 * that the activity observes. A null list tells the activity that loading failed.
 */
package com.vivo.space.service.aftersale

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.network.ServiceRetrofit
import com.vivo.space.service.utils.ServiceCommonUtil
import kotlinx.coroutines.launch

class ApplyAfterSaleViewModel : ViewModel() {

    val list = MutableLiveData<List<ApplyAfterSaleBean.Data.Page.Item>?>()
    val title = MutableLiveData<String?>()

    fun requestList() {
        viewModelScope.launch {
            val TAG = "ApplyAfterSaleViewModel"
            try {
                val call = ServiceRetrofit.getApplyAfterSaleInfo(
                    ServiceCommonUtil.getCommonParams()
                )
                // If the call result is null, neither LiveData changes.
                if (call != null) {
                    val result = call.data?.page
                    // The request counts as a success only with code 0, a page present and at
                    // least one item. On success the title is published too.
                    if (call.code == 0 && result != null && !result.items.isNullOrEmpty()) {
                        list.value = result.items
                        title.value = result.title
                    } else {
                        list.value = null
                    }
                }
            } catch (e: Exception) {
                // A failed request also publishes null so the activity shows the failed state.
                list.value = null
                LogUtils.errorWithThrowable(TAG, "requestList = ", e)
            }
        }
    }

}
