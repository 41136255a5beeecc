/*
 * Backs the service center page: a cached or bundled list of page cards is shown first, then a
 * network request replaces it, and each card type is filled in by its own request and posted to
 * its own LiveData, every value wrapped in SingleUseValue. A successful main response fans out
 * into separate coroutines for the top detection card, share data and repair order, and the raw
 * response is saved as the next cache. The top card's temperature and storage checks run off the
 * main thread and write their results back on the main thread. Network and parsing failures are
 * turned into LocationState values or toasts rather than thrown.
 */
package com.vivo.space.service.centerpage

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vivo.space.component.arouter.FenlaLinRouterService
import com.vivo.space.component.share.deviceshare.EwDeviceShareData
import com.vivo.space.lib.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.activity.ServiceCenterPageActivity
import com.vivo.space.service.centerpage.center.Device
import com.vivo.space.service.centerpage.center.ServiceCenterDataBean
import com.vivo.space.service.network.CustomServiceRetrofit
import com.vivo.space.service.network.ServiceRetrofit
import com.vivo.space.service.utils.ServiceCommonUtil
import com.vivo.space.service.utils.ServicePreferences
import com.vivo.space.service.widget.LocationState
import app.response.ResponseCode
import app.response.ServiceCenterDataConvert
import app.centerpage.DeviceShareCard
import app.centerpage.ServiceRepairCard
import app.util.AppUtils
import app.util3.FileIoUtil
import app.obveto.NetConnectUtil
import app.obveto.NetRequestUtils
import app.componentutil.ComponentCommonUtil
import app.device.SystemInfoUtils
import app.home.uibean.NearbyLoadingItem
import app.dimen.ResourceUtils
import net.welrolor.SingleUseValue
import route.RouterHelper
import storage.StorageInfoProvider
import com.vivo.space.component.retrofit.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 服务中心ViewModel
 */
class ServiceCenterViewModel : ViewModel() {

    /**
     * 加载状态
     */
    private val loadingLiveData = MutableLiveData<SingleUseValue<Boolean>>()
    /**
     * Only set to true, in the no-network branch of loadCacheData.
     */
    val loading: MutableLiveData<SingleUseValue<Boolean>>
        get() = loadingLiveData

    /**
     * 服务中心列表数据
     */
    private val serviceCenterListLiveData =
        MutableLiveData<SingleUseValue<List<ResponseCode>?>>()
    /**
     * Receives the cached list first (possibly null) and then the network list; both are sorted by
     * code.
     */
    val serviceCenterList: MutableLiveData<SingleUseValue<List<ResponseCode>?>>
        get() = serviceCenterListLiveData

    /**
     * 检测信息
     */
    private val topCardLiveData = MutableLiveData<SingleUseValue<DeviceShareCard>>()
    /**
     * Posted with the same DeviceShareCard found in the list, after checkingModel has filled its
     * subtitle and linkUrl.
     */
    val topCardData: MutableLiveData<SingleUseValue<DeviceShareCard>>
        get() = topCardLiveData

    //设备数据。组bean对应的设备数据。（EwDeviceShareData分享设备数据组件需要单独请求）
    private val deviceLiveData =
        MutableLiveData<SingleUseValue<Device>>()
    /**
     * Only filled by loadBranotroData, and only when its response carries non-null data.
     */
    val deviceData: MutableLiveData<SingleUseValue<Device>>
        get() = deviceLiveData

    //定位状态
    private val locationStateLiveData = MutableLiveData<SingleUseValue<LocationState>>()
    /**
     * Written by several paths: passed-through states from loadNearbyStoreData, STATE_NO_NET on
     * failures, STATE_NO_RESULT when no stores are found, and STATE_LOADING after a successful
     * main response.
     */
    val locationState: MutableLiveData<SingleUseValue<LocationState>>
        get() = locationStateLiveData

    //门店组件bean
    private val storeLiveData: MutableLiveData<SingleUseValue<NearbyLoadingItem>> =
        MutableLiveData<SingleUseValue<NearbyLoadingItem>>()
    /**
     * Only posted when the store response has code 0 and non-null data.
     */
    val storeData: MutableLiveData<SingleUseValue<NearbyLoadingItem>>
        get() = storeLiveData

    //维修下单数据
    private val repairTextLiveData = MutableLiveData<SingleUseValue<String>>()
    /**
     * Only ever receives an empty string, when the repair order has no data or its request fails.
     */
    val repairText: MutableLiveData<SingleUseValue<String>> //# 维修下单
        get() = repairTextLiveData

    //维修数据
    private val repairLiveData: MutableLiveData<SingleUseValue<ServiceRepairCard>> =
        MutableLiveData<SingleUseValue<ServiceRepairCard>>()
    /**
     * Receives the converted repair card when the repair order response has data.
     */
    val repairData: MutableLiveData<SingleUseValue<ServiceRepairCard>> //# 维修下单
        get() = repairLiveData

    //设备分享数据
    private val shareDataLiveData = MutableLiveData<SingleUseValue<EwDeviceShareData>>()
    /**
     * Its mDeviceName is overwritten with getModelName before it is posted.
     */
    val shareData: MutableLiveData<SingleUseValue<EwDeviceShareData>>
        get() = shareDataLiveData

    /**
     * 读取检测项标准，异步检测发热与存储状态后更新顶部卡片
     */
    private fun dealDetectModel(list: List<ResponseCode>) {
        // Reads the standards from the first DeviceShareCard's items and starts the async check;
        // if there is no such card or its items are null, nothing is launched and topCardData is
        // not updated.
        LogUtils.d(TAG,"dealDetectModel")
        val topCardBean = list.firstOrNull { it is DeviceShareCard }
        LogUtils.d(TAG,"dealDetectModel topCardBean = $topCardBean ")
        topCardBean?.apply {
            if (this is DeviceShareCard) {
                items?.apply {
                    LogUtils.d(TAG,"dealDetectModel detectList = $this ")
                    var tempStandard: Float? = null
                    var version: Int? = null
                    var storageStartStandard: Float? = null
                    var storageEndStandard: Float? = null
                    // Items of type "2" give the temperature standard and version, type "4" the
                    // storage range; if several items share a type, the last one wins because each
                    // match overwrites the locals.
                    forEach {
                        if (it?.type == "2") {
                            tempStandard = it.startStandard
                            version = it.newVersion ?: null
                        }
                        if (it?.type == "4") {
                            storageStartStandard = it.startStandard
                            storageEndStandard = it.endStandard
                        }
                    }
                    LogUtils.d(TAG,"dealDetectModel tempStandard = $tempStandard  storageStartStandard = $storageStartStandard storageEndStandard = $storageEndStandard ")
                    // The result is assigned on the main dispatcher of viewModelScope after
                    // checkingModel has switched threads and back.
                    viewModelScope.launch {
                        topCardData.value = SingleUseValue(checkingModel(tempStandard = tempStandard, version = version, storageStartStandard = storageStartStandard, storageEndStandard = storageEndStandard, topCardBean = topCardBean as DeviceShareCard))
                        LogUtils.d(TAG,"dealDetectModel end")
                    }
                }
            }
        }
    }

    /**
     * Starts from the device model reported by ComponentCommonUtil and only replaces it with the
     * first DeviceShareCard's device.modelName when that name is non-empty.
     */
    private fun getModelName(list: List<ResponseCode>):String{
        LogUtils.d(TAG,"getModelName")
        val topCardBean = list.firstOrNull { it is DeviceShareCard }
        LogUtils.d(TAG,"dealDetectModel topCardBean = $topCardBean ")
        var modelName: String = ComponentCommonUtil.getModelWithoutMemory()
        topCardBean?.apply {
            if (this is DeviceShareCard) {
                device?.apply {
                    if (!TextUtils.isEmpty(this.modelName)) {
                        LogUtils.d(TAG, "getModelName bean.modelName = ${this.modelName}")
                        modelName = this.modelName ?: modelName
                    }
                }
            }
        }
        LogUtils.d(TAG,"getModelName modelName = $modelName")
        return modelName
    }

    /**
     * Returns "over", "normal", "exception", or "" when no temperature standard is given; in the
     * "" case the router service is never looked up.
     */
    private suspend fun getTemperatureIsOver(tempStandard: Float?, version: Int?):String{
        LogUtils.d(TAG,"getTemperatureIsOver standard = $tempStandard version = $version")
        val temp = tempStandard ?: return ""
        return try {
            // Any failure here, including the cast of the navigation result, is caught below and
            // reported as "exception".
            val routerService = RouterHelper.build("/hardware/fault_check_manager").navigation() as FenlaLinRouterService
            // On API 35 and later with version 1, the fixed threshold 40.0 replaces the standard:
            // a score of 40.0 gives "over", 39.9 gives "normal", and a null score gives
            // "exception".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && version != null && version == 1) {
                val score = routerService.fetchFaultScore()
                LogUtils.d(TAG, "getTemperatureIsOverV2 temp = $score")
                if (score == null) "exception" else if (score >= 40.0f) "over" else "normal"
            } else {
                // Otherwise the score is compared strictly with the standard: with a standard of
                // 38.5, a score of 39 gives "over" and 38.5 gives "normal".
                val score = routerService.getFaultScore()
                LogUtils.d(TAG, "getTemperatureIsOver temp = $score  standard = $tempStandard ")
                if (score > temp) "over" else "normal"
            }
        } catch (e: Exception) {
            "exception"
        }
    }

    /**
     * Computes both check results on Dispatchers.Default, writes them into the card on
     * Dispatchers.Main and returns the same card instance that was passed in.
     */
    private suspend fun checkingModel(tempStandard: Float?,
                                      version: Int?,
                                      storageStartStandard: Float?,
                                      storageEndStandard: Float?,
                                      topCardBean: DeviceShareCard,
    ): DeviceShareCard {
        LogUtils.d(TAG,"checkingModel tempStandard = $tempStandard  version = $version  storageStartStandard = $storageStartStandard storageEndStandard = $storageEndStandard ")
        return withContext(Dispatchers.Default) {
            val tempResult = getTemperatureIsOver(tempStandard, version)
            // Stays "exception" when reading storage throws, or when the total is not positive or
            // the used value is negative.
            var storageResult = "exception"
            LogUtils.d(TAG,"getPhoneRomIsOver storageStartStandard = $storageStartStandard  storageEndStandard = $storageEndStandard ")
            if (storageStartStandard != null && storageEndStandard != null) {
                try {
                    StorageInfoProvider.getInstance()
                    val usableSpace: Long = StorageInfoProvider.getInstance().totalRom
                    val availRom: Float = StorageInfoProvider.getInstance().usedRom
                    if (usableSpace > 0 && availRom >= 0.0f) {
                        // Percent of the total that is used: with usedRom 100 and totalRom 128 it
                        // is about 78.1, so with a range of 70 to 90 the result is "little_over";
                        // at or below 70 it is "normal" and above 90 it is "over".
                        val percent = availRom.toDouble() / usableSpace * 100
                        LogUtils.d(TAG,"getPhoneRomIsOver availRom = $availRom  totalRom = $usableSpace percent = $percent ")
                        storageResult = when {
                            percent <= storageStartStandard -> "normal"
                            percent <= storageEndStandard -> "little_over"
                            else -> "over"
                        }
                    }
                } catch (e: Exception) {
                }
            } else {
                // An empty result means no storage range was configured, which is kept apart from
                // the "exception" case.
                storageResult = ""
            }
            LogUtils.d(TAG,"getPhoneRomIsOver status = $storageResult")
            LogUtils.d(TAG,"dealDetectModel tempResult = $tempResult  storageResult = $storageResult")
            LogUtils.d(TAG,"dealDetectModel topCardBean = $topCardBean")
            // The card is changed on the main thread, and enableShare is called after both fields
            // are set.
            withContext(Dispatchers.Main) {
                topCardBean.apply {
                    // The temperature result is carried in subtitle and the storage result in
                    // linkUrl.
                    subtitle = tempResult
                    linkUrl = storageResult
                    enableShare()
                }
            }
            topCardBean
        }
    }

    /**
     * 弹里吐司并设置定位组件为“无网络”
     * @param context
     * @param msg
     */
    private fun showLoadFail(context: Context?, msg: String?) {
        // Used by loadNetMainListData for both a null response and a non-zero or empty response.
        LogUtils.d(TAG,"loadFail")
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        locationStateLiveData.setValue(SingleUseValue(LocationState.STATE_NO_NET))
    }

    /**
     * 加载缓存数据
     * @param activity
     */
    fun loadCacheData(activity: ServiceCenterPageActivity) {
        // Posts the cached list before anything else, so the page can draw before the network
        // answers.
        LogUtils.d(TAG,"loadCacheData")
        viewModelScope.launch {
            serviceCenterList.value = SingleUseValue(getCacheServiceCenterData())
            // Without a network the network request is skipped entirely; with one,
            // loadNetMainListData starts its own coroutine and this one ends.
            if (NetConnectUtil.isNoNetwork(activity)) {
                LogUtils.d(TAG, "loadNetMainListData no net")
                loading.setValue(SingleUseValue(true))
                locationState.setValue(SingleUseValue(LocationState.STATE_NO_NET))
            } else {
                loadNetMainListData(activity)
            }
        }
        LogUtils.d(TAG,"loadCacheData")
    }

    /**
     * Failures are only logged; no LiveData changes on error or when the response has no data.
     */
    fun loadBranotroData() {
        LogUtils.d(TAG, "loadBranotroData")
        viewModelScope.launch {
            try {
                val params = NetRequestUtils.getParamsWithOptionalImei(BaseApplication.getInstance().applicationContext)
                params["appCode"] = "paradise"
                val temp = CustomServiceRetrofit.serviceCenterEwRequest(params)
                val bean = temp?.data
                bean?.apply {
                    deviceData.setValue(SingleUseValue(bean))
                }
                LogUtils.d(TAG, "loadBranotroData  end")
            } catch (e: Exception) {
                LogUtils.e(TAG, "loadBranotroData e = $e")
            }
        }
    }

    /**
     * The three failure states are forwarded unchanged to locationState; any other state needs
     * both coordinates non-empty, otherwise no request is made and nothing is posted.
     */
    fun loadNearbyStoreData(longitude: String, latitude: String, state: LocationState) {
        LogUtils.d(TAG, "loadNearbyStoreData")
        state.apply {
            when (this) {
                    LocationState.STATE_NO_NET -> locationStateLiveData.setValue(SingleUseValue(LocationState.STATE_NO_NET))
                    LocationState.STATE_LOCATION_FAIL -> locationStateLiveData.setValue(SingleUseValue(LocationState.STATE_LOCATION_FAIL))
                    LocationState.STATE_NO_LOCATION -> locationStateLiveData.setValue(SingleUseValue(LocationState.STATE_NO_LOCATION))
                    else->{
                        if (latitude.isNotEmpty() && longitude.isNotEmpty()) {
                            viewModelScope.launch {
                                try {
                                    val params = ServiceCommonUtil.getCommonParams()
                                    params["appCode"] = "paradise"
                                    params["longitude"] = longitude
                                    params["latitude"] = latitude
                                    CustomServiceRetrofit.serviceCenterStore(params).apply {
                                        LogUtils.d(TAG, "loadNearbyStoreData serviceStoreBean = $this")
                                        // Only a response with code 0 and non-null data reaches
                                        // the store conversion; a null response, another code or
                                        // null data falls through to STATE_NO_RESULT.
                                        this?.takeIf { it.code == 0 }?.data
                                            ?.let { sites ->
                                                LogUtils.d(TAG, "loadNearbyStoreData sites is not null")
                                                storeData.setValue(SingleUseValue(ServiceCenterDataConvert.convertStore(sites)))
                                                return@launch
                                            }
                                        LogUtils.d(TAG, "loadNearbyStoreData sites is null")
                                        locationState.setValue(SingleUseValue(LocationState.STATE_NO_RESULT))
                                    }
                                } catch (e: java.lang.Exception) {
                                    LogUtils.d(TAG, "loadNearbyStoreData sites is error")
                                    locationState.setValue(SingleUseValue(LocationState.STATE_NO_NET))
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Returns null when the cache cannot be read, parsed or converted; the error is only logged.
     */
    private suspend fun getCacheServiceCenterData(): List<ResponseCode>? {
        var serviceCenterUIBaseBeanList: List<ResponseCode>? = null
        return withContext(Dispatchers.Default) {
            try {
                try {
                    // The older cache key is removed on every read; a failure here is logged and
                    // does not stop the read of the newer key.
                    ServicePreferences.getInstance().remove("com.vivo.space.service.spkey.service_center_data_cache_redesign")
                } catch (e: Exception) {
                    LogUtils.e(TAG, "clearOldCacheServiceCenterData is error")
                }
                var cache: String? = ServicePreferences.getInstance().getString("com.vivo.space.service.spkey.service_center_data_cache_redesign_v2", "")
                // An absent or empty cache falls back to the default JSON from AppUtils, so a
                // first launch still gets a list.
                if (cache.isNullOrEmpty()) {
                    cache = AppUtils.readDefaultServiceCenterJson()
                }
                LogUtils.d(TAG, "defaultData: $cache")
                val serviceCenterDataBean = GsonProvider.getGson().fromJson<ServiceCenterDataBean>(cache, object : TypeToken<ServiceCenterDataBean>() {}.type)
                // The true flag marks this as cached data for dealMainData; the output is narrowed
                // to ResponseCode items and sorted by code, the same way as the network list.
                serviceCenterUIBaseBeanList = ServiceCenterDataConvert.dealMainData(serviceCenterDataBean, true)
                    .filterIsInstance<ResponseCode>().sortedBy { it.code }
            } catch (e: Exception) {
                LogUtils.e(TAG, "getCacheServiceCenterData: " + e.message)
            }
            serviceCenterUIBaseBeanList
        }
    }

    /**
     * The context is only used for the failure toast; the request parameters come from the
     * application context.
     */
    fun loadNetMainListData(context:Context) {
        LogUtils.d(TAG,"loadNetMainListData")
        viewModelScope.launch {
            try {
                // 网络数据请求
                val params = NetRequestUtils.getParamsWithOptionalImei(BaseApplication.getInstance().applicationContext)
                params["appCode"] = "paradise"
                CustomServiceRetrofit.serviceCenterRequest(params).let { bean ->
                    LogUtils.d(TAG, "loadNetMainListData serviceMainBean = $bean")
                    if (bean == null) {
                        // A null response lets FileIoUtil supply the message, which is then shown
                        // through showLoadFail.
                        FileIoUtil.showNetExceptionMessage { _, msg -> showLoadFail(context, msg) }
                        return@launch
                    }
                    // A non-zero code or missing data counts as a server error; nothing is cached
                    // and none of the follow-up requests start.
                    if (bean.code != 0 || bean.data == null) {
                        showLoadFail(context, ResourceUtils.getString2(R.string.space_lib_server_exception))
                        return@launch
                    }
                    val list = ServiceCenterDataConvert.dealMainData(bean, false).filterIsInstance<ResponseCode>().sortedBy { it.code }
                    // An empty list skips the list update, the detection check and the share
                    // request, but the location state, repair request and cache write below still
                    // run.
                    if (list.isNotEmpty()) {
                        LogUtils.d(TAG, "loadNetMainListData list.isNotEmpty()")
                        serviceCenterList.setValue(SingleUseValue(list))
                        LogUtils.d(TAG, "dealDetectModel")
                        dealDetectModel(list)
                        LogUtils.d(TAG, "loadShareData")
                        // Runs as a separate coroutine, so a failure here is logged without
                        // affecting the repair request or the cache write.
                        viewModelScope.launch {
                                try {
                                    val params = NetRequestUtils.getParamsWithOptionalImei(BaseApplication.getInstance().applicationContext)
                                    // On tablets the vendor serial number is added as "sn", or an
                                    // empty string when it is empty.
                                    if (SystemInfoUtils.isTabletDevice()) {
                                        val sn = SystemInfoUtils.getVendorSerialNo()
                                        params.put("sn", if (TextUtils.isEmpty(sn)) "" else sn)
                                    }
                                    val temp = ServiceRetrofit.shareDataRequest(params)
                                    LogUtils.d(TAG, "loadShareData result = $temp")
                                    val data = temp?.data
                                    data?.apply {
                                        this.mDeviceName = getModelName(list)
                                        shareData.setValue(SingleUseValue(this))
                                    }
                                    LogUtils.d(TAG, "loadShareData  end")
                                } catch (e: Exception) {
                                    LogUtils.e(TAG, "loadShareData e = $e")
                                }
                            }
                    }
                    // Set after every response with code 0 and data, whether or not the converted
                    // list was empty.
                    locationState.setValue(SingleUseValue(LocationState.STATE_LOADING))
                    // 维修下单
                    LogUtils.d(TAG, "loadRepairOrderData")
                    // Also independent: its exceptions are caught here and turned into an empty
                    // repairText.
                    viewModelScope.launch {
                        try {
                            val params = ServiceCommonUtil.getCommonParams()
                            params["appCode"] = "paradise"
                            val serviceOrderBean = CustomServiceRetrofit.serviceCenterOrder(params)
                            LogUtils.d(TAG, "loadRepairOrderData serviceOrderBean = $serviceOrderBean")
                            serviceOrderBean?.data
                                ?.let { repair ->
                                    LogUtils.d(TAG, "convertRepairUIBean")
                                    this@ServiceCenterViewModel.repairData.setValue(SingleUseValue(ServiceCenterDataConvert.convertRepair(repair)))
                                    // Returning here skips the empty repairText, so each run posts
                                    // either repairData or repairText, never both.
                                    return@launch
                                }
                            LogUtils.d(TAG, "ServiceCenterRepairUIBean")
                            repairText.setValue(SingleUseValue(""))
                        } catch (e: Exception) {
                            LogUtils.e(TAG, "loadRepairOrderData e = $e")
                            repairText.setValue(SingleUseValue(""))
                        }
                    }
                    try {
                        // The whole response is stored as JSON under the v2 key, which
                        // getCacheServiceCenterData reads on the next load; a failed write is only
                        // logged.
                        ServicePreferences.getInstance().putString("com.vivo.space.service.spkey.service_center_data_cache_redesign_v2", Gson().toJson(bean))
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "setCacheServiceCenterData is error")
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(TAG,"loadNetMainListData e = " + e.message)
                locationStateLiveData.setValue(SingleUseValue(LocationState.STATE_NO_NET))
            }
        }
    }

    companion object {
        private const val TAG = "ServiceCenterViewModel"
    }

}
