/*
 * Loads the after-sale product list in viewModelScope and publishes it through two LiveData. A
 * response with code 0 and a non-empty product list sets both the list and the tip. Any other
 * non-null response, or an exception, sets the list to null.
 */
package com.vivo.space.service.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import aftersale.ApplyAfterSaleInfo
import com.vivo.space.service.network.ServiceRetrofit
import logging.DebugLogger
import kotlinx.coroutines.launch
import requestparams.CommonParamsHelper

class ApplyAfterSaleViewModel : ViewModel() {
    private val tag = "ApplyAfterSaleViewModel"

    val listLiveData = MutableLiveData<List<ApplyAfterSaleInfo.Data.Content.Product>?>()
    val tipLiveData = MutableLiveData<String>()

    fun requestList() {
        viewModelScope.launch {
            try {
                val params = CommonParamsHelper.getCommonParams()

                val applyAfterSaleInfo = ServiceRetrofit.instance.getApplyAfterSaleInfo(params)

                val info: ApplyAfterSaleInfo? = applyAfterSaleInfo
                // A null response posts nothing, so observers keep whatever value they had before.
                if (info != null) {
                    val content = info.data?.content
                    val products = content?.products
                    if (info.code == 0 && content != null && !products.isNullOrEmpty()) {
                        // The tip changes only on this success path, and the early return skips
                        // the null assignment below.
                        listLiveData.value = products
                        tipLiveData.value = content.tip
                        return@launch
                    }
                    listLiveData.value = null
                }
            } catch (ex: java.lang.Exception) {
                // A failure of the request also clears the list, matching the non-success response
                // case.
                listLiveData.value = null
                DebugLogger.e(tag, "requestList = ", ex)
            }
        }
    }
}
