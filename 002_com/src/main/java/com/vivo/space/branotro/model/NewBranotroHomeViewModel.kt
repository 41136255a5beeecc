/*
 * Runs the network calls for the e-warranty home screen and turns their answers into LiveData that
 * the UI observes. Each request builds a parameter map from device IDs, the account openId and
 * stored prefs, adds a sign, and calls a BranotroHomeService endpoint in a viewModelScope
 * coroutine. requestBothData is the full load: it runs the main-info and recommendation requests
 * in parallel on the IO dispatcher, caches the recommendation as cardData, and then posts floor
 * params, the home bean, the service list, the personalized and accessories beans and a
 * BothResult. requestMainInfo reloads only main info and reuses that cached cardData. The fields
 * source, sourceExtra, deviceShareBean, cardData and deviceInfo are read each time a request runs,
 * so they must be set beforehand. On pads, both main loads end with requestPadMainData, which
 * writes BranotroPrefs and BranotroSpStore and posts RefreshEvents on EventBus.
 */
package com.vivo.space.branotro.model

import a7.SignUtils
import log.LogUtils
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.lib.utils.ToastUtils
import com.vivo.ic.space.Wave
import com.vivo.space.branotro.data.BranotroHomePersonalizedUIBean
import com.vivo.space.branotro.data.manager.BranotroMainInfoBeanManager
import com.vivo.space.branotro.data.uibean.BranotroDeviceShareBean
import com.vivo.space.branotro.data.uibean.BranotroHomeLoadBean
import com.vivo.space.branotro.data.uibean.BranotroHomeParamBean
import com.vivo.space.branotro.data.uibean.BranotroHomeParamUIBean
import com.vivo.space.branotro.data.uibean.BranotroMainInfoBean
import com.vivo.space.branotro.service.BranotroHomeService
import com.vivo.space.branotro.ui.delegate.home.AccessoriesBean
import com.vivo.space.branotro.ui.delegate.home.CardTitleBean
import com.vivo.space.branotro.ui.delegate.home.HomeCardBean
import com.vivo.space.branotro.ui.delegate.home.HomeUiBean
import com.vivo.space.branotro.ui.delegate.home.ServiceGroup
import com.vivo.space.branotro.ui.delegate.home.ServiceListItem
import com.vivo.space.branotro.utils.BranotroDeviceUtils
import com.vivo.space.branotro.utils.BranotroHomeBeanUtil
import com.vivo.space.branotro.utils.BranotroPrefs
import com.vivo.space.branotro.utils.BranotroSpStore
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.ewarranty.utils.ArouterLogger as ListUtils
import i9.DataWrapper
import event.RefreshEvent
import je.NetworkNameUtils
import je.RequestParamsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import device.DeviceUtils as PhoneNameUtils
import account2.UserInfoManager as AccountManager
import account2.LoginHelper
import nb.FreeServiceResult
import ob.HomeCardData
import ob.RecommendRequestConfig
import pb.BothResult
import pb.DeviceInfo
import pb.RegisterResult
import ra.DebugLogger
import re.PersonalRecommendSpHelper
import org.greenrobot.eventbus.EventBus
import device.DeviceUtils
import app.device.DeviceIdProvider as ImeiUtils
import xe.NetworkTypeUtils

/**
 * ViewModel of the e-warranty home page.
 * Loads the main info, the recommendation data and the device share data into LiveData.
 */
class NewBranotroHomeViewModel : ViewModel() {

    // Load state of the main info request
    val loadLiveData = MutableLiveData<DataWrapper<BranotroHomeLoadBean>>()

    // Whether device share data with a model picture is available
    val deviceShareReady = MutableLiveData<Boolean>()

    // Result of the register request
    val registerLiveData = MutableLiveData<DataWrapper<RegisterResult>>()

    // === Floor parameters ===
    val paramLiveData = MutableLiveData<BranotroHomeParamUIBean>()

    // === fragment layer ===
    val homeLiveData = MutableLiveData<HomeUiBean>()

    // === Module layer ===
    val cardLiveData = MutableLiveData<HomeCardBean?>()
    /**
     * Set to null when the service list is empty or there is no usable main-info data; otherwise
     * it holds the bean from BranotroHomeBeanUtil.convertToBranotroCardTitleBean.
     */
    val titleLiveData = MutableLiveData<CardTitleBean?>()

    /**
     * convertProtectList leaves at most one of this flat list and groupedListLiveData non-null;
     * setShowAllServiceCard also writes this list directly and does not touch the grouped one.
     */
    val serviceListLiveData = MutableLiveData<ArrayList<ServiceListItem>?>()

    // Grouped service list (2 items per group) for the large layout
    val groupedListLiveData = MutableLiveData<ArrayList<ServiceGroup>?>()

    /**
     * Wraps cardData.personalizedBean after its round-corner flag and source are set from the
     * current service-list state.
     */
    val personalizedLiveData =
        MutableLiveData<DataWrapper<BranotroHomePersonalizedUIBean?>>()

    /**
     * Wraps cardData.accessoriesBean once its isEmptyState and source are filled in; it is only
     * posted when the cached recommendation has an accessories bean.
     */
    val accessoriesLiveData = MutableLiveData<DataWrapper<AccessoriesBean?>?>()

    // Posted when requestBothData has finished
    val bothResultLiveData = MutableLiveData<DataWrapper<BothResult>>()

    // Result of the free service request
    val freeServiceLiveData = MutableLiveData<DataWrapper<FreeServiceResult>>()

    /**
     * Read when the home bean, the service list, the recommendation config and each posted bean's
     * source are built, so set it before calling any request.
     */
    var source: String = "" // Entry source of the page
    /**
     * Passed only to BranotroHomeBeanUtil.createHomeUiBean, together with source.
     */
    var sourceExtra: String = "" // Extra source data of the page

    /**
     * Set by requestDeviceShareData and copied into the floor param bean by refreshBranotroFloor
     * and requestBothData, so floors loaded later still carry the share data.
     */
    var deviceShareBean: BranotroDeviceShareBean? = null
    /**
     * Last recommendation result from requestBothData. It is only replaced by a HomeCardData, so a
     * failed recommendation keeps the previous value. requestMainInfo posts personalized and
     * accessories beans only from this cache.
     */
    var cardData: HomeCardData? = null
    /**
     * Only read here, as the first argument of the BothResult posted by requestBothData; this
     * class never assigns it.
     */
    var registered = false
    /**
     * Taken from cardData in requestBothData and applied to each later HomeUiBean built by
     * requestMainInfo and requestPadMainData.
     */
    var deviceInfo: DeviceInfo? = null

    /**
     * Becomes true only through markMainInfoLoaded and is never reset. Once true,
     * convertMainInfoBean treats a code-30000 response with data as a normal load.
     */
    var mainInfoLoaded = false
        private set

    /**
     * Looks up the free service whose serviceType equals code, builds a signed request and posts
     * the result to freeServiceLiveData. If no service matches, it returns without posting
     * anything. Any exception posts an empty FreeServiceResult instead, so observers still get a
     * value.
     */
    fun requestFreeService(code: Int, oneKeyGetRandomOrder: String) {
        LogUtils.log("requestGetFreeService  code = $code", "NewBranotroHomeViewModel", "d")

        viewModelScope.launch {
            try {
                var productInfo = ""
                val serviceList = BranotroMainInfoBeanManager.getInstance().freeServiceList
                // indexOfFirst gives -1 when nothing matches, so an empty freeServiceList also
                // ends in the early return below.
                val index = serviceList.indexOfFirst {
                    it.serviceType == code
                }
                LogUtils.log("requestGetFreeService  index = $index", "NewBranotroHomeViewModel", "d")
                // Nothing is posted on this path, so observers waiting on freeServiceLiveData get
                // no update.
                if (index == -1) return@launch

                val serviceInfo = serviceList[index]
                // productInfo stays out of the map when this returns an empty string, but it still
                // takes part in the order-number input below.
                productInfo = BranotroHomeBeanUtil.getProductInfo(serviceInfo)

                val map = RequestParamsUtils.getExtraParams(BaseApplication.a().applicationContext)
                var imei = ""
                // imei stays empty when IMEI is not supported, and that empty value is still sent
                // and used in the order number.
                if (AppInfoUtils.isSupportImei()) {
                    imei = ImeiUtils.getImei(BaseApplication.a().applicationContext)
                }
                val emmcId = BranotroPrefs.getInstance().emmcId
                // This local value "3" shadows the source property; it is the value sent and the
                // one used in the order number.
                val source = "3"

                map["imei"] = imei
                map["source"] = source
                if (!TextUtils.isEmpty(productInfo)) {
                    map["productInfo"] = productInfo
                }
                map["emmcid"] = emmcId
                map["openId"] = AccountManager.getInstance().openId

                // The order-number input concatenates imei, source, productInfo, emmcId and the
                // random order in that order. For example, with an empty imei and empty
                // productInfo, it is "3" followed by emmcId and oneKeyGetRandomOrder.
                var param: String = imei + source + productInfo + emmcId + oneKeyGetRandomOrder
                val orderNo: String = SignUtils.createOrderNo(param)
                LogUtils.log(
                    "requestOneKeyGet() mOneKeyGetRandom=$oneKeyGetRandomOrder  orderNo=$orderNo",
                    "NewBranotroHomeViewModel", "d"
                )
                // orderNo must be in the map before the sign is computed, so that the sign covers
                // it.
                map["orderNo"] = orderNo

                // The sign is computed over the map as it stands here, so any key added after this
                // line would not be covered by it.
                map["sign"] = Wave.getValueForPostRequest(
                    BaseApplication.a().getApplicationContext(),
                    "https://warranty.example/care/newcare/receiveAllFreeCares", map
                )

                val result = BranotroHomeService.getMainService().branotroGetFreeService(map)
                // viewModelScope launches on the main dispatcher, which is why value is set
                // directly instead of through postValue.
                freeServiceLiveData.value = DataWrapper(result)
                LogUtils.log("requestGetFreeService result = $result", "NewBranotroHomeViewModel", "d")
            } catch (e: Exception) {
                freeServiceLiveData.value = DataWrapper(FreeServiceResult())
                DebugLogger.error(
                    "NewBranotroHomeViewModel",
                    "requestOneKeyGet", e
                )
            }
        }
    }

    /**
     * Reloads main info, stores it in BranotroMainInfoBeanManager, posts a fresh home bean,
     * converts the response into the title, card and service lists, and then re-posts the cached
     * personalized and accessories beans. On failure it posts a load bean with -1. On pads,
     * requestPadMainData runs afterwards either way.
     */
    fun requestMainInfo() {
        DebugLogger.info("NewBranotroHomeViewModel", "requestMainInfoData")
        viewModelScope.launch {
            try {
                val map = RequestParamsUtils.getBaseParams(
                    BaseApplication.a().applicationContext
                )

                // Only pads send sn; a missing serial number is sent as an empty string rather
                // than left out.
                if (DeviceUtils.isPad()) {
                    var sn = DeviceUtils.getSerialNumber()
                    sn = if (TextUtils.isEmpty(sn)) "" else sn
                    map["sn"] = sn
                }

                map["phoneName"] = PhoneNameUtils.getPhoneName(false, true)
                map["emmcid"] = BranotroPrefs.getInstance().emmcId
                map["openId"] = AccountManager.getInstance().openId
                // The sign is added last so that it covers sn, phoneName, emmcid and openId.
                map["sign"] = Wave.getValueForPostRequest(
                    BaseApplication.a().applicationContext,
                    ToastUtils.getSignKey(), map
                )
                val service = BranotroHomeService.getMainService()
                // Pads and phones use different main-info endpoints, but both answers go through
                // the same handling below.
                val bean = if (DeviceUtils.isPad()) {
                    service.branotroMainRequestForPad(map)
                } else {
                    service.branotroMainRequest(map)
                }
                // Only a non-null response reaches the manager; a null response still goes on, and
                // convertMainInfoBean then posts no lists and returns false.
                bean?.also {
                    BranotroMainInfoBeanManager.getInstance()
                        .setData(it)
                }

                // A new home bean is posted on each call, with the cached deviceInfo applied when
                // there is one.
                val homeUiBean = BranotroHomeBeanUtil.createHomeUiBean(
                    source,
                    sourceExtra
                )
                deviceInfo?.also { homeUiBean.setDeviceInfo(it) }
                homeLiveData.value = homeUiBean
                // hasCard takes convertMainInfoBean's return value, which is true when no service
                // list was posted, and that value drives both the round-corner flag and the
                // accessories empty state.
                val hasCard = convertMainInfoBean(bean)
                cardData?.let {
                    // Nothing here is posted until requestBothData has cached a recommendation in
                    // cardData.
                    if (null != it.personalizedBean) {
                        it.personalizedBean?.setShowRoundCornerBackgroundView(hasCard)
                        it.personalizedBean?.source = source
                        personalizedLiveData.value = DataWrapper(it.personalizedBean)
                    }
                    if (null != it.accessoriesBean) {
                        // isEmptyState is true only when there is no personalized bean and the
                        // service list is empty. With a personalized bean present it is false,
                        // whatever the list holds.
                        it.accessoriesBean?.isEmptyState =
                            it.personalizedBean == null && hasCard
                        it.accessoriesBean?.source = source
                        accessoriesLiveData.value = DataWrapper(it.accessoriesBean)
                    }
                }
            } catch (e: Exception) {
                // Only loadLiveData reports the failure; the lists and beans keep whatever values
                // they last had.
                loadLiveData.value = DataWrapper(BranotroHomeLoadBean(-1))
                LogUtils.log(
                    "requestMainInfoData e = $e",
                    "NewBranotroHomeViewModel", "e"
                )
            }
            // This sits outside the try, so on pads the pad data request also runs after a failed
            // main-info load.
            if (DeviceUtils.isPad()) {
                requestPadMainData()
            }
        }
    }

    /**
     * Requests the pad e-warranty info, stores it locally and refreshes the home bean.
     */
    suspend fun requestPadMainData() {
        // Requests the pad e-warranty state. Status 1 saves the end time and due flags and posts a
        // due-flag RefreshEvent; status 0 clears the cached info. It then stores the phone image
        // URL and any changed duration text, and posts a rebuilt home bean. Exceptions are only
        // logged.
        LogUtils.log("requestPadMainData", "NewBranotroHomeViewModel", "d")
        try {
            val paramMap = HashMap<String, String>()
            // The advertising IDs are read on each call and sent as they are, with no empty check.
            paramMap["oaid"] = app.device.SystemInfoUtils.getDirectOaid()
            paramMap["vaid"] = app.device.SystemInfoUtils.getDirectVaid()
            paramMap["aaid"] = app.device.SystemInfoUtils.getAaid()
            paramMap["pkgName"] = AppInfoUtils.encodePackageName(
                BaseApplication.a().packageName
            )
            // This method is reached only from pad branches, so type is "2" here unless it is
            // called from somewhere else.
            paramMap["type"] = if (DeviceUtils.isPad()) "2" else "0"

            // sn is added only when the serial number is non-empty; the main-info request sends an
            // empty sn instead.
            if (!TextUtils.isEmpty(DeviceUtils.getSerialNumber())) {
                paramMap["sn"] = DeviceUtils.getSerialNumber()
            }

            val response = BranotroHomeService.getService().requestPadBranotroInfo(
                paramMap
            )
            // A response without data returns early, and a null response skips the let below. In
            // both cases no prefs are written and no home bean is posted.
            if (null != response && null == response.data) {
                return
            }
            response?.data?.let {
                // Reset comes before saveEndTime so that the new end time survives the reset.
                if (it.branotroStatus == 1) {
                    BranotroPrefs.getInstance().resetBranotroInfo()
                    BranotroPrefs.getInstance().saveEndTime(it.endTime)
                    LogUtils.log(
                        "request BranoTroInfo success and endTime = " + it.endTime,
                        "NewBranotroHomeViewModel", "d"
                    )
                    // Stores the due flag that requestBothData later checks through isDueFlagSet
                    // before it requests device share data.
                    BranotroSpStore.getInstance().putBoolean(
                        "com.vivo.space.spkey.BRANOTRO_DUE_FLAG",
                        it.dueFlag
                    )
                    // Records that a due-flag response has arrived, regardless of the flag's
                    // value.
                    BranotroSpStore.getInstance().putBoolean(
                        "com.vivo.space.spkey.BRANOTRO_DUE_RESPONSE",
                        true
                    )
                    LogUtils.log(
                        "request BranoTroInfo success and dueFlag = " + it.dueFlag,
                        "NewBranotroHomeViewModel", "d"
                    )
                    // Notify the due state change event
                    val event = RefreshEvent()
                    // Observers on the default EventBus receive this event after both due values
                    // are written.
                    event.refreshDueFlag()
                    EventBus.getDefault().post(event)
                } else if (it.branotroStatus == 0) {
                    // Clear the cached e-warranty info
                    BranotroPrefs.getInstance().clearBranotroInfo()
                }
                LogUtils.log(
                    "request BranoTroInfo companionDurationDesc = " + it.companionDurationDesc,
                    "NewBranotroHomeViewModel", "d"
                )
                // The stored duration is read before it is overwritten, so a change can be
                // detected below.
                val majorDurationDesc = BranotroSpStore.getInstance().getString(
                    "com.vivo.space.spkey.BRANOTRO_DURATION",
                    ""
                )
                // An empty phoneImgUrl is stored as an empty string, which replaces any URL saved
                // earlier.
                var imgUrl = ""
                if (!TextUtils.isEmpty(it.phoneImgUrl)) {
                    imgUrl = it.phoneImgUrl
                }
                BranotroSpStore.getInstance().putString(
                    "com.vivo.space.spkey.BRANOTRO_USER_PHONE_IMG_URL", imgUrl
                )

                // The store is updated and an event posted only when the new text is non-empty and
                // differs from the stored one. For example, stored "A" and new "B" stores "B" and
                // posts; new "A" or new empty does neither.
                if (!TextUtils.isEmpty(it.companionDurationDesc) &&
                    !TextUtils.equals(it.companionDurationDesc, majorDurationDesc)
                ) {
                    BranotroSpStore.getInstance().putString(
                        "com.vivo.space.spkey.BRANOTRO_DURATION",
                        it.companionDurationDesc
                    )
                    // Notify the duration change event
                    val event = RefreshEvent()
                    event.refreshDuration()
                    EventBus.getDefault().post(event)
                }

                // This replaces the home bean posted earlier, with the cached deviceInfo applied
                // again.
                val homeUiBean = BranotroHomeBeanUtil.createHomeUiBean(
                    source,
                    sourceExtra
                )
                deviceInfo?.also { homeUiBean.setDeviceInfo(it) }
                homeLiveData.value = homeUiBean
            }
        } catch (e: Exception) {
            DebugLogger.error(
                "NewBranotroHomeViewModel",
                "requestPadMainData exception", e
            )
        }
    }

    /**
     * Activates the card and posts the result to registerLiveData. Pads send openId, model, emmcid
     * and an optional sn to the pad endpoint. Phones send a signed map of device IDs, system info
     * and register method. Any exception posts a RegisterResult marked as failed.
     */
    fun requestRegister(registerSource: String?) {
        LogUtils.log("requestRegister", "NewBranotroHomeViewModel", "d")
        viewModelScope.launch {
            try {
                val bean = if (DeviceUtils.isPad()) {
                    val params =
                        RequestParamsUtils.getExtraParams(BaseApplication.a())
                    params["openId"] =
                        AccountManager.getInstance().openId
                    params["model"] = DeviceUtils.getModel()
                    params["emmcid"] = BranotroPrefs.getInstance().emmcId
                    if (!TextUtils.isEmpty(DeviceUtils.getSerialNumber())) {
                        params["sn"] = DeviceUtils.getSerialNumber()
                    }
                    BranotroHomeService.getService()
                        .activeBranotroCardPad(params)
                } else {
                    val params = HashMap<String, String>()
                    // When IMEI is not supported, a device identifier is used instead, and it is
                    // sent under the same imei key.
                    val imei = if (AppInfoUtils.isSupportImei()) {
                        ImeiUtils.getImei(BaseApplication.a())
                    } else {
                        app.device.SystemInfoUtils.getDeviceIdentifier(BaseApplication.a())
                    }

                    params["imei"] = imei
                    params["oaid"] = app.device.SystemInfoUtils.getDirectOaid()
                    params["vaid"] = app.device.SystemInfoUtils.getDirectVaid()
                    params["aaid"] = app.device.SystemInfoUtils.getAaid()
                    params["model"] = DeviceUtils.getModel()
                    params["pkgName"] =
                        AppInfoUtils.encodePackageName(BaseApplication.a().packageName)
                    // Milliseconds since boot, sent as a decimal string.
                    params["elapsedtime"] = SystemClock.elapsedRealtime().toString()
                    var nt = NetworkNameUtils.getNetworkName(BaseApplication.a())
                    // A null network name is sent as the literal text "null", so the key is never
                    // missing.
                    if (null == nt) {
                        nt = "null"
                    }

                    params["nt"] = nt
                    params["ver"] = "1.0.0"
                    params["sysver"] = DeviceUtils.getSystemProperty(
                        "ro.build.version.bbk", ""
                    )
                    // registerSource "4" maps to "1"; any other value, null included, maps to "2".
                    params["registerMethod"] =
                        if ("4" == registerSource) "1" else "2"
                    params["openId"] = AccountManager.getInstance().openId
                    // The signing key comes from the IMEI value, or from the vaid when that value
                    // is empty.
                    val key = SignUtils.encodeParam(
                        if (TextUtils.isEmpty(imei)) app.device.SystemInfoUtils.getDirectVaid() else imei
                    )
                    // The "s" signature is computed over every key set above, so it must stay the
                    // last entry added.
                    params["s"] = SignUtils.signParams(key, params)
                    BranotroHomeService.getService().activeBranotroCard(params)
                }
                // The pad and phone results are both posted from here, on the main dispatcher.
                registerLiveData.value = DataWrapper(bean)
            } catch (e: Exception) {
                DebugLogger.error(
                    "NewBranotroHomeViewModel",
                    "requestRegister Exception", e
                )
                // markFailed gives observers a failure result instead of no update at all.
                registerLiveData.value = DataWrapper(RegisterResult().apply {
                    markFailed()
                })
            }
        }
    }

    /**
     * Shows or hides the IMEI on the home bean; pads always show it.
     */
    fun setImeiShowOrHide(imeiShow: Boolean) {
        // Pads always show the IMEI; on phones imeiShow is applied as given.
        LogUtils.log("setImeiShowOrHide  imeiShow = $imeiShow ", "NewBranotroHomeViewModel", "d")
        // This does nothing until a home bean has been posted.
        homeLiveData.value?.let {
            if (DeviceUtils.isPad()) {
                it.setImeiShow(true)
            } else {
                it.setImeiShow(imeiShow)
            }
            // The same bean object is posted again so that observers react to the change made in
            // place.
            homeLiveData.postValue(homeLiveData.getValue())
        }
    }

    /**
     * Sets the animation config of the register card.
     */
    fun setRegisterCardAnim(showAnim: String) {
        // Like the other setters, this changes the current home bean and posts it again; it does
        // nothing when no bean exists yet.
        LogUtils.log("setRegisterCardAnim  showAnim = $showAnim ", "NewBranotroHomeViewModel", "d")
        homeLiveData.value?.let {
            it.setRegisterCardAnim(showAnim)
            homeLiveData.postValue(homeLiveData.getValue())
        }
    }

    /**
     * Rebuilds the service list, showing all cards or only part of them.
     */
    fun setShowAllServiceCard(showAll: Boolean) {
        LogUtils.log("setShowAllServiceCard  showAll = $showAll ", "NewBranotroHomeViewModel", "d")
        // While personal recommendation is enabled, the service list is left as it is and showAll
        // is ignored.
        if (PersonalRecommendSpHelper.getInstance().isPersonalRecommendEnabled) {
            // Skip refresh if recommended switch is on
            return
        }
        newBranotroProtectListFilter(showAll)
    }

    private fun newBranotroProtectListFilter(isShowAllCard: Boolean) {
        // Only the flat list is written here, so a grouped list posted by convertProtectList stays
        // as it was.
        val list = BranotroHomeBeanUtil.buildServiceList(source, isShowAllCard)
        serviceListLiveData.value = list
    }

    /**
     * Sets the animation config of the unregister button.
     */
    fun setUnregisterButtonAnim(showAnim: String) {
        // Same pattern as setRegisterCardAnim: mutate the current bean, then post the same object
        // again.
        LogUtils.log("setUnregisterButtonAnim  showAnim = $showAnim ", "NewBranotroHomeViewModel", "d")
        homeLiveData.value?.let {
            it.setUnregisterButtonAnim(showAnim)
            homeLiveData.postValue(homeLiveData.getValue())
        }
    }

    /**
     * Parse main equipment information interface response
     *
     * Turn [BranotroMainInfoBean] to [BranotroHomeLoadBean] and post it to loadLiveData.
     *
     * @return true if the service list is empty; used for the round corner background of the cards below
     */
    private fun convertMainInfoBean(mainInfoBean: BranotroMainInfoBean?): Boolean {
        // Called only from the main thread after a main-info response, with the manager's data
        // already set when the bean is non-null.
        LogUtils.log(
            "mainInfoBeanConvertToUIBean  mainInfoBean = $mainInfoBean ",
            "NewBranotroHomeViewModel", "d"
        )
        // Stays false when mainInfoBean is null, so a null response reports a non-empty list.
        var listNull = false

        // Clear the card state first
        cardLiveData.setValue(null)

        if (null != mainInfoBean) {
            // Manager not initialized, code 30000 and the device stored as registered: the lists
            // are cleared and an empty HomeCardBean is shown.
            if (!BranotroMainInfoBeanManager.getInstance().isInitialized()
                && mainInfoBean.code == 30000 && BranotroPrefs.getInstance().isBranoTroRegistered
            ) {
                LogUtils.log(
                    "mainInfoBeanConvertToUIBean isBranoTroRegistered imei reload",
                    "NewBranotroHomeViewModel", "d"
                )
                titleLiveData.setValue(null)
                listNull = convertProtectList(true)
                cardLiveData.setValue(HomeCardBean())
            } else if ((mainInfoLoaded || mainInfoBean.code != 30000) && null != mainInfoBean.data) {
                LogUtils.log("mainInfoBeanConvertToUIBean success", "NewBranotroHomeViewModel", "d")

                // Card title according to functional status
                titleLiveData.setValue(
                    BranotroHomeBeanUtil.convertToBranotroCardTitleBean()
                )
                listNull = convertProtectList(false)
            } else {
                LogUtils.log(
                    "mainInfoBeanConvertToUIBean unBranoTroRegistered imei reload",
                    "NewBranotroHomeViewModel", "d"
                )
                titleLiveData.setValue(null)
                listNull = convertProtectList(true)
            }
        }
        // The load state is posted on every call, a null mainInfoBean included, through
        // toLoadBean.
        loadLiveData.setValue(
            DataWrapper(BranotroHomeBeanUtil.toLoadBean(mainInfoBean))
        )
        LogUtils.log("mainInfoBeanConvertToUIBean  end  listNull = $listNull", "NewBranotroHomeViewModel", "d")
        return listNull
    }

    /**
     * Posts the service list either flat or in groups of two.
     * @return true if there is no service to show
     */
    fun convertProtectList(dataNull: Boolean): Boolean {
        // Posts the service list flat or in groups of two, depending on the network type, and
        // returns true when there is no service to show.
        LogUtils.log("protectListCovert  dataNull =$dataNull", "NewBranotroHomeViewModel", "d")
        // The caller has decided there is no data, so both lists are cleared without building
        // anything.
        if (dataNull) {
            serviceListLiveData.setValue(null)
            groupedListLiveData.setValue(null)
            return true
        }
        val listBean =
            BranotroHomeBeanUtil.buildServiceList(source, false)
        val size = listBean.size
        // An empty list also clears the title, so no title shows above an empty section.
        if (0 == size) {
            titleLiveData.setValue(null)
            serviceListLiveData.setValue(null)
            groupedListLiveData.setValue(null)
            LogUtils.log("protectListCovert  listBean.size == 0 ", "NewBranotroHomeViewModel", "d")
            return true
        }

        val networkType = NetworkTypeUtils.getNetworkType(
            BaseApplication.a().baseContext
        )
        // Only networkType 2 uses the grouped layout; every other value posts the flat list.
        if (networkType == 2) {
            LogUtils.log("protectListCovert large", "NewBranotroHomeViewModel", "d")
            // The large layout shows the services in groups of two
            val groupedList = ArrayList<ServiceGroup>()
            // chunked(2) splits the list into pairs, with a shorter last group when the size is
            // odd. For example, five items give groups of 2, 2 and 1.
            for (group in listBean.chunked(2)) {
                val serviceGroup = ServiceGroup()
                serviceGroup.serviceItems.addAll(group)
                groupedList.add(serviceGroup)
            }
            // The flat list is cleared so that only one layout's data is live at a time.
            groupedListLiveData.setValue(groupedList)
            serviceListLiveData.setValue(null)
        } else {
            LogUtils.log("protectListCovert normal", "NewBranotroHomeViewModel", "d")
            serviceListLiveData.setValue(listBean)
            groupedListLiveData.setValue(null)
        }
        return false
    }

    /**
     * Marks the main info as loaded
     */
    fun markMainInfoLoaded() { mainInfoLoaded = true }

    /**
     * Reloads the recommendation data and updates the floor parameters
     */
    fun refreshBranotroFloor(context: Context) {
        // Reloads only the recommendation data and posts its param bean to paramLiveData; other
        // LiveData and cardData are left unchanged.
        LogUtils.log("refreshBranotroFloor", "NewBranotroHomeViewModel", "d")
        viewModelScope.launch {
            try {
                // On an exception the async block returns the logger's result instead of a
                // HomeCardData, so the is-check below skips the update.
                val deferredList = async(Dispatchers.IO) {
                    try {
                        val config =
                            RecommendRequestConfig(context, source)
                        val map = RequestParamsUtils.getBaseParams(
                            BaseApplication.a().applicationContext
                        )
                        map["phoneName"] = PhoneNameUtils.getPhoneName(
                            false, true
                        )
                        // buyDays is "1" when BranotroPrefs reports a first buy and "2" otherwise.
                        val buyDays =
                            if (BranotroPrefs.getInstance().isFirstBuy) "1" else "2"
                        map["buyDays"] = buyDays
                        // openId is sent only when logged in, unlike the main-info requests, which
                        // always send it.
                        if (LoginHelper.getInstance().isLogin) {
                            map["openId"] = AccountManager.getInstance()
                                .getOpenId()
                        }
                        // The URL is built before sign is added, so the sign is derived from a URL
                        // that does not contain it.
                        val url = RequestParamsUtils.buildSignUrl(
                            "https://recommend.example/v3/home/index",
                            map
                        )
                        map["sign"] = Wave.getValueForGetRequest(
                            BaseApplication.a().getApplicationContext(), url
                        )
                        val service =
                            BranotroHomeService.getRecommendService(config)
                        return@async service.branotroRecommendRequest(map)
                    } catch (e: Exception) {
                        return@async DebugLogger.error(
                            "NewBranotroHomeViewModel",
                            "refreshBranotroFloor Exception",
                            e
                        )
                    }
                }
                val home = deferredList.await()
                // With floorNumber fixed at 1, the first branch below is the one that runs.
                val floorNumber = 1
                LogUtils.log("refreshBranotroFloor floorNumber = $floorNumber", "NewBranotroHomeViewModel", "d")
                if (home is HomeCardData) {
                    if (1 == floorNumber) {
                        // The page source is written onto the param bean, and any cached share
                        // data is copied in before posting.
                        home.paramBean?.source = source
                        deviceShareBean?.let { home.paramBean?.paramBean?.deviceShareBean = it }
                        // If the response has no param bean, this posts null to paramLiveData.
                        paramLiveData.setValue(home.paramBean)
                    } else {
                        LogUtils.log("other floorNumber", "NewBranotroHomeViewModel", "e")
                    }
                }
            } catch (e: Exception) {
                LogUtils.log(
                    "refreshBranotroFloor ex = " + e.message,
                    "NewBranotroHomeViewModel", "e"
                )
            }
        }
    }

    /**
     * Loads main info and recommendations in parallel, then publishes everything the page needs
     * and a BothResult. If the main request throws, it posts only a -30000 load bean. On pads,
     * requestPadMainData runs after either outcome.
     */
    fun requestBothData(context: Context) {
        LogUtils.log("requestBothData start", "NewBranotroHomeViewModel", "d")
        viewModelScope.launch {
            try {
                // Set to false from the IO coroutine's catch block and read only after both awaits
                // have returned.
                var mainRequestSuccess = true
                val deferredList = async(Dispatchers.IO) {
                    try {
                        LogUtils.log("requestBothData mainInfoRequest start", "NewBranotroHomeViewModel", "d")
                        val map = RequestParamsUtils.getBaseParams(
                            BaseApplication.a().applicationContext
                        )

                        // Same parameter and sign rules as requestMainInfo, so both main-info
                        // loads send identical maps.
                        if (DeviceUtils.isPad()) {
                            var sn = DeviceUtils.getSerialNumber()
                            sn = if (TextUtils.isEmpty(sn)) "" else sn
                            map["sn"] = sn
                        }

                        map["phoneName"] =
                            PhoneNameUtils.getPhoneName(false, true)
                        map["emmcid"] = BranotroPrefs.getInstance().emmcId
                        map["openId"] = AccountManager.getInstance().openId
                        map["sign"] = Wave.getValueForPostRequest(
                            BaseApplication.a().applicationContext,
                            ToastUtils.getSignKey(), map
                        )

                        val service = BranotroHomeService.getMainService()
                        return@async if (DeviceUtils.isPad()) {
                            service.branotroMainRequestForPad(map)
                        } else {
                            service.branotroMainRequest(map)
                        }
                    } catch (e: Exception) {
                        mainRequestSuccess = false
                        return@async DebugLogger.error(
                            "NewBranotroHomeViewModel",
                            "requestBothData mainInfoRequest Exception",
                            e
                        )
                    }
                }

                val recommendationRequest = async(Dispatchers.IO) {
                    try {
                        LogUtils.log("requestBothData recommendRequest start", "NewBranotroHomeViewModel", "d")
                        val config = RecommendRequestConfig(context, source)
                        val map = RequestParamsUtils.getBaseParams(
                            BaseApplication.a().applicationContext
                        )
                        map["phoneName"] =
                            PhoneNameUtils.getPhoneName(false, true)
                        val buyDays =
                            if (BranotroPrefs.getInstance().isFirstBuy) "1" else "2"
                        map["buyDays"] = buyDays
                        if (LoginHelper.getInstance().isLogin) {
                            map["openId"] = AccountManager.getInstance()
                                .getOpenId()
                        }
                        val url = RequestParamsUtils.buildSignUrl(
                            "https://recommend.example/v3/home/index",
                            map
                        )
                        map["sign"] = Wave.getValueForGetRequest(
                            BaseApplication.a().getApplicationContext(), url
                        )
                        val service =
                            BranotroHomeService.getRecommendService(config)
                        // This mirrors refreshBranotroFloor's request, with a separate config
                        // built from context and source.
                        return@async service.branotroRecommendRequest(map)
                    } catch (e: Exception) {
                        return@async DebugLogger.error(
                            "NewBranotroHomeViewModel",
                            "requestBothData recommendRequest Exception",
                            e
                        )
                    }
                }

                // Both requests are already running, so awaiting them in turn adds no extra wait.
                val mainResult = deferredList.await()
                val recommendResult = recommendationRequest.await()

                // A failed recommendation leaves the earlier cardData in place, so older floor
                // data can be shown again.
                if (recommendResult is HomeCardData) {
                    cardData = recommendResult
                }

                if (mainRequestSuccess) {
                    var floorValue: BranotroHomeParamUIBean? = null
                    if (cardData != null) {
                        floorValue = cardData?.paramBean
                        floorValue?.source = source
                    }

                    // When no param bean is available, an empty one carrying the source is posted,
                    // so paramLiveData gets a non-null value on this path.
                    if (null == floorValue) {
                        LogUtils.log("requestBothData  paramBean.value == null", "NewBranotroHomeViewModel", "d")
                        val bean = BranotroHomeParamUIBean()
                        bean.source = source
                        bean.paramBean = BranotroHomeParamBean()
                        floorValue = bean
                    }

                    // Share data cached from an earlier requestDeviceShareData is carried into the
                    // new floor params.
                    if (null != deviceShareBean) {
                        LogUtils.log("requestBothData  deviceShareBean != null", "NewBranotroHomeViewModel", "d")
                        floorValue.paramBean?.deviceShareBean = deviceShareBean
                    }

                    paramLiveData.value = floorValue

                    // Only a real BranotroMainInfoBean updates the manager; any other result, null
                    // included, is handled as a failed load.
                    if (mainResult is BranotroMainInfoBean) {
                        val dueFlagShared: Boolean =
                            BranotroSpStore.getInstance().isDueFlagSet
                        BranotroMainInfoBeanManager.getInstance().setData(
                            mainResult
                        )
                        // Device share data is requested only while the due flag is not yet set in
                        // BranotroSpStore.
                        if (!dueFlagShared) {
                            // Request the device share data while the flag is not set yet
                            requestDeviceShareData()
                        }
                    } else {
                        // A main request that returned no BranotroMainInfoBean, null included, is
                        // treated like a failed one.
                        loadLiveData.value = DataWrapper(BranotroHomeLoadBean(-30000))
                        LogUtils.log("requestBothData mainLoadBean.value = null", "NewBranotroHomeViewModel", "d")
                    }

                    val homeUiBean = BranotroHomeBeanUtil.createHomeUiBean(
                        source,
                        sourceExtra
                    )

                    // deviceInfo is replaced from the recommendation so that later home beans
                    // built elsewhere reuse it.
                    if (cardData != null) {
                        deviceInfo = cardData?.deviceInfo
                        homeUiBean.setDeviceInfo(cardData?.deviceInfo)
                    }

                    homeLiveData.value = homeUiBean

                    // Stays false when the main result is not a bean, so success below can then
                    // only be false.
                    var listNull = false
                    if (mainResult is BranotroMainInfoBean) {
                        listNull = convertMainInfoBean(mainResult)
                    }

                    // The personalized bean sets this to false, but when an accessories bean
                    // exists, its ListUtils.isEmpty result replaces that. For example, with a
                    // personalized bean and an accessories bean whose mList is empty, it ends up
                    // true.
                    var valuableAccessoriesNull = true
                    if (cardData != null) {
                        // Read card bean data
                        cardData?.let { cardData ->
                            cardData.personalizedBean?.let { personalizedBean ->
                                personalizedBean.setShowRoundCornerBackgroundView(listNull)
                                personalizedBean.source = source
                                personalizedLiveData.value = DataWrapper(personalizedBean)
                                valuableAccessoriesNull = false
                            }

                            cardData.accessoriesBean?.let { accessoriesBean ->
                                accessoriesBean.isEmptyState =
                                    cardData.personalizedBean == null && listNull
                                accessoriesBean.source = source
                                accessoriesLiveData.value = DataWrapper(accessoriesBean)
                                valuableAccessoriesNull = ListUtils.isEmpty(accessoriesBean.mList)
                            }
                        }
                    }
                    LogUtils.log(
                        "requestBothData end listNull = $listNull personalizedAccessoriesEmpty = $valuableAccessoriesNull",
                        "NewBranotroHomeViewModel", "d"
                    )
                    // success is true only when the service list is empty and
                    // valuableAccessoriesNull is true. For example, an empty list with no
                    // personalized and no accessories bean gives true.
                    val success = listNull && valuableAccessoriesNull
                    bothResultLiveData.value = DataWrapper(
                        BothResult(registered, success, 2)
                    )
                } else {
                    // A main request that threw posts only this load state; the floor, home and
                    // list LiveData are left unchanged.
                    loadLiveData.value = DataWrapper(BranotroHomeLoadBean(-30000))
                }
                LogUtils.log(
                    "requestBothData end mainRequestSuccess = $mainRequestSuccess",
                    "NewBranotroHomeViewModel", "d"
                )
                // The pad request runs after both outcomes, in the same coroutine, once the
                // results above are posted.
                if (DeviceUtils.isPad()) {
                    requestPadMainData()
                }
            } catch (e: Exception) {
                DebugLogger.error(
                    "NewBranotroHomeViewModel",
                    "requestBothData Exception", e
                )
            }
        }
    }

    /**
     * Fetches the share data for this device, normalizes its text and spec, caches it in
     * deviceShareBean and patches the current floor params. deviceShareReady reports whether a
     * model picture came back. Unregistered devices, and any exception, post false.
     */
    fun requestDeviceShareData() {
        val isRegister: Boolean = BranotroPrefs.getInstance().isBranoTroRegistered
        LogUtils.log(
            "requestDeviceShareData isBranoTroRegistered() isRegister=$isRegister",
            "NewBranotroHomeViewModel", "d"
        )

        // No request is made for an unregistered device; observers get false right away.
        if (!isRegister) {
            deviceShareReady.value = (false)
            return
        }

        LogUtils.log("requestDeviceShareData", "NewBranotroHomeViewModel", "d")
        viewModelScope.launch {
            try {
                val map = RequestParamsUtils.getBaseParams(
                    BaseApplication.a().applicationContext
                )

                // As in the main-info request, pads send sn, and an empty string when there is no
                // serial number.
                if (DeviceUtils.isPad()) {
                    var sn = DeviceUtils.getSerialNumber()
                    sn = if (TextUtils.isEmpty(sn)) "" else sn
                    map["sn"] = sn
                }

                val data =
                    BranotroHomeService.getShareService()
                        .branotroRequestShareData(map)
                // A null response or missing data falls back to a new empty bean, so the steps
                // below always have a bean to work on.
                val shareBean = data?.data ?: BranotroDeviceShareBean()

                shareBean.apply {
                    // Each "|" becomes a line break. For example, "a|b" becomes "a" and "b" on
                    // separate lines; a null text stays null.
                    text = shareBean.text?.replace("|", "\n")

                    // An empty deviceSpec is replaced by BranotroDeviceUtils' default spec.
                    deviceSpec = if (TextUtils.isEmpty(shareBean.deviceSpec)) {
                        BranotroDeviceUtils.getDefaultDeviceSpec()
                    } else {
                        shareBean.deviceSpec
                    }
                }

                // Ready is true only when modelPic is non-empty, even if the other share fields
                // are filled in.
                deviceShareReady.setValue(
                    !TextUtils.isEmpty(shareBean.modelPic)
                )
                // The bean is cached so that floor params loaded later by refreshBranotroFloor or
                // requestBothData pick it up.
                deviceShareBean = shareBean
                // When floor params are already posted, the share bean is written into them in
                // place and the same object is posted again so that observers refresh.
                val paramBean = paramLiveData.value?.paramBean
                if (null != paramBean) {
                    paramBean.deviceShareBean = (shareBean)
                    paramLiveData.postValue(paramLiveData.getValue())
                }
                LogUtils.log("requestDeviceShareData end", "NewBranotroHomeViewModel", "d")
            } catch (e: Exception) {
                // Any failure in the request or the processing reports the share data as not
                // ready.
                deviceShareReady.value = (false)
                LogUtils.log("requestDeviceShareData", "NewBranotroHomeViewModel", "e")
            }
        }
    }
}
