/*
 * Drives the card-service home screen. It loads the device's main card info and the page
 * parameters from network services, turns them into UI state and publishes each piece through its
 * own MutableLiveData for the activity to observe. Mutable fields hold the current device context:
 * local or non-local, registration, source, and the non-local code, type, name and verify code.
 * The request builders and converters read these fields, so the setters must run before any
 * request. requestBothData fetches both sources in parallel and then fills the card, list, banner,
 * personalized, accessory and floor state; requestMainInfoData refreshes the card and floors from
 * the main request alone and reuses the cached paramData. The last loaded allDeviceBean is kept
 * and reused by the free-service request, list regeneration and floor refreshes.
 */
package com.vivo.space.branotro.model

import account2.UserInfoManager
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cache.DeviceCardCache
import app.branotro.card.AccessoryCardState
import app.branotro.card.CardState
import app.branotro.card.CardState2
import app.branotro.card.HomeCardState
import app.branotro.card.PlaceholderCardState
import com.google.gson.Gson
import com.vivo.ic.space.Wave
import com.vivo.space.component.branotro.CareSpuInfoDto
import com.vivo.space.component.share.deviceshare.EwDeviceShareData
import com.vivo.space.branotro.activity.BranotroHomeActivity
import com.vivo.space.branotro.data.BranotroHomePersonalizedUIBean
import com.vivo.space.branotro.data.uibean.BranotroAllDeviceBean
import com.vivo.space.branotro.data.uibean.BranotroHomeLoadBean
import com.vivo.space.branotro.data.uibean.BranotroHomeParamBean
import com.vivo.space.branotro.data.uibean.BranotroHomeParamUIBean
import com.vivo.space.branotro.service.BranotroHomeService
import com.vivo.space.ewarranty.utils.BranotroCommonUtil as DeviceSpecUtil
import com.vivo.space.ewarranty.utils.BranotroCommonUtil
import com.vivo.space.ewarranty.utils.ArouterLogger
import com.vivo.space.branotro.utils.BranotroHomeBeanConvertUtil
import com.vivo.space.branotro.utils.BranotroManager
import com.vivo.space.ewarranty.utils.UiUtil
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.LibPreferences
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LogUtils
import app.componentutil.ComponentCommonUtil
import app.recycle.DeviceStateData
import app.recycle.BranotroBuyOrderResponse
import app.recycle.FreeProductInfo
import app.recycle.OneKeyGetResponse
import app.device.DeviceIdProvider
import app.device.SystemInfoUtils
import net.welrolor.SingleUseValue
import branotro.home.HomePageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.obveto.NetConnectUtil
import app.obveto.NetRequestUtils
import app.data.FloorFlags
import app.data.StatusResponse
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap

/**
 * Network work is started from viewModelScope, which runs on the main dispatcher, so most LiveData
 * writes use .value directly. Only requestBothData moves its two requests onto Dispatchers.IO with
 * async.
 */
class BranotroHomeViewModel : ViewModel() {

    // 参数数据
    private var paramData: HomePageData? = null

    // 服务需要显示的手机名字，根据情况来定
    private var serviceDeviceName: String? = null

    // 是否是本机内容
    private var localDevice = true

    // 是否已注册保障卡
    private var registered = false

    // 保障卡数据
    private var registerInfo: DeviceStateData? = null

    // 分享数据
    private var deviceShareData: EwDeviceShareData? = null

    // 保障卡来源
    private var source: String? = ""

    // 全部服务卡的状态
    private var allServiceStatus: String? = ""

    // 非本机需要展示设备名称相关的内容
    private var nonLocalDeviceCode: String? = ""
    /**
     * deviceName, deviceType and verifyCode, together with nonLocalDeviceCode, describe the
     * non-local device. putNonLocalParams sends them, and when localDevice is false they are
     * copied onto the card as bannerText, errorText and hintText. deviceType also decides isPad
     * for a non-local device and fills the param footer and the share icon URL.
     */
    private var deviceName: String? = ""
    private var deviceType: String? = ""
    private var verifyCode: String? = ""
    /**
     * Only passed through into FloorFlags as its second argument.
     */
    private var shareAllowed = false

    // 中间数据
    private var registerMarked = false
    /**
     * The last main info loaded by either main request, and null until then. While null, the floor
     * refreshes report it as missing and the free-service request finds no products.
     */
    private var allDeviceBean: BranotroAllDeviceBean? = null
    /**
     * Gets a new wrapped value each time requestBothData gets past its requests, and after each
     * non-null requestMainInfoData result. An empty BranotroHomeLoadBean is posted when the main
     * request fails or returns an unexpected type.
     */
    val mainLoadLiveData = MutableLiveData<SingleUseValue<BranotroHomeLoadBean>?>()
    val registeredLiveData = MutableLiveData<Boolean?>()

    // UI 数据
    val registerResultLiveData = MutableLiveData<SingleUseValue<StatusResponse>?>()
    val paramUiLiveData = MutableLiveData<BranotroHomeParamUIBean?>()
    /**
     * The card bean held here is changed in place by the animation and IMEI setters and then
     * reposted.
     */
    val cardUiLiveData = MutableLiveData<CardState?>()
    val emptyStateLiveData = MutableLiveData<PlaceholderCardState?>()
    val bannerLiveData = MutableLiveData<CardState2?>()
    /**
     * Null means no protection list is shown. convertMainInfoToUi and convertProtectList set it to
     * null in their empty cases.
     */
    val listLiveData = MutableLiveData<ArrayList<HomeCardState>?>()
    val personalizedLiveData = MutableLiveData<SingleUseValue<BranotroHomePersonalizedUIBean?>?>()
    val accessoriesLiveData = MutableLiveData<SingleUseValue<AccessoryCardState?>?>()
    val floorLiveData = MutableLiveData<SingleUseValue<FloorFlags>?>()

    //免费服务
    val freeServiceLiveData = MutableLiveData<SingleUseValue<OneKeyGetResponse>?>()
    val orderLiveData = MutableLiveData<SingleUseValue<BranotroBuyOrderResponse>?>()

    /**
     * 设置外部传入的设备名称
     */
    fun setOutDeviceName(name: String?) {
        outDeviceName = name
    }
    /**
     * Declared after its setter but still initialized at construction. Its empty default counts as
     * unset in getPhoneDeviceName.
     */
    private var outDeviceName: String? = ""

    /**
     * 获取设备名称， 非本机显示传入型号
     */
    internal fun getPhoneDeviceName(): String? {
        val deviceNameFromService = this.serviceDeviceName
        val deviceNameFromOut = this.outDeviceName
        UiUtil.logByLevel(
            "getPhoneDeviceName deviceNameFromService = $deviceNameFromService  deviceNameFromOut = $deviceNameFromOut  nonLocalDeviceName = $deviceName",
            TAG,
            "d"
        )
        // Order of preference: a non-empty serviceDeviceName, then a non-empty outDeviceName, then
        // the local model name, else the non-local deviceName. TextUtils.isEmpty treats null and
        // "" alike. Example: serviceDeviceName null and outDeviceName "X" give "X" whatever
        // localDevice is. If both are empty and localDevice is false, the result is deviceName,
        // which may be null.
        return if (!TextUtils.isEmpty(serviceDeviceName)) {
            this.serviceDeviceName
        } else if (!TextUtils.isEmpty(outDeviceName)) {
            outDeviceName
        } else if (localDevice) {
            ComponentCommonUtil.getModelWithoutMemory()
        } else {
            deviceName
        }
    }

    /**
     * 获取保障卡首页参数
     */
    fun requestBothData(context: Context) {
        UiUtil.logByLevel("requestBothData start", TAG, "d")
        // Anything thrown after the jobs is logged by the outer catch, and nothing more is posted
        // for that call.
        viewModelScope.launch {
            var mainRequestSuccess = true
            try {
                // The main job reports failure only through mainRequestSuccess, without logging. A
                // result that is not a BranotroAllDeviceBean, with the flag still true, takes the
                // empty-load branch below.
                val welraTiaJob = async(Dispatchers.IO) {
                    try {
                        val params = NetRequestUtils.getParamsWithOptionalImei(
                            BaseApplication.getInstance().applicationContext
                        )
                        // Added after the base params so the non-local keys are present in both
                        // parallel requests.
                        putNonLocalParams(params)
                        BranotroHomeService.createCareService().newBranotroMainRequest(params)
                    } catch (e: Exception) {
                        mainRequestSuccess = false
                        null
                    }
                }
                // A failure here is caught inside the job and returns null, so the earlier
                // paramData is kept and the main result below is still posted.
                val paramJob = async(Dispatchers.IO) {
                    try {
                        val params = NetRequestUtils.getParamsWithOptionalImei(context)
                        putNonLocalParams(params)
                        BranotroHomeService.createCareService().branotroRecommendRequest(params)
                    } catch (e: Exception) {
                        LogUtils.errorWithThrowable(TAG, "requestBothData recommend Exception", e)
                        null
                    }
                }
                // Both awaits finish before any UI is built, so the main data is handled with the
                // newest paramData already in place.
                val welraTiaBean = welraTiaJob.await()
                LogUtils.debug(TAG, "requestBothData welraTiaBean = $welraTiaBean")

                val paramDataBean = paramJob.await()
                if (paramDataBean is HomePageData) {
                    setParamData(paramJob.await() as HomePageData)
                    // Read before dealParamData runs. dealParamData then writes this name back as
                    // the subtitle through getPhoneDeviceName.
                    serviceDeviceName = paramData?.homeParam?.subTitle
                }

                // Stays false when the main result is not a BranotroAllDeviceBean, so reload below
                // is then false too.
                var listNull = false
                if (mainRequestSuccess) {
                    if (welraTiaBean is BranotroAllDeviceBean) {
                        val allDeviceBean = welraTiaBean
                        // 本机缓存设备数据
                        if (localDevice) {
                            // Only this device's data goes into DeviceCardCache; non-local results
                            // are not cached here.
                            DeviceCardCache.getCacheFlow().value.saveAllDeviceBean(allDeviceBean)
                        }
                        val converter = BranotroHomeBeanConvertUtil
                        // 是否已注册保障卡
                        registered = converter.resolveFlag(
                            allDeviceBean.data?.deviceInfoDto?.cardStatusCode,
                            localDevice
                        )
                        registerInfo = converter.convertToCardState(
                            localDevice,
                            allDeviceBean
                        )
                        this@BranotroHomeViewModel.allDeviceBean = allDeviceBean

                        // 把分享信息放入参数中
                        val paramUIBean = dealParamData()

                        // Share data from an earlier requestDeviceShareData is reattached to the
                        // fresh param bean. The request started below replaces it when it
                        // completes.
                        if (deviceShareData != null) {
                            UiUtil.logByLevel("requestBothData  deviceShareBean != null", TAG, "d")
                            paramUIBean.paramBean?.shareData = deviceShareData
                        }

                        // 王者荣耀定制数据
                        val iQooBean = buildIQooBean(
                            allDeviceBean.data?.deviceInfoDto?.bizType,
                            allDeviceBean.data?.deviceInfoDto?.bizData
                        )
                        paramUIBean.honorOfKingsBean = iQooBean

                        // 首页参数UI数据
                        paramUiLiveData.value = paramUIBean
                        // Started only after paramUiLiveData holds the new bean, because the share
                        // result is written into paramUiLiveData.value.paramBean.
                        requestDeviceShareData()

                        // 首页保障卡UI数据
                        val cardUIBean = converter.convertToLocalCardBean(
                            allDeviceBean,
                            source ?: "",
                            allServiceStatus ?: "",
                            isPad(),
                            localDevice
                        )
                        cardUIBean.honorBean = iQooBean
                        // For a non-local device, the card's hint, error and banner texts are
                        // replaced by the caller-supplied non-local values.
                        if (!localDevice) {
                            cardUIBean.hintText = nonLocalDeviceCode
                            cardUIBean.errorText = verifyCode
                            cardUIBean.bannerText = deviceType
                        }
                        cardUiLiveData.value = cardUIBean

                        // 保障列表
                        listNull = convertMainInfoToUi(allDeviceBean)

                        // 加载结果
                        mainLoadLiveData.value = SingleUseValue(converter.convertToHomeLoadBean(
                            localDevice,
                            allDeviceBean
                        ))

                    } else {
                        // The request succeeded but returned an unexpected type, so an empty load
                        // bean is posted. The personalized and accessory floors below still use
                        // paramData.
                        mainLoadLiveData.value = SingleUseValue(BranotroHomeLoadBean())
                        UiUtil.logByLevel("requestBothData mainLoadBean.value = null", TAG, "d")
                    }

                    // 定制化和配件模块
                    var personalizedAccessoriesEmpty = true

                    if (paramData != null) {
                        if (paramData?.personalized != null) {
                            // paramData's objects are changed in place, so later
                            // requestMainInfoData calls republish the same objects with fresh
                            // values.
                            paramData?.personalized?.showRoundCornerBackgroundView = listNull
                            paramData?.personalized?.source = source
                            paramData?.personalized?.isLocalDevice = localDevice
                            paramData?.personalized?.deviceName = this@BranotroHomeViewModel.getDeviceName()
                            personalizedLiveData.value = SingleUseValue(paramData?.personalized)
                            personalizedAccessoriesEmpty = false
                        }
                        val accessoryFloor = paramData?.accessoryFloor
                        if (accessoryFloor != null) {
                            paramData?.accessoryFloor?.let {
                                // The accessory floor is expanded only when there is neither a
                                // personalized floor nor a protection list.
                                it.setExpanded(paramData?.personalized == null && listNull)
                            }
                            paramData?.accessoryFloor?.let {
                                it.setSubtitle(source)
                            }
                            paramData?.accessoryFloor?.let { it.setActionText(this@BranotroHomeViewModel.getDeviceName()) }
                            accessoriesLiveData.setValue(SingleUseValue(paramData?.accessoryFloor))
                            personalizedAccessoriesEmpty = ArouterLogger.isListEmpty(accessoryFloor.accessories)
                        }
                    }

                    UiUtil.logByLevel(
                        "requestBothData end listNull = $listNull personalizedAccessoriesEmpty = $personalizedAccessoriesEmpty",
                        TAG,
                        "d"
                    )

                    // 保障列表与定制化、配件都为空
                    val reload = listNull && personalizedAccessoriesEmpty

                    // Passes 2 here, while refreshBranotroFloor and requestExtraFloors pass 1.
                    // reload is true only when the list and both extra floors are empty, e.g.
                    // listNull true with personalized and accessoryFloor both null.
                    floorLiveData.value = SingleUseValue(FloorFlags(2, shareAllowed, reload))

                } else {
                    // The main request threw, so only an empty load bean is published. The card,
                    // list and floor state keep their previous values.
                    mainLoadLiveData.value = SingleUseValue(BranotroHomeLoadBean())
                }
                UiUtil.logByLevel("requestBothData end mainRequestSuccess = $mainRequestSuccess", TAG, "d")
            } catch (e: Exception) {
                LogUtils.errorWithThrowable(TAG, "requestBothData Exception", e)
            }
        }
    }

    /**
     * 刷新浮层
     */
    fun refreshBranotroFloor(activity: BranotroHomeActivity) {
        UiUtil.logByLevel("refreshBranotroFloor", TAG, "d")
        viewModelScope.launch {
            floorLiveData.value = SingleUseValue(FloorFlags(1, shareAllowed, allDeviceBean == null))
        }
    }

    /**
     * 请求保障卡主信息
     */
    fun requestMainInfoData() {
        // Refreshes the card, list, personalized and accessory floors from the main request alone,
        // reusing paramData from the last requestBothData. It sends more keys than the main call
        // in requestBothData: sn on tablets, phoneName, emmcid, openId and activity_source.
        // Failures are only logged, so no empty load bean is posted and the earlier UI stays.
        LogUtils.debug(TAG, "requestMainInfoData")
        viewModelScope.launch {
            // Computed once up front; isPad depends only on localDevice and deviceType.
            val isPad = isPad()
            try {
                UiUtil.logByLevel("requestMainInfoData newAllCareInfoRequest start", TAG, "d")
                val params = NetRequestUtils.getParamsWithOptionalImei(
                    BaseApplication.getInstance().applicationContext
                )
                if (SystemInfoUtils.isTabletDevice()) {
                    val vendorSerialNo = SystemInfoUtils.getVendorSerialNo()
                    // An empty or null serial is sent as an empty string, so the key is present on
                    // every tablet.
                    params["sn"] = if (TextUtils.isEmpty(vendorSerialNo)) "" else vendorSerialNo
                }
                putNonLocalParams(params)
                params["phoneName"] = ComponentCommonUtil.getModelName(false, true)
                params["emmcid"] = BranotroManager.getInstance().verifyCode
                params["openId"] = UserInfoManager.getInstance().openId
                params["activity_source"] = "branotro_home"

                val service = BranotroHomeService.createCareService()
                val allDeviceBean = service.newBranotroMainRequest(params)
                LogUtils.debug(TAG, "requestMainInfoData newAllCareInfoData = $allDeviceBean")
                // A null result publishes nothing. requestBothData instead posts an empty load
                // bean in that case.
                if (allDeviceBean != null) {
                    this@BranotroHomeViewModel.allDeviceBean = allDeviceBean
                    val converter = BranotroHomeBeanConvertUtil
                    registerInfo = converter.convertToCardState(localDevice, allDeviceBean)
                    registered = converter.resolveFlag(
                        allDeviceBean.data?.deviceInfoDto?.cardStatusCode,
                        localDevice
                    )
                    if (localDevice) {
                        DeviceCardCache.getCacheFlow().value.saveAllDeviceBean(allDeviceBean)
                    }

                    val cardUIBean = converter.convertToLocalCardBean(
                        allDeviceBean, source ?: "", allServiceStatus ?: "", isPad, localDevice
                    )
                    if (!localDevice) {
                        cardUIBean.hintText = nonLocalDeviceCode
                        cardUIBean.errorText = verifyCode
                        cardUIBean.bannerText = deviceType
                    }
                    // Built after the card bean here, whereas requestBothData builds it first; the
                    // card gets the same value either way.
                    cardUIBean.honorBean = buildIQooBean(
                        allDeviceBean.data?.deviceInfoDto?.bizType,
                        allDeviceBean.data?.deviceInfoDto?.bizData
                    )
                    cardUiLiveData.value = cardUIBean
                    val listNull = convertMainInfoToUi(allDeviceBean)

                    // Same floor update as in requestBothData, except that floorLiveData is not
                    // posted and no emptiness check for reload is made.
                    if (paramData != null) {
                        if (paramData?.personalized != null) {
                            paramData?.personalized?.showRoundCornerBackgroundView = listNull
                            paramData?.personalized?.source = source
                            paramData?.personalized?.isLocalDevice = localDevice
                            paramData?.personalized?.deviceName = getDeviceName()
                            personalizedLiveData.value = SingleUseValue(paramData?.personalized)
                        }
                        if (paramData?.accessoryFloor != null) {
                            paramData?.accessoryFloor?.let {
                                it.setExpanded(paramData?.personalized == null && listNull)
                            }
                            paramData?.accessoryFloor?.let {
                                it.setSubtitle(source)
                            }
                            paramData?.accessoryFloor?.let {
                                it.setActionText(getDeviceName())
                            }
                            accessoriesLiveData.setValue(SingleUseValue(paramData?.accessoryFloor))
                        }
                    }

                    mainLoadLiveData.value = SingleUseValue(converter.convertToHomeLoadBean(localDevice, allDeviceBean))
                }
            } catch (e: Exception) {
                LogUtils.errorWithThrowable(
                    TAG,
                    "requestMainInfoData newAllCareInfoRequest Exception",
                    e
                )
            }
        }

    }

    /**
     * 激活保障卡
     */
    fun requestRegister(source: String?) {
        // Pads use the OAID-based params and the pad endpoint; other devices get a signed
        // parameter map built by hand. Any exception posts a StatusResponse marked with
        // setFailureCode, so the observer still receives a result.
        UiUtil.logByLevel("requestRegister", TAG, "d")
        viewModelScope.launch {
            try {
                if (isPad()) {
                    val params: HashMap<String, String> = NetRequestUtils.getParamsWithOaid(
                        BaseApplication.getInstance()
                    )
                    putNonLocalParams(params)
                    params["openId"] = UserInfoManager.getInstance().openId
                    params["model"] = SystemInfoUtils.getPhoneMarketName()
                    params["emmcid"] = BranotroManager.getInstance().verifyCode

                    // The serial is read twice, and sn is added only when it is non-empty. The
                    // other requests send an empty sn instead.
                    if (!TextUtils.isEmpty(SystemInfoUtils.getVendorSerialNo())) {
                        params["sn"] = SystemInfoUtils.getVendorSerialNo()
                    }

                    val service = BranotroHomeService.createDeviceService()
                    val result = service.activeBranotroCardPad(params)
                    registerResultLiveData.value = SingleUseValue(result)

                } else {
                    val params = HashMap<String, String>()
                    // The IMEI is used only after the user has agreed to the IMEI dialog.
                    // Otherwise a device identifier from SystemInfoUtils is sent under the same
                    // key.
                    val imei =
                        if (AppInfoUtils.isImeiDialogAgreed()) DeviceIdProvider.getImei(
                            BaseApplication.getInstance()
                        ) else SystemInfoUtils.getDeviceIdentifier(BaseApplication.getInstance())
                    putNonLocalParams(params)
                    params["imei"] = imei
                    params["oaid"] = SystemInfoUtils.getDirectOaid()
                    params["vaid"] = SystemInfoUtils.getDirectVaid()
                    params["aaid"] = SystemInfoUtils.getAaid()
                    params["model"] = SystemInfoUtils.getPhoneMarketName()
                    params["pkgName"] =
                        AppInfoUtils.urlEncode(BaseApplication.getInstance().packageName)
                    params["elapsedtime"] =
                        SystemClock.elapsedRealtime().toString()
                    params["nt"] =
                        NetConnectUtil.getConnectionTypeName(BaseApplication.getInstance())
                            ?: "null"
                    params["ver"] = "1.0.0"
                    params["sysver"] =
                        SystemInfoUtils.getSystemProperty("ro.build.version.bbk", "")
                    // Example: source "4" sends registerMethod "1"; null or any other source sends
                    // "2".
                    params["registerMethod"] = if ("4" == source) "1" else "2"
                    params["openId"] = UserInfoManager.getInstance().openId

                    // Computed after every other key is set, over the map as it stands at this
                    // point. The key passed in comes from the IMEI, or from the VAID when the IMEI
                    // is empty.
                    params["s"] =
                        ArouterLogger.buildSignature(
                            ArouterLogger.reorderChars(
                                if (TextUtils.isEmpty(imei)) SystemInfoUtils.getDirectVaid() else imei
                            ),
                            params
                        )

                    val service = BranotroHomeService.createDeviceService()
                    val result = service.activeBranotroCard(params)
                    registerResultLiveData.value = SingleUseValue(result)
                }
            } catch (e: Exception) {
                LogUtils.errorWithThrowable(TAG, "requestRegister Exception", e)
                val errorResponse = StatusResponse().apply { setFailureCode() }
                registerResultLiveData.value = SingleUseValue(errorResponse)
            }
        }
    }


    /**
     * 申请分享数据
     */
    fun requestDeviceShareData() {
        // Called at the end of the requestBothData card setup and by requestDeviceShareAgain. When
        // not registered, it only publishes false on registeredLiveData, synchronously on the
        // caller's thread, and launches nothing.
        UiUtil.logByLevel(
            "requestDeviceShareData isBranoTroRegistered() isLocalDevice = $localDevice  isRegister=$registered",
            TAG,
            "d"
        )
        if (!registered) {
            registeredLiveData.setValue(false)
            return
        }
        UiUtil.logByLevel("requestDeviceShareData", TAG, "d")
        viewModelScope.launch {
            try {
                val params = NetRequestUtils.getParamsWithOptionalImei(
                    BaseApplication.getInstance().applicationContext
                )
                if (SystemInfoUtils.isTabletDevice()) {
                    val vendorSerialNo = SystemInfoUtils.getVendorSerialNo()
                    params["sn"] = if (TextUtils.isEmpty(vendorSerialNo)) "" else vendorSerialNo
                }
                putNonLocalParams(params)
                val service = BranotroHomeService.createEdenService()
                val deviceShareBean = service.branotroRequestShareData(params)

                // A missing response or missing data falls back to an empty EwDeviceShareData, so
                // the local fields below are still filled.
                val shareBean: EwDeviceShareData = deviceShareBean?.data ?: EwDeviceShareData()
                shareBean.mDeviceName = getPhoneDeviceName()
                shareBean.isLocalDevice = localDevice
                shareBean.iconWithTextUrl = deviceType
                // Pipes in the server text become line breaks, e.g. "a|b" becomes two lines.
                shareBean.mText = shareBean.mText?.replace("|", "\n")

                val shareName = getPhoneDeviceName()
                UiUtil.logByLevel(
                    "requestDeviceShareData  shareBean.mDeviceSpec = ${shareBean.mDeviceSpec} shareName = $shareName ",
                    TAG,
                    "d"
                )
                // The storage description replaces the spec only for this device, and only when no
                // name could be resolved. Otherwise the server's spec stays.
                shareBean.mDeviceSpec = if (TextUtils.isEmpty(shareName) && localDevice) {
                    DeviceSpecUtil.getStorageDescription()
                } else {
                    shareBean.mDeviceSpec
                }

                // The toolbar flag follows whether the share data has a model picture, not the
                // registration itself.
                registeredLiveData.setValue(!TextUtils.isEmpty(shareBean.mModelPic))
                setDeviceShareData(shareBean)
                // The share bean is written into the current param bean in place. The same object
                // is then posted again so observers see the change.
                paramUiLiveData.value?.paramBean?.shareData = shareBean
                paramUiLiveData.postValue(paramUiLiveData.value)
                UiUtil.logByLevel("requestDeviceShareData end", TAG, "d")
            } catch (e: Exception) {
                // Any failure clears the toolbar flag; the earlier deviceShareData is kept.
                this@BranotroHomeViewModel.registeredLiveData.setValue(false)
                UiUtil.logByLevel("requestDeviceShareData e = $e", TAG, "e")
            }
        }
    }


    /**
     * 获取免费服务
     */
    fun requestGetFreeService(oneKeyGetRandomOrder: String?, code: String?) {

        // Only products in the loaded main info with productStatusCode 1 can be claimed, and code
        // picks one of them by productCode. If there is no eligible product the method returns
        // silently. If there are eligible products but none matches, or if anything throws, an
        // empty OneKeyGetResponse is posted.
        UiUtil.logByLevel("requestGetFreeService  code = $code", TAG, "d")
        viewModelScope.launch {
            try {
                val converter = BranotroHomeBeanConvertUtil
                val freeList = ArrayList<CareSpuInfoDto?>()
                val deviceInfoList =
                    converter.getCareSpuInfoList(allDeviceBean)
                if (deviceInfoList != null) {
                    for (deviceInfoDto in deviceInfoList) {
                        deviceInfoDto?.let {
                            if (1 == deviceInfoDto.productStatusCode) {
                                freeList.add(deviceInfoDto)
                            }
                        }

                    }
                } else {
                    LogUtils.debug("BranotroHomeBeanConvertUtil", "data is null")
                }
                // 如果没有免费服务不申请
                if (ArouterLogger.isListEmpty(freeList)) {
                    UiUtil.logByLevel("requestGetFreeService  freeList = $freeList", TAG, "d")
                    return@launch
                }
                // Example: eligible codes [A, B] with code B give index 1, and code C gives -1.
                // With duplicate codes the first match is used.
                val finalIndex =
                    freeList.indexOfFirst { spuInfoBean -> spuInfoBean?.productCode == code }

                UiUtil.logByLevel("requestGetFreeService  index = $finalIndex", TAG, "d")

                if (-1 == finalIndex) {// 没找到
                    freeServiceLiveData.value = SingleUseValue(OneKeyGetResponse())
                    return@launch
                }
                // JSON for that single product, or empty. When empty, the productInfo key is left
                // out of params.
                val productInfo = freeServiceToJson(freeList[finalIndex])
                val params = NetRequestUtils.getParamsWithOaid(
                    BaseApplication.getInstance().applicationContext
                )

                // Unlike requestRegister there is no fallback identifier: without IMEI consent, an
                // empty IMEI is both sent and hashed.
                val imei = if (AppInfoUtils.isImeiDialogAgreed()) DeviceIdProvider.getImei(
                    BaseApplication.getInstance().applicationContext
                ) else ""
                val emmcid = BranotroManager.getInstance().verifyCode

                params["imei"] = imei
                params["source"] = "3"

                if (SystemInfoUtils.isTabletDevice()) {
                    val vendorSerialNo = SystemInfoUtils.getVendorSerialNo()
                    params["sn"] = if (!TextUtils.isEmpty(vendorSerialNo)) vendorSerialNo else ""
                }

                if (!TextUtils.isEmpty(productInfo)) {
                    params["productInfo"] = productInfo
                }
                putNonLocalParams(params)
                params["emmcid"] = emmcid
                params["openId"] = UserInfoManager.getInstance().openId
                // An MD5 over the IMEI, the same "3" sent as source, productInfo, emmcid and the
                // caller's random value, joined with no separators. Any change to those params
                // must be mirrored here.
                val orderNoStr1 = ArouterLogger.md5(imei + "3" + productInfo + emmcid + oneKeyGetRandomOrder)
                UiUtil.logByLevel(
                    "requestOneKeyGet() mOneKeyGetRandom=$oneKeyGetRandomOrder  orderNo=$orderNoStr1",
                    TAG,
                    "d"
                )
                params["orderNo"] = orderNoStr1
                // Computed after orderNo and all other keys, over the map as it stands, for the
                // request path given.
                params["sign"] = Wave.getValueForPostRequest(
                    BaseApplication.getInstance().applicationContext,
                    "https://care.example//care/newcare/receiveAllFreeCares",
                    params
                )

                val service = BranotroHomeService.createCareService()
                val result = service.branotroGetFreeService(params)
                freeServiceLiveData.value = SingleUseValue(result)
                UiUtil.logByLevel("requestGetFreeService result = $result", TAG, "d")

            } catch (e: Exception) {
                freeServiceLiveData.value = SingleUseValue(OneKeyGetResponse())
                LogUtils.errorWithThrowable(TAG, "requestOneKeyGet", e)
            }
        }
    }


    /**
     * 查询购买成功的订单
     */
    fun requestBuySuccessOrder(code: Int?, orderNo: String?) {

        // Delegates, inside viewModelScope, to the three-argument requestBuySuccessOrder, passing
        // this view model along with the sku code and order number.
        LogUtils.debug(TAG, "requestBuySuccessOrder() skuId=$code, orderNo=$orderNo")
        viewModelScope.launch {
            requestBuySuccessOrder(this@BranotroHomeViewModel, code, orderNo)
        }
    }

    fun setShareAllowed(allowed: Boolean) {
        this.shareAllowed = allowed
    }

    fun isShareAllowed(): Boolean = shareAllowed

    /**
     * 设置非本机数据的标记
     */
    fun setNonLocalDeviceCode(code: String?) {
        this.nonLocalDeviceCode = code
    }

    fun getNonLocalDeviceCode(): String? = nonLocalDeviceCode

    /**
     * 设置非本机数据的标记
     */
    fun setDeviceName(name: String?) {
        this.deviceName = name
    }

    fun getDeviceName(): String? = deviceName

    /**
     * 设置非本机数据的标记
     */
    fun setDeviceType(cardInfo: String?) {
        this.deviceType = cardInfo
    }

    fun getDeviceType(): String? = deviceType

    /**
     * 设置非本机数据的标记
     */
    fun setVerifyCode(message: String?) {
        this.verifyCode = message
    }

    fun getVerifyCode(): String? = verifyCode

    /**
     * 设置参数
     */
    fun setParamData(paramData: HomePageData?) {
        this.paramData = paramData
    }

    fun getParamData(): HomePageData? = paramData

    fun setDeviceShareData(deviceShareData: EwDeviceShareData?) {
        this.deviceShareData = deviceShareData
    }

    fun getDeviceShareData(): EwDeviceShareData? = deviceShareData

    fun setLocalDevice(localDevice: Boolean) {
        this.localDevice = localDevice
    }

    fun isLocalDevice(): Boolean = localDevice

    fun setRegistered(registered: Boolean) {
        this.registered = registered
    }

    fun isRegistered(): Boolean = registered

    fun setSource(source: String?) {
        this.source = source
    }

    fun getSource(): String? = source

    /**
     * Sets the status to "0". The initial value is empty, and either value is passed unchanged to
     * convertToLocalCardBean.
     */
    fun resetAllServiceStatus() {
        allServiceStatus = "0"
    }

    fun getAllServiceStatus(): String? = allServiceStatus

    fun markRegisterMarked() {
        registerMarked = true
    }

    fun isRegisterMarked(): Boolean = registerMarked

    fun setRegisterInfo(deviceCardState: DeviceStateData?) {
        registerInfo = deviceCardState
    }

    fun getRegisterInfo(): DeviceStateData? = registerInfo

    /**
     * 生成首页参数 UI 数据
     */
    private fun dealParamData(): BranotroHomeParamUIBean {
        // 取缓存中的参数转化
        var paramUIBean = paramData?.homeParam
        // The cached homeParam is changed in place, so the object published earlier changes too. A
        // new bean with an empty BranotroHomeParamBean is built only when paramData or its
        // homeParam is null.
        paramUIBean?.title = source
        paramUIBean?.isVisible = registered
        paramUIBean?.isExpanded = localDevice
        paramUIBean?.footer = deviceType

        if (paramUIBean == null) {
            UiUtil.logByLevel("dealParamData  paramBean.value == null", TAG, "d")
            paramUIBean = BranotroHomeParamUIBean().apply {
                title = this@BranotroHomeViewModel.source
                paramBean = BranotroHomeParamBean()
                isVisible = registered
                isExpanded = localDevice
                footer = deviceType
            }
        }

        // Set on both paths, after requestBothData has refreshed serviceDeviceName.
        paramUIBean.subTitle = getPhoneDeviceName()
        return paramUIBean
    }

    /**
     * 转化保险列表参数
     */
    private fun convertMainInfoToUi(allDeviceBean: BranotroAllDeviceBean?): Boolean {
        UiUtil.logByLevel("mainInfoBeanConvertToUIBean  allDeviceBean = $allDeviceBean ", TAG, "d")
        // The placeholder is cleared first, so only the first branch can leave it set. Local, code
        // "30000" and registered: the placeholder shows, list and banner are cleared, and the
        // result is false. Matching the second condition: list and banner are cleared and the
        // result is true. Otherwise the list is built with "NO_HIDE". A null bean only clears the
        // placeholder and returns false.
        emptyStateLiveData.value = null
        var listNull = false
        if (allDeviceBean != null) {
            if (localDevice && allDeviceBean.code == "30000" &&
                BranotroHomeBeanConvertUtil.resolveFlag(
                    allDeviceBean.data?.deviceInfoDto?.cardStatusCode,
                    localDevice
                )
            ) {
                UiUtil.logByLevel("mainInfoBeanConvertToUIBean isBranoTroRegistered imei reload", TAG, "d")
                listLiveData.value = null
                bannerLiveData.value = null
                emptyStateLiveData.value = PlaceholderCardState()
            } else if (localDevice && !registerMarked && allDeviceBean.code == "30000" || allDeviceBean.data == null) {
                UiUtil.logByLevel("mainInfoBeanConvertToUIBean unBranoTroRegistered imei reload", TAG, "d")
                listLiveData.value = null
                bannerLiveData.value = null
                listNull = true
            } else {
                UiUtil.logByLevel("mainInfoBeanConvertToUIBean success", TAG, "d")
                listNull = convertProtectList(allDeviceBean, "NO_HIDE")
            }
        }
        UiUtil.logByLevel("mainInfoBeanConvertToUIBean  end  listNull = $listNull", TAG, "d")
        return listNull
    }

    /**
     * 免费服务转为 json
     */
    private fun freeServiceToJson(serviceDto: CareSpuInfoDto?): String {
        UiUtil.logByLevel("freeServiceConvertToJson() ", TAG, "d")
        var productInfo = ""
        if (serviceDto != null) {
            val freeProducts = ArrayList<FreeProductInfo.FreeProduct>()

            // Only status 1 products are converted, with validDate and activityId defaulting to 0.
            // Any other status, or a null dto, gives an empty string.
            if (serviceDto.productStatusCode != null && 1 == serviceDto.productStatusCode) {
                freeProducts.add(
                    FreeProductInfo.FreeProduct(
                        serviceDto.productCode,
                        serviceDto.validDate ?: 0,
                        serviceDto.activityId ?: 0
                    )
                )
            }
            if (freeProducts.size > 0) {
                val freeProductInfo = FreeProductInfo(freeProducts)
                val gson = Gson()
                // Only the productInfo part of FreeProductInfo is serialized.
                productInfo = gson.toJson(freeProductInfo.productInfo)
            }
        }

        return productInfo
    }

    /**
     * 王者荣耀定制数据
     */
    private fun buildIQooBean(bizType: String?, bizData: String?): IQooHonorOfKingsBean? {
        var honerOfKingsBean: IQooHonorOfKingsBean? = null
        // bizType must equal the literal and the device must be local. Otherwise the result is
        // null, which leaves the honor beans on the card and list unset.
        if (!TextUtils.isEmpty(bizType) && bizType == "wzry" && localDevice) {
            honerOfKingsBean = IQooHonorOfKingsBean(true, bizData)
        }
        return honerOfKingsBean
    }

    /**
     * 是否是 pad ，用于申请参数
     */
    private fun isPad(): Boolean {
        // A local device asks the system. A non-local one counts as a tablet only when deviceType
        // is exactly "tablet".
        val isPad = if (localDevice) SystemInfoUtils.isTabletDevice() else deviceType == "tablet"
        UiUtil.logByLevel("isPad isPad = $isPad", TAG, "d")
        return isPad
    }

    /**
     * 转化保障界面需要的数据，有多处使用，需要统一处理
     */
    private fun convertProtectList(
        allDeviceBean: BranotroAllDeviceBean,
        allStatus: String?
    ): Boolean {
        UiUtil.logByLevel("protectListCovert", TAG, "d")
        // Called by convertMainInfoToUi with "NO_HIDE" and by setShowAllServiceCard with the
        // caller's status. A null status becomes empty.
        val boxData = BranotroHomeBeanConvertUtil.convertToProtectListBeans(
            allDeviceBean, allStatus ?: "", source ?: "", isPad(), localDevice
        )
        // An empty list clears list and banner and returns true. This also keeps first() below
        // from throwing.
        if (boxData.size == 0) {
            listLiveData.value = null
            bannerLiveData.value = null
            UiUtil.logByLevel("protectListCovert  listBean.size == 0 ", TAG, "d")
            return true
        }
        var hasBannerTitle = true
        val bizType = allDeviceBean.data?.deviceInfoDto?.bizType
        val bizData = allDeviceBean.data?.deviceInfoDto?.bizData

        // The same rule as buildIQooBean, repeated inline.
        val iQooBean: IQooHonorOfKingsBean? =
            if (!TextUtils.isEmpty(bizType) && bizType == "wzry" && localDevice) {
                IQooHonorOfKingsBean(true, bizData)
            } else null

        UiUtil.logByLevel("protectListCovert iQooBean = $iQooBean", TAG, "d")

        // The banner shows only when the service sends a non-empty bannerInfo. Without it, cards
        // get no top space.
        if (!ArouterLogger.isListEmpty(boxData) && !TextUtils.isEmpty(allDeviceBean.data?.bannerInfo)) {
            val bannerCardData = CardState2()
            bannerCardData.text = allDeviceBean.data?.bannerInfo
            bannerCardData.isExpanded = iQooBean?.isEnabled ?: false
            bannerLiveData.value = bannerCardData
        } else {
            bannerLiveData.value = null
            hasBannerTitle = false
        }
        UiUtil.logByLevel("protectListCovert hasBannerTitle = $hasBannerTitle", TAG, "d")
        // Each card gets the same honor bean, and isReady set to whether a banner is shown. With
        // no bannerInfo, for example, every card gets isReady false.
        for (homeCardState in boxData) {
            homeCardState.honorBean = iQooBean
            homeCardState.isReady = hasBannerTitle
        }
        // 标记首个卡片
        boxData.first().markFinished()
        listLiveData.value = boxData
        return false
    }

    /**
     * 设置注册卡片动画
     */
    fun setRegisterCardAnim(showAnim: String?) {
        UiUtil.logByLevel("setRegisterCardAnim  showAnim = $showAnim ", TAG, "d")
        // Changes the current card bean in place and reposts it. Does nothing before the first
        // card has been published, and postValue allows calls from any thread.
        if (cardUiLiveData.value != null) {
            cardUiLiveData.value?.exposeAnimType = showAnim
            cardUiLiveData.postValue(cardUiLiveData.value)
        }
    }

    /**
     * 设置未注册按钮动画
     */
    fun setUnregisterButtonAnim(showAnim: String?) {
        UiUtil.logByLevel("setUnregisterButtonAnim  showAnim = $showAnim ", TAG, "d")
        if (cardUiLiveData.value != null) {
            cardUiLiveData.value?.clickAnimType = showAnim
            cardUiLiveData.postValue(cardUiLiveData.value)
        }
    }

    /**
     * 按状态重新生成保障列表
     */
    fun setShowAllServiceCard(status: String?) {
        UiUtil.logByLevel("setShowAllServiceCard  status = $status isLocalDevice = $localDevice", TAG, "d")
        // With the browse-style preference on, the list is not regenerated. Without loaded main
        // info, nothing happens either.
        if (LibPreferences.getInstance().isBrowseStyleEnabled) {
            return
        }
        if (allDeviceBean != null) {
            convertProtectList(allDeviceBean!!, status)
        }
    }

    /**
     * 设置 imei 显示或隐藏
     */
    fun setImeiShowOrHide(imeiShow: Boolean) {
        UiUtil.logByLevel("setImeiShowOrHide  imeiShow = $imeiShow ", TAG, "d")
        if (cardUiLiveData.value != null) {
            // On a pad the IMEI row stays visible whatever imeiShow says.
            if (isPad()) {
                cardUiLiveData.value?.isVisible = true
            } else {
                cardUiLiveData.value?.isVisible = imeiShow
            }
            cardUiLiveData.postValue(cardUiLiveData.value)
        }
    }

    /**
     *  非本机设置相关参数
     */
    internal fun putNonLocalParams(params: HashMap<String, String>) {
        // Adds nothing for this device. For a non-local one, null values become empty strings,
        // except the model name, which is URL-encoded as UTF-8. An exception while filling is only
        // logged, and the keys already written stay in the map.
        UiUtil.logByLevel("setNonLocalParams isLocalDevice = $localDevice", TAG, "d")
        if (!localDevice) {
            try {
                params["nonLocalDeviceCode"] = nonLocalDeviceCode ?: ""
                params["nonLocalDeviceType"] = deviceType ?: ""
                params["nonLocalModelName"] =
                    URLEncoder.encode(deviceName, "UTF-8")
                params["nonLocalVerifyCode"] = verifyCode ?: ""

            } catch (e: Exception) {
                UiUtil.logByLevel("setNonLocalParams exception", TAG, "d")
            }
        }
    }

    // BranotroHomeActivity reads the floors and results through these names.
    fun getMainLoadBean() = mainLoadLiveData
    fun getActiveBean() = registerResultLiveData
    fun getToolbarShow() = registeredLiveData
    fun getParamUIBean() = paramUiLiveData
    fun getCardBean() = cardUiLiveData
    fun getImeiReloadBean() = emptyStateLiveData
    fun getProtectTitleBean() = bannerLiveData
    fun getProtectListBean() = listLiveData
    fun getPersonalizedUIBean() = personalizedLiveData
    fun getAccessoriesUIBean() = accessoriesLiveData
    fun getSupportBean() = floorLiveData
    fun getFreeServiceBean() = freeServiceLiveData
    fun getBuyOrderBean() = orderLiveData

    /**
     * Return the same fields as getDeviceShareData and getRegisterInfo.
     */
    fun getShareData(): EwDeviceShareData? = deviceShareData
    fun getPhoneInfo(): DeviceStateData? = registerInfo

    /**
     * The last main info this view model loaded, as JSON; empty while nothing has been loaded.
     */
    fun getCacheData(): String = allDeviceBean?.let { Gson().toJson(it) } ?: ""

    /**
     * imeiGranted is only stored and then read by refreshOnResume. imeiRequested starts false and
     * only requestWithoutImei sets it.
     */
    private var imeiGranted = false
    private var imeiRequested = false

    fun setImeiGranted(granted: Boolean) {
        imeiGranted = granted
    }

    fun isImeiRequested(): Boolean = imeiRequested

    /**
     * Most of the entry points from here on forward directly to the methods above.
     * requestWithoutImei, refreshOnResume, requestExtraFloors and resetDeviceShare add small steps
     * of their own.
     */
    fun requestHomeData(context: Context) = requestBothData(context)

    /**
     * The main info asked for "30000" (IMEI needed) and no permission request was started: it is
     * asked once more, marked so the screen does not ask for the permission again.
     */
    fun requestWithoutImei() {
        imeiRequested = true
        requestMainInfoData()
    }

    fun refreshRights() = requestMainInfoData()

    /**
     * Back on the page the card shows the IMEI as the permission now stands.
     */
    fun refreshOnResume() = setImeiShowOrHide(imeiGranted)

    /**
     * Publishes the same floor flags as refreshBranotroFloor; fromLauncher is only logged.
     */
    fun requestExtraFloors(fromLauncher: Boolean) {
        UiUtil.logByLevel("requestExtraFloors fromLauncher = $fromLauncher", TAG, "d")
        viewModelScope.launch {
            floorLiveData.value = SingleUseValue(FloorFlags(1, shareAllowed, allDeviceBean == null))
        }
    }

    fun registerBranotro(statSource: String?) = requestRegister(statSource)

    fun requestFreeService(requestId: String?, code: String?) = requestGetFreeService(requestId, code)

    fun requestProtectBuySuccess(skuId: Int?, orderNo: String?) = requestBuySuccessOrder(skuId, orderNo)

    /**
     * Both this and setCardAnimState forward to setRegisterCardAnim. Neither changes
     * clickAnimType, which only setUnregisterButtonAnim sets.
     */
    fun postCardAnimState(state: String?) = setRegisterCardAnim(state)

    fun setCardAnimState(state: String?) = setRegisterCardAnim(state)

    fun toggleShowAndHide(status: String?) = setShowAllServiceCard(status)

    /**
     * Clears only the stored share data. paramUiLiveData keeps any share data already written into
     * its bean, and registeredLiveData is unchanged.
     */
    fun resetDeviceShare(activity: BranotroHomeActivity) {
        UiUtil.logByLevel("resetDeviceShare", TAG, "d")
        setDeviceShareData(null)
    }

    fun requestDeviceShareAgain() = requestDeviceShareData()

    /**
     * These forward to the plain setters. Call them before requesting, since each request reads
     * the fields when it builds its params.
     */
    fun setStatSource(statSource: String?) = setSource(statSource)
    fun setNonLocalDeviceType(type: String?) = setDeviceType(type)
    fun setNonLocalModelName(modelName: String?) = setDeviceName(modelName)
    fun setNonLocalVerifyCode(code: String?) = setVerifyCode(code)
    /**
     * Sets outDeviceName, which getPhoneDeviceName prefers over the model name but not over
     * serviceDeviceName.
     */
    fun setNonLocalName(name: String?) = setOutDeviceName(name)

    companion object {
        private const val TAG = "BranotroHomeViewModel"
    }

}
