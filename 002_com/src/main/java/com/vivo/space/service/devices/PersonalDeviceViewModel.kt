/*
 * Fetches a device list from the network and publishes it through LiveData. requestData starts a
 * coroutine in viewModelScope, builds request parameters from the application context, queries the
 * service and stores the response. On any exception, observers receive null and the error is
 * logged.
 */
package com.vivo.space.service.devices

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obveto.NetRequestUtils
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.network.ServiceRetrofit
import welratia.PersonalDevicesResponse
import kotlinx.coroutines.launch

class PersonalDeviceViewModel : ViewModel() {
    private val deviceListLiveDataInner = MutableLiveData<PersonalDevicesResponse?>()
    val deviceList: MutableLiveData<PersonalDevicesResponse?> get() = deviceListLiveDataInner

    fun requestData() {
        viewModelScope.launch {
            try {
                val params: Map<String, String> =
                    NetRequestUtils.getParamsWithOptionalImei(
                        BaseApplication.getInstance().applicationContext
                    )
                val answer: PersonalDevicesResponse =
                    ServiceRetrofit.queryAllDevice(params)
                // viewModelScope runs on the main dispatcher, so setting value directly is allowed
                // here; if calls overlap, the request that finishes last decides the published
                // value.
                deviceListLiveDataInner.value = answer
            } catch (e: Exception) {
                deviceListLiveDataInner.value = null
                LogUtils.errorWithThrowable(TAG, "requestData = ", e)
            }
        }
    }

    companion object {
        private const val TAG: String = "PersonalDeviceViewModel"
    }
}
