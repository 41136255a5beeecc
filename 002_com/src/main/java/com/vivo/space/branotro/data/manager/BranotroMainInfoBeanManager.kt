/*
 * Turns one server response bean into in-memory lists (free services, purchasable services, rebuy
 * timing) and a set of persisted integer and boolean flags. setData is the only public entry
 * point. It resets the navigation status keys. On a success response it clears the previous state
 * and runs the private steps in a fixed order. Those steps share the instance fields and spStore:
 * dealServiceListData accumulates notLoginFreeNum and serviceBuyNum, and setData reads both
 * afterwards. Later steps overwrite keys written by earlier ones. Listeners learn about changes
 * through RefreshEvent posts on EventBus's default bus.
 */
package com.vivo.space.branotro.data.manager

import android.text.TextUtils

import com.vivo.space.branotro.data.BranotroServiceInfo
import com.vivo.space.branotro.data.BranotroServicePayInfo
import com.vivo.space.branotro.data.uibean.Data
import com.vivo.space.branotro.data.uibean.BranotroMainInfoBean
import com.vivo.space.branotro.data.uibean.FreeSerInsurWrapper
import com.vivo.space.branotro.data.uibean.SerInsurActivityInfo
import com.vivo.space.branotro.data.uibean.ServInsurInfo
import com.vivo.space.branotro.data.uibean.VivoCareDto
import com.vivo.space.branotro.utils.BranotroManager as BranotroPrefs
import com.vivo.space.ewarranty.utils.BranotroPreferences as BranotroSpStore
import com.vivo.space.utils.DeviceUtils as PriceFormatUtils

import org.greenrobot.eventbus.EventBus
import device.BranotroDeviceUtils
import event.RefreshEvent
import com.vivo.space.lib.utils.LogUtils as DebugLogger

import model.ReBuyTimeInfo
import model.FreeServiceInfo

import org.json.JSONObject

import kotlin.LazyThreadSafetyMode

/**
 * Holds the parsed results between calls to setData; each successful call rebuilds every list and
 * counter from scratch.
 */
class BranotroMainInfoBeanManager {
    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Created on first access only; the SYNCHRONIZED lazy mode makes concurrent first accesses
         * share one instance.
         */
        val instance: BranotroMainInfoBeanManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BranotroMainInfoBeanManager()
        }

        @JvmStatic
        fun isServiceInUse(serviceState: Int): Boolean {
            return (serviceState == 1 || serviceState == 2 || serviceState == 7
                    || serviceState == 10 || serviceState == 13)
        }

        @JvmStatic
        fun stringToInt(value: String?): Int {
            var tmp = 0
            try {
                if (!value.isNullOrEmpty()) {
                    tmp = value.toInt()
                }
            } catch (e : java.lang.NumberFormatException) {
                DebugLogger.error("BranotroMainInfoBeanManager", "stringToInt", e)
            }
            return tmp
        }
    }

    /**
     * Store obtained once at construction; every status key in this class is written through it.
     */
    private val spStore: BranotroSpStore = BranotroSpStore.getInstance()
    /**
     * Filled only by dealFreeServiceList. The getter hands out the same mutable list instance that
     * setData clears on success.
     */
    var freeServiceList = ArrayList<FreeServiceInfo>()
        private set
    /**
     * Filled only by dealServiceListData and cleared by setData before each rebuild.
     */
    var branotroServiceList = ArrayList<BranotroServiceInfo>()
        private set
    /**
     * Set by getPhoneImage, either from the response or from the stored fallback value.
     */
    private var phoneImgUrl: String? = ""
    /**
     * Null until dealReBuyData finds a source. Reset to null at the start of every successful
     * setData, so it stays null when neither source is present.
     */
    var reBuyInfo: ReBuyTimeInfo? = null
        private set
    /**
     * Keeps the dto only when getVivoCareBean accepts it; otherwise null.
     */
    private var vivoCareDto: VivoCareDto? = null
    /**
     * Counts services whose state is 1. setData compares it with the free list size to get the
     * free count.
     */
    private var notLoginFreeNum: Int = 0
    /**
     * Counts services in states 2, 7, 10 or 13; saved with the free count at the end of setData.
     */
    private var serviceBuyNum: Int = 0

    /**
     * Only this class can assign it, and the shown code only ever assigns true.
     */
    var isHadDateFromServer = true
        private set

    /**
     * Prefers replenBuyInfo over commonInfo. Any missing count or time falls back to 0.
     */
    private fun dealReBuyData(data: Data) {
        DebugLogger.debug("BranotroMainInfoBeanManager", "dealReBuyData")
        data.replenBuyInfo?.let {
            val reBuyModelCounter = it.reBuyModelCounter?.toInt() ?: DEFAULT_VALUE
            val reBuyThirtyScreenCount = it.reBuyThirtyScreenCount?.toLong() ?: DEFAULT_VALUE.toLong()
            val oldReBuyNeedTime = it.oldReBuyNeedTime?.toLong() ?: DEFAULT_VALUE.toLong()
            reBuyInfo = ReBuyTimeInfo(reBuyThirtyScreenCount, oldReBuyNeedTime)
            // This return sits in an inline let lambda, so it exits dealReBuyData itself and skips
            // the commonInfo branch whenever replenBuyInfo is non-null.
            return
        }
        data.commonInfo?.let {
            val reBuyModelCounter = it.reBuyModelCounter?.toInt() ?: DEFAULT_VALUE
            val reBuyThirtyScreenCount = it.reBuyThirtyScreenCount?.toLong() ?: DEFAULT_VALUE.toLong()
            val oldReBuyNeedTime = it.oldReBuyNeedTime?.toLong() ?: DEFAULT_VALUE.toLong()
            reBuyInfo = ReBuyTimeInfo(reBuyThirtyScreenCount, oldReBuyNeedTime)
        }
    }

    /**
     * Mutable holder so setReBuyCode can rewrite the code and report the change through the same
     * object.
     */
    data class EwCodeExchangeBean(var code: Int, var isChanged: Boolean?)

    /**
     * Maps three codes in place and sets isChanged to true: 10011 becomes 10001, 10012 becomes
     * 10002, and 10014 becomes 10007. Any other code is left alone and isChanged keeps the
     * caller's value, which is false at both call sites. For example, siCode "10012" yields
     * serviceId 10002 with isChanged true.
     */
    private fun setReBuyCode(bean: EwCodeExchangeBean) {
        DebugLogger.debug("BranotroMainInfoBeanManager", "exchangeCode code = " + bean.code)
        when (bean.code) {
            10011 -> {
                bean.code = 10001
                bean.isChanged = true
            }
            10012 -> {
                bean.code = 10002
                bean.isChanged = true
            }
            10014 -> {
                bean.code = 10007
                bean.isChanged = true
            }
            else -> {

            }
        }
        DebugLogger.debug("BranotroMainInfoBeanManager", "exchangeCode code = " + bean.code + "  changed = " + bean.isChanged + " ")
    }

    /**
     * Writes 5 to eight nav status keys. That is also the default first and second state in
     * dealServiceListData, so a reset key and an unused service look the same. The RefreshEvent is
     * posted only when asked.
     */
    private fun resetNavStatus(isNeedPostRefresh: Boolean) {
        spStore.putInt("com.vivo.space.spkey.BRANOTRO_NAV_SCREEN_STATUS", 5)
        spStore.putInt("com.vivo.space.spkey.BRANOTRO_NAV_THIRTY_SCREEN_STATUS", 5)
        spStore.putInt("com.vivo.space.spkey.BRANOTRO_NAV_FOLD_SCREEN_STATUS", 5)
        spStore.putInt("com.vivo.space.spkey.BRANOTRO_NAV_EX_STATUS", 5)
        spStore.putInt("com.vivo.space.spkey.BRANOTRO_NAV_BACK_STATUS", 5)
        spStore.putInt("com.vivo.space.spkey.BRANOTRO_ACCIDENT_EX_STATUS", 5)
        spStore.putInt("com.vivo.space.spkey.BRANOTRO_REPLACE_STATUS", 5)
        spStore.putInt("com.vivo.space.spkey.BRANOTRO_NAV_VIVO_CARE_SAVER_HAS_GET_STATUS", 5)
        if (isNeedPostRefresh) {
            EventBus.getDefault().post(RefreshEvent())
        }
    }

    /**
     * Builds a JSON brief per service code and stores it under the prefix plus siCode. putOpt
     * skips null values, so absent fields are omitted rather than written as null. With a null
     * siCode nothing is stored, and a later call with the same siCode overwrites the earlier
     * brief.
     */
    private fun saveProBrief(
        acceptDueTime: Long?,
        acceptPeriod: Int?,
        acceptPeriodUnit: String?,
        siName: String?,
        siCode: String?,
        servicePeriod: Int?,
        servicePeriodUnit: String?,
    ) {
        val proObj = JSONObject()
        proObj.putOpt("acceptDueTime", acceptDueTime)
        proObj.putOpt("acceptPeriod", acceptPeriod)
        proObj.putOpt("acceptPeriodUnit", acceptPeriodUnit)
        proObj.putOpt("servicePeriod", servicePeriod)
        proObj.putOpt("servicePeriodUnit", servicePeriodUnit)
        proObj.putOpt("siName", siName)
        proObj.putOpt("siCode", siCode)
        siCode?.let {
            spStore.putString("ew_pro_brief_key_".plus(siCode), proObj.toString())
        }
    }

    /**
     * Null input does nothing at all. Any non-null input first resets the nav keys without an
     * event. Only code 0 with non-null data clears the lists, counters and reBuyInfo, resets again
     * with an event and sets the has-get keys to 5. The steps then run in order.
     * dealServiceListData must precede dealFreeServiceList: the free list writes status 1 over
     * keys the service list set, and its briefs replace the ones saved with period -1.
     */
    fun setData(data: BranotroMainInfoBean?) {
        DebugLogger.debug("BranotroMainInfoBeanManager", "setData   data = $data")
        data?.let {
            resetNavStatus(false)
            // On a failed response the lists and counters keep their previous values. The nav keys
            // were already reset above, and the count block below still runs on the old data.
            if (it.code == 0 && it.data != null) {
                freeServiceList.clear()
                branotroServiceList.clear()
                vivoCareDto = null
                reBuyInfo = null
                notLoginFreeNum = 0
                serviceBuyNum = 0
                isHadDateFromServer = true
                resetNavStatus(true)
                spStore.putInt("com.vivo.space.spkey.BRANOTRO_THIRTY_SCREEN_HAS_GET_STATUS", 5)
                spStore.putInt("com.vivo.space.spkey.BRANOTRO_BROKEN_SAVER_HAS_GET_STATUS", 5)
                spStore.putInt("com.vivo.space.spkey.BRANOTRO_FOLD_SCREEN_HAS_GET_STATUS", 5)
                spStore.putInt("com.vivo.space.spkey.BRANOTRO_EXT_SAVER_HAS_GET_STATUS", 5)
                spStore.putInt("com.vivo.space.spkey.BRANOTRO_BACK_SAVER_HAS_GET_STATUS", 5)
                spStore.putInt("com.vivo.space.spkey.BRANOTRO_ACCIDENT_SAVER_HAS_GET_STATUS", 5)
                spStore.putInt("com.vivo.space.spkey.BRANOTRO_REPLACE_HAS_GET_STATUS", 5)
                spStore.putInt("com.vivo.space.spkey.BRANOTRO_VIVO_CARE_SAVER_HAS_GET_STATUS", 5)

                // it.data is read again here rather than smart-cast, hence the non-null assertion
                // after the check above.
                val commonInfo = it.data!!
                setCompanionTime(commonInfo)
                judgeEwIsActivated(commonInfo)
                saveEwDueTime(commonInfo)
                saveEwDueFlag(commonInfo)
                getPhoneImage(commonInfo)
                getVivoCareBean(commonInfo)
                dealVivoCareData(commonInfo)
                dealServiceListData(commonInfo)
                dealFreeServiceList(commonInfo)
                dealReBuyData(commonInfo)
            }
            DebugLogger.debug("BranotroMainInfoBeanManager", "saveFreeAndBuyNumber")
            // The larger of the two counts wins. For example, 2 free list entries and 3 services
            // in state 1 give 3.
            val serviceFreeNum = Math.max(freeServiceList.size, notLoginFreeNum)
            DebugLogger.debug("BranotroMainInfoBeanManager", "saveFreeAndBuyNumber.size = ${freeServiceList.size}    " +
                    "notLoginServiceFreeNum = $notLoginFreeNum   serviceBuyNum = $serviceBuyNum")
            BranotroPrefs.getInstance().saveFreeAndBuyNumber(serviceFreeNum, serviceBuyNum)
            // With nothing free and nothing bought, for example 0 and 0, the nav keys are reset
            // again and a RefreshEvent is posted.
            if ((serviceFreeNum + serviceBuyNum) == 0) {
                resetNavStatus(true)
            }
        }
    }

    /**
     * A null or empty companionTime leaves the previously stored duration unchanged.
     */
    private fun setCompanionTime(data: Data) {
        DebugLogger.debug("BranotroMainInfoBeanManager", "setCompanionTime")
        val companionTime = data.companionTime
        if (!companionTime.isNullOrEmpty()) {
            spStore.putString("com.vivo.space.spkey.BRANOTRO_DURATION", data.companionTime)
            DebugLogger.debug("BranotroMainInfoBeanManager", "setCompanionTime   time = ${data.companionTime} ")
        }
    }

    /**
     * Only stateCode 1 or 0 changes the activation mark. Any other code, or a missing
     * warrantyInfo, leaves the earlier mark as it was.
     */
    private fun judgeEwIsActivated(data: Data) {
        DebugLogger.debug("BranotroMainInfoBeanManager", "judgeEwIsActivated")
        data.warrantyInfo?.let {
            DebugLogger.debug("BranotroMainInfoBeanManager", "judgeEwIsActivated   stateCode = ${it.stateCode}")
            if (it.stateCode == 1) {
                BranotroPrefs.getInstance().markEwActivated()
            } else if (it.stateCode == 0) {
                BranotroPrefs.getInstance().markEwInactivated()
            }
        }
    }

    /**
     * Saves only when both warrantyInfo and dueTime are present; otherwise the stored due time is
     * kept.
     */
    private fun saveEwDueTime(data: Data) {
        DebugLogger.debug("BranotroMainInfoBeanManager", "saveEwDueTime")
        data.warrantyInfo?.let {
            it.dueTime?.let { dueTime ->
                DebugLogger.debug("BranotroMainInfoBeanManager", "saveEwDueTime  dueTime = $dueTime ")
                BranotroPrefs.getInstance().saveEwDueTime(dueTime)
            }
        }
    }

    /**
     * Writes the flag together with a second boolean set to true that records a due flag was
     * received; neither is written when dueFlag is null.
     */
    private fun saveEwDueFlag(data: Data) {
        DebugLogger.debug("BranotroMainInfoBeanManager", "saveEwDueFlag")
        data.warrantyInfo?.let {
            it.dueFlag?.let { dueFlag ->
                DebugLogger.debug("BranotroMainInfoBeanManager", "saveEwDueFlag  dueFlag = $dueFlag ")
                spStore.putBoolean("com.vivo.space.spkey.BRANOTRO_DUE_FLAG", dueFlag)
                spStore.putBoolean("com.vivo.space.spkey.BRANOTRO_DUE_RESPONSE", true)
            }
        }
    }

    /**
     * Uses the server URL when it is non-empty. Otherwise it falls back to the stored value, or
     * null when nothing is stored. This method reads that key but never writes it.
     */
    private fun getPhoneImage(data: Data) {
        DebugLogger.debug("BranotroMainInfoBeanManager", "getPhoneImage")
        phoneImgUrl = if (data.warrantyInfo != null) {
            if (data.warrantyInfo!!.phoneImgUrl.isNullOrEmpty()) {
                spStore.getString("com.vivo.space.spkey.BRANOTRO_USER_PHONE_IMG_URL", null)
            } else {
                data.warrantyInfo!!.phoneImgUrl
            }
        } else {
            spStore.getString("com.vivo.space.spkey.BRANOTRO_USER_PHONE_IMG_URL", null)
        }
        DebugLogger.debug("BranotroMainInfoBeanManager", "getPhoneImage   phoneImgUrl = $phoneImgUrl ")
    }

    /**
     * The dto is accepted only on devices that are not limited, only when servInsurDtosBeans holds
     * exactly 3 entries and only when status equals 2. For example, 2 entries or status 1 result
     * in null.
     */
    private fun getVivoCareBean(data: Data) {
        DebugLogger.debug("BranotroMainInfoBeanManager", "getVivoCareBean")
        vivoCareDto = if (!BranotroDeviceUtils.isLimitedServiceDevice()) {
            if (data.vivoCareDto == null || data.vivoCareDto!!.servInsurDtosBeans.isNullOrEmpty()
                || data.vivoCareDto!!.servInsurDtosBeans!!.size != 3
                || (data.vivoCareDto!!.status != 2)) {
                null
            } else {
                data.vivoCareDto
            }
        } else {
            null
        }
        DebugLogger.debug("BranotroMainInfoBeanManager", "getVivoCareBean   vivoCareDtoBean  = $vivoCareDto")
    }

    /**
     * Runs only on devices that are not limited and only with a non-empty activity list. Only the
     * first entry of serInsurCareActyList is examined.
     */
    private fun dealVivoCareData(data: Data) {
        DebugLogger.debug("BranotroMainInfoBeanManager", "dealVivoCareData")
        if (!BranotroDeviceUtils.isLimitedServiceDevice() && !data.serInsurCareActyList.isNullOrEmpty()) {
            val vivoCareActivityInfo = data.serInsurCareActyList!![0]
            vivoCareActivityInfo.serInsurCareDto?.let {
                val oldPrice = it.originalPrice?.let { price -> PriceFormatUtils.formatPrice(price.toFloat()) } ?: ""
                val newPrice = it.price?.let { price -> PriceFormatUtils.formatPrice(price.toFloat()) } ?: ""
                // 两种情况下周期与到期时间都只被读取，结果未保存
                if (oldPrice == newPrice) {
                    it.servicePeriod?.toInt()
                    (it.dueTime ?: 0L).toString()
                } else {
                    it.servicePeriod?.toInt()
                    (it.dueTime ?: 0L).toString()
                }
                it.servInsurDtos?.let { activities ->
                    if (!activities.isNullOrEmpty()) {
                        val vivoCarePushActivityInfoBeans = ArrayList<BranotroServiceInfo>()
                        for (activity in activities) {
                            val ewCareActivityInfo = BranotroServiceInfo(
                                null, null, null, null,
                                stringToInt(activity.serviceId),
                                activity.activityType,
                                null,
                                activity.promotionType ?: 0)
                            vivoCarePushActivityInfoBeans.add(ewCareActivityInfo)
                        }
                        vivoCarePushActivityInfoBeans.size
                    }
                }
            }
        }
    }

    /**
     * Each wrapper gets a service id from its siCode, mapped through setReBuyCode, and at most two
     * activities are walked for states, prices and the isCanUse flag. States 1..14 update the
     * persisted status keys and post a refresh. Known ids are then counted and, when both the info
     * and the first activity exist, appended to branotroServiceList. A null wrapper list skips all
     * of this, but the in-use flag is still written as false.
     */
    private fun dealServiceListData(data: Data) {
        DebugLogger.debug("BranotroMainInfoBeanManager", "dealServiceListData ")
        // Becomes true once any counted service is in use; it feeds setHasServiceInUse at the end
        // rather than a post.
        var isNeedPostRefresh = false
        // Both fold statuses outlive the loop iteration, so whichever of 10009 and 10010 comes
        // second sees the state of the first when dealFoldScreenStatus combines them.
        var innerFoldScreenFinalStatus = 0
        var outFoldScreenFinalStatus = 0
        data.serInsurWrapperList?.let {
            for (info in it) {
                //活动列表
                val activityInfoList = ArrayList<BranotroServicePayInfo>()
                var serviceIdState = 0
                // 服务名称
                var priceName = ""
                info.servInsurInfo?.let { serviceInfo ->
                    serviceIdState = stringToInt(serviceInfo.siCode)
                    priceName = serviceInfo.siName ?: ""
                    // Period -1 and an empty unit are stored here. dealPurchaseTip later replaces
                    // this brief for any siCode that also appears in the free list.
                    saveProBrief(serviceInfo.acceptDueTime, serviceInfo.acceptPeriod, serviceInfo.acceptPeriodUnit,
                        serviceInfo.siName, serviceInfo.siCode, -1, "")
                }
                // The mapping works on a copy-holder, so the unmapped serviceIdState is kept only
                // inside it; serviceId and isChanged come from the mapped result.
                val amount = EwCodeExchangeBean(serviceIdState, false)
                setReBuyCode(amount)
                val isChanged = amount.isChanged
                // 服务 id
                val serviceId = amount.code
                // Both states start at the reset value 5 and change only when the first activity
                // is in use.
                var firstFreeOrBuyState = 5
                var secondFreeOrBuyState = 5
                // 服务 state
                var serviceState = 0
                // 价格类型为 2 且两个价格不同时为 true
                var isCanUse = false
                var firstActivityInfo: SerInsurActivityInfo? = null
                var faultPrice = ""
                var buyPrice = ""
                info.activityInfoList?.forEachIndexed { activityIndex, ewOldNewBean ->
                    if (activityIndex > 1) {
                        return@forEachIndexed
                    }
                    val activityFaultPrice =
                        ewOldNewBean.faultPrice?.let { price -> PriceFormatUtils.formatPrice(price.toFloat()) } ?: ""
                    var activityBuyPrice =
                        ewOldNewBean.buyPrice?.let { price -> PriceFormatUtils.formatPrice(price.toFloat()) } ?: ""
                    // Set from the first processed activity in state 2 whose formatted fault and
                    // buy prices are both non-empty, and never cleared afterwards. For example,
                    // prices formatted as 99 and 79 make it true; equal prices leave it false.
                    if (ewOldNewBean.serviceState == 2 && !isCanUse
                        && activityFaultPrice.isNotEmpty() && activityBuyPrice.isNotEmpty()) {
                        isCanUse = activityFaultPrice != activityBuyPrice
                    }
                    // Runs after the isCanUse check so that check compares the real prices. A buy
                    // price equal to the fault price is blanked for display and storage.
                    if (activityFaultPrice == activityBuyPrice) {
                        activityBuyPrice = ""
                    }
                    // The first activity alone decides serviceState, the two prices and
                    // firstActivityInfo. firstFreeOrBuyState takes the state only when it is in
                    // use, for example 2, and otherwise stays 5.
                    if (activityIndex == 0) {
                        serviceState = ewOldNewBean.serviceState ?: 0
                        firstFreeOrBuyState = if (isServiceInUse(serviceState)) {
                            serviceState
                        } else {
                            firstFreeOrBuyState
                        }
                        faultPrice = activityFaultPrice
                        buyPrice = activityBuyPrice
                        firstActivityInfo = ewOldNewBean
                    } else if (activityIndex == 1) {
                        // The second activity counts only when the first is in use. For example,
                        // first 2 and second 3 make the nav key min(2, 3) = 2; a first state of 4
                        // leaves both at 5.
                        if (isServiceInUse(serviceState)) {
                            secondFreeOrBuyState = ewOldNewBean.serviceState ?: 0
                        }
                    }
                    // Nested service ids are rewritten in place with the mapped code, so the
                    // servInsurDtos handed to BranotroServicePayInfo below already carry mapped
                    // ids.
                    ewOldNewBean.servInsurDtos?.forEach { oldNewActivitiesBean ->
                        oldNewActivitiesBean.serviceId?.toIntOrNull()?.let { code ->
                            val serviceExchangeCodeBean =
                                EwCodeExchangeBean(code, false)
                            setReBuyCode(serviceExchangeCodeBean)
                            oldNewActivitiesBean.serviceId = serviceExchangeCodeBean.code.toString()
                        }
                    }
                    // Every processed activity is added, including ones whose state is not in use,
                    // with its own formatted prices.
                    activityInfoList.add(
                        BranotroServicePayInfo(ewOldNewBean.serviceState ?: 0,
                            ewOldNewBean.activityId.toString(),
                            ewOldNewBean.activityName,
                            activityFaultPrice,
                            activityBuyPrice,
                            ewOldNewBean.servicePeriod ?: 0,
                            ewOldNewBean.servicePeriodUnit ?: "",
                            ewOldNewBean.servInsurDtos
                        )
                    )
                }
                // States outside 1..14 skip both the key updates and the refresh post. This
                // includes 0, which means no activities or a missing state.
                if (serviceState in 1..14) {
                    DebugLogger.debug("BranotroMainInfoBeanManager", "dealServiceListData serviceState = $serviceState")
                    val firstActivity = firstActivityInfo
                    if (serviceId != 0 && firstActivity != null) {
                        // The fold status is recorded before dealFoldScreenStatus runs so that the
                        // call already sees this iteration's state.
                        if (serviceId == 10009) {
                            innerFoldScreenFinalStatus = serviceState
                        } else if (serviceId == 10010) {
                            outFoldScreenFinalStatus = serviceState
                        }
                        var spFoldScreenStatusKey = ""
                        var spFoldScreenHasGetStatusKey = ""
                        DebugLogger.debug("BranotroMainInfoBeanManager", "setServiceInfoSp  serviceId = $serviceId" +
                                "  serviceState = $serviceState" +
                                "  firstFreeOrBuyState = $firstFreeOrBuyState" +
                                "  secondFreeOrBuyState = $secondFreeOrBuyState" +
                                "   innerStatus = $innerFoldScreenFinalStatus" +
                                "    outStatus = $outFoldScreenFinalStatus")
                        // Chooses the key pair per service id. Ids with no branch, such as 10005
                        // or 10007, leave both keys empty and skip the write. On limited devices
                        // 10003 and 10004 match no branch either. 20004, 10009 and 10010 share one
                        // key pair, so the last of them processed wins.
                        when {
                            serviceId == 10001 -> {
                                spFoldScreenHasGetStatusKey =
                                    "com.vivo.space.spkey.BRANOTRO_BROKEN_SAVER_HAS_GET_STATUS"
                                spFoldScreenStatusKey =
                                    "com.vivo.space.spkey.BRANOTRO_NAV_SCREEN_STATUS"
                            }
                            serviceId == 10008 -> {
                                spFoldScreenHasGetStatusKey =
                                    "com.vivo.space.spkey.BRANOTRO_THIRTY_SCREEN_HAS_GET_STATUS"
                                spFoldScreenStatusKey =
                                    "com.vivo.space.spkey.BRANOTRO_NAV_THIRTY_SCREEN_STATUS"
                            }
                            serviceId == 20004 ||
                                    serviceId == 10009 ||
                                    serviceId == 10010 -> {
                                spFoldScreenHasGetStatusKey =
                                    "com.vivo.space.spkey.BRANOTRO_FOLD_SCREEN_HAS_GET_STATUS"
                                spFoldScreenStatusKey =
                                    "com.vivo.space.spkey.BRANOTRO_NAV_FOLD_SCREEN_STATUS"
                            }
                            serviceId == 10002 -> {
                                spFoldScreenHasGetStatusKey =
                                    "com.vivo.space.spkey.BRANOTRO_EXT_SAVER_HAS_GET_STATUS"
                                spFoldScreenStatusKey =
                                    "com.vivo.space.spkey.BRANOTRO_NAV_EX_STATUS"
                            }
                            serviceId == 10003 &&
                                    !BranotroDeviceUtils.isLimitedServiceDevice() -> {
                                spFoldScreenHasGetStatusKey =
                                    "com.vivo.space.spkey.BRANOTRO_BACK_SAVER_HAS_GET_STATUS"
                                spFoldScreenStatusKey =
                                    "com.vivo.space.spkey.BRANOTRO_NAV_BACK_STATUS"
                            }
                            serviceId == 20005 -> {
                                spFoldScreenHasGetStatusKey =
                                    "com.vivo.space.spkey.BRANOTRO_VIVO_CARE_SAVER_HAS_GET_STATUS"
                                spFoldScreenStatusKey =
                                    "com.vivo.space.spkey.BRANOTRO_NAV_VIVO_CARE_SAVER_HAS_GET_STATUS"
                            }
                            serviceId == 10004
                                    && !BranotroDeviceUtils.isLimitedServiceDevice() -> {
                                spFoldScreenHasGetStatusKey =
                                    "com.vivo.space.spkey.BRANOTRO_ACCIDENT_SAVER_HAS_GET_STATUS"
                                spFoldScreenStatusKey =
                                    "com.vivo.space.spkey.BRANOTRO_ACCIDENT_EX_STATUS"
                            }
                            serviceId == 10015 -> {
                                spFoldScreenHasGetStatusKey =
                                    "com.vivo.space.spkey.BRANOTRO_REPLACE_HAS_GET_STATUS"
                                spFoldScreenStatusKey =
                                    "com.vivo.space.spkey.BRANOTRO_REPLACE_STATUS"
                            }
                        }
                        if (spFoldScreenHasGetStatusKey.isNotEmpty() && spFoldScreenStatusKey.isNotEmpty()) {
                            dealFoldScreenStatus(serviceId, serviceState, spFoldScreenHasGetStatusKey,
                                spFoldScreenStatusKey,
                                innerFoldScreenFinalStatus, outFoldScreenFinalStatus,
                                firstFreeOrBuyState, secondFreeOrBuyState)
                        }
                        // The extension period is saved only when non-zero, so a 0 keeps the
                        // earlier stored period.
                        val servicePeriod = firstActivity.servicePeriod ?: 0
                        val breakScreenActualStartTime = firstActivity.dueTime ?: 0L
                        if (serviceId == 10002) {
                            if (servicePeriod != 0) {
                                BranotroPrefs.getInstance().saveExtServicePeriod(servicePeriod)
                            }
                            // States 3, 4, 6 and 7 mark the extension saver as got and store its
                            // due time when non-zero. Every other state, in use or not, marks it
                            // as not got.
                            if (serviceState == 3 || serviceState == 4
                                || serviceState == 6 || serviceState == 7
                            ) {
                                BranotroPrefs.getInstance().setExtSaverGot(true)
                                if (breakScreenActualStartTime != 0L) {
                                    BranotroPrefs.getInstance()
                                        .saveExtSaverDueTime(breakScreenActualStartTime)
                                }
                            } else {
                                BranotroPrefs.getInstance().setExtSaverGot(false)
                            }
                            // Only states 3 and 4 touch the started flag; other states keep its
                            // previous value.
                            if (serviceState == 3) {
                                BranotroPrefs.getInstance()
                                    .setExtSaverStarted(false)
                            } else if (serviceState == 4) {
                                BranotroPrefs.getInstance()
                                    .setExtSaverStarted(true)
                            }
                        }
                        // The expire time and the start time above are both read from the same
                        // first-activity dueTime.
                        var breakScreenExpireTime = 0L
                        breakScreenExpireTime = firstActivity.dueTime ?: 0L
                        val branotroPrefs = BranotroPrefs.getInstance()
                        // 屏幕类服务更新碎屏保资格与领取状态
                        if (serviceId == 10001
                            || serviceId == 10008
                            || serviceId == 20004
                        ) {
                            val refreshEvent = RefreshEvent()
                            // Qualification becomes true while the service is in use. It is
                            // cleared to false only when qualify info is already stored. The event
                            // is posted only when one of these two branches marked it.
                            if (isServiceInUse(serviceState)) {
                                spStore.putBoolean(
                                    "com.vivo.space.spkey.BRANOTRO_IS_QUALIFY_BROKEN_SCREEN_SAVER",
                                    true
                                )
                                refreshEvent.markRefresh()
                            } else if (!TextUtils.isEmpty(branotroPrefs.getBrokenScreenQualifyInfo())) {
                                spStore.putBoolean(
                                    "com.vivo.space.spkey.BRANOTRO_IS_QUALIFY_BROKEN_SCREEN_SAVER",
                                    false
                                )
                                refreshEvent.markRefresh()
                            }
                            if (refreshEvent.needRefresh()) {
                                EventBus.getDefault().post(refreshEvent)
                            }
                            // The same four states as the extension saver mark the broken-screen
                            // saver as got; the due time is stored only when non-zero.
                            if (serviceState == 3 || serviceState == 4
                                || serviceState == 6 || serviceState == 7
                            ) {
                                spStore.putBoolean(
                                    "com.vivo.space.spkey.BRANOTRO_IS_GOT_BROKEN_SCREEN_SAVER",
                                    true
                                )
                                if (breakScreenExpireTime != 0L) {
                                    spStore.putLong("com.vivo.space.spkey.BRANOTRO_BROKEN_SCREEN_DUE_TIME",
                                        breakScreenExpireTime)
                                }
                            } else {
                                spStore.putBoolean(
                                    "com.vivo.space.spkey.BRANOTRO_IS_GOT_BROKEN_SCREEN_SAVER",
                                    false
                                )
                            }
                        }
                    }
                    // One refresh is posted per service with state 1..14, whatever its id,
                    // including id 0.
                    EventBus.getDefault().post(RefreshEvent())
                }
                if (serviceState in 1..14) {
                    // 只处理已知的服务 id
                    val bisService = when (serviceId) {
                        20004, 20005,
                        10001, 10002, 10003, 10004, 10005,
                        10007, 10008, 10009, 10010, 10011,
                        10012, 10013, 10014, 10015,
                        -> true
                        else -> false
                    }
                    // Ids outside the known list are neither counted nor added to
                    // branotroServiceList.
                    if (bisService) {
                        DebugLogger.debug("BranotroMainInfoBeanManager", "dealServiceListData serviceId = $serviceId")
                        // Logged-out users are counted only for in-use states. Since 1 is an
                        // in-use state, state-1 services always add to notLoginFreeNum. For
                        // example, a logged-out state 3 is skipped, while a logged-in state 3
                        // passes this check but adds to neither counter.
                        if (BranotroPrefs.getInstance().isLoggedIn() || isServiceInUse(serviceState)) {
                            if (serviceState == 1) {
                                notLoginFreeNum++
                            }
                            // These are the in-use states minus 1, so each in-use state adds to
                            // exactly one of the two counters.
                            if (serviceState == 2 || serviceState == 7
                                || serviceState == 10 || serviceState == 13
                            ) {
                                serviceBuyNum++
                            }
                            if (isServiceInUse(serviceState)) {
                                isNeedPostRefresh = true
                            }
                            var serviceBuyInfo: BranotroServiceInfo? = null
                            val serviceInfo = info.servInsurInfo
                            val firstActivity = firstActivityInfo
                            // Without servInsurInfo or a first activity no entry is built, but the
                            // counters above have already been incremented.
                            if (serviceInfo != null && firstActivity != null) {
                                val activityDto = firstActivity.activityDto
                                DebugLogger.debug("BranotroMainInfoBeanManager", "dealServiceListData mServiceInfo.getMaintainPrice() = " + firstActivity.maintainPrice)
                                // The two constructions differ only in their first four arguments.
                                // Without activityDto, type 0, empty name and description and end
                                // time 0 stand in.
                                serviceBuyInfo = if (activityDto != null) {
                                    BranotroServiceInfo(
                                        activityDto.activityType ?: 0,
                                        activityDto.activityName,
                                        activityDto.activityDesc,
                                        activityDto.activityEndTime ?: 0L,
                                        serviceId,
                                        priceName,
                                        serviceState,
                                        firstActivity.servicePeriod ?: 0,
                                        firstActivity.servicePeriodUnit ?: "",
                                        firstActivity.dueTime ?: 0L,
                                        serviceInfo.acceptPeriod ?: 0,
                                        serviceInfo.acceptPeriodUnit,
                                        serviceInfo.acceptDueTime ?: 0L,
                                        serviceInfo.siIcon,
                                        serviceInfo.siDesc,
                                        serviceInfo.siDetailUrl,
                                        "",
                                        0,
                                        faultPrice,
                                        buyPrice,
                                        isCanUse,
                                        activityInfoList,
                                        firstActivity.payType ?: 0,
                                        firstActivity.payDesc,
                                        firstActivity.maintainPrice,
                                        data.warrantyInfo?.remoteTakeUrl,
                                        firstActivity.sortIndex,
                                        isChanged,
                                        serviceInfo.siType)
                                } else {
                                    BranotroServiceInfo(
                                        0, "",
                                        "", 0L,
                                        serviceId,
                                        priceName,
                                        serviceState,
                                        firstActivity.servicePeriod ?: 0,
                                        firstActivity.servicePeriodUnit ?: "",
                                        firstActivity.dueTime ?: 0L,
                                        serviceInfo.acceptPeriod ?: 0,
                                        serviceInfo.acceptPeriodUnit,
                                        serviceInfo.acceptDueTime ?: 0L,
                                        serviceInfo.siIcon,
                                        serviceInfo.siDesc,
                                        serviceInfo.siDetailUrl,
                                        "",
                                        0,
                                        faultPrice,
                                        buyPrice,
                                        isCanUse,
                                        activityInfoList,
                                        firstActivity.payType ?: 0,
                                        firstActivity.payDesc,
                                        firstActivity.maintainPrice,
                                        data.warrantyInfo?.remoteTakeUrl,
                                        firstActivity.sortIndex,
                                        isChanged,
                                        serviceInfo.siType)
                                }
                            }
                            if (serviceBuyInfo != null) {
                                // On limited devices only ids 10001 and 10002 are kept; on other
                                // devices every built entry is added.
                                if (BranotroDeviceUtils.isLimitedServiceDevice() &&
                                    (serviceId == 10001 || serviceId == 10002)) {
                                    branotroServiceList.add(serviceBuyInfo)
                                }
                                if (!BranotroDeviceUtils.isLimitedServiceDevice()) {
                                    branotroServiceList.add(serviceBuyInfo)
                                }
                            }
                        }
                    }
                }
            }
        }
        DebugLogger.debug("BranotroMainInfoBeanManager", "dealServiceListData branotroServiceList = $branotroServiceList")
        // Written on every call, so a response with no in-use service clears a previous true.
        BranotroPrefs.getInstance().setHasServiceInUse(isNeedPostRefresh)
    }

    /**
     * The has-get key normally gets serviceState. For 10009 with an outer status already in 1..14,
     * and for 10010 with an inner one, it gets the smaller of the two fold statuses. For example,
     * 10010 in state 2 followed by 10009 in state 4 stores min(4, 2) = 2. If 10009 came first,
     * with the outer status still 0, it stores 4, which 10010 then overwrites with 2. The nav key
     * always gets the smaller of the first and second states, for example 5 and 5 give 5.
     */
    private fun dealFoldScreenStatus(
        serviceId: Int,
        serviceState: Int,
        spFoldScreenHasGetStatusKey: String,
        spFoldScreenStatusKey: String,
        innerFoldScreenFinalStatus: Int,
        outFoldScreenFinalStatus: Int,
        firstFreeOrBuyState: Int,
        secondFreeOrBuyState: Int,
    ) {
        DebugLogger.debug("dealFoldScreenStatus", "serviceId = " + serviceId +
                "   serviceState = " + serviceState + "   innerStatus = " + innerFoldScreenFinalStatus +
                "    outStatus = " + outFoldScreenFinalStatus)
        spStore.putInt(spFoldScreenHasGetStatusKey,
            if ((serviceId == 10009
                        && outFoldScreenFinalStatus in 1..14)) {
                kotlin.math.min(innerFoldScreenFinalStatus,
                    outFoldScreenFinalStatus)
            } else if ((serviceId == 10010
                        && innerFoldScreenFinalStatus in 1..14)) {
                kotlin.math.min(innerFoldScreenFinalStatus,
                    outFoldScreenFinalStatus)
            } else {
                serviceState
            }
        )
        spStore.putInt(spFoldScreenStatusKey,
            kotlin.math.min(firstFreeOrBuyState, secondFreeOrBuyState))
    }

    /**
     * Skipped entirely on limited devices or with an empty list. Entries without servInsurInfo are
     * skipped. "FREE" needs an activityDto and "EXCHANGE" needs an exchangeDto; other activity
     * types or missing dtos add nothing. The list is appended to, not cleared here, so it depends
     * on setData clearing it first.
     */
    private fun dealFreeServiceList(data: Data) {
        DebugLogger.debug("BranotroMainInfoBeanManager", "dealFreeServiceList")
        data.freeSerInsurWrapperList?.let { freeDataList ->
            if (!freeDataList.isNullOrEmpty() && !BranotroDeviceUtils.isLimitedServiceDevice()) {
                for (freeData in freeDataList) {
                    val commonInfo = freeData.servInsurInfo ?: continue
                    val freeServiceInfo = freeData.activityInfo?.let { activityInfo ->
                        when (activityInfo.activityType) {
                            "FREE" -> {
                                activityInfo.activityDto?.let { activityDto ->
                                    FreeServiceInfo(
                                        stringToInt(commonInfo.siCode),
                                        activityInfo.activityType,
                                        activityDto.activityEndTime ?: 0L,
                                        commonInfo.acceptDueTime ?: 0L,
                                        activityDto.activityNum ?: 0,
                                        commonInfo.siName,
                                        activityInfo.servicePeriod ?: 0,
                                        commonInfo.siDesc,
                                        activityDto.activityName ?: "",
                                        activityInfo.servicePeriodUnit ?: "",
                                        activityDto.activityDesc ?: "",
                                        "",
                                        activityDto.activityState ?: 0,
                                        commonInfo.siType ?: 0)
                                }
                            }
                            "EXCHANGE" -> {
                                activityInfo.exchangeDto?.let { exchangeDto ->
                                    FreeServiceInfo(
                                        stringToInt(commonInfo.siCode),
                                        activityInfo.activityType,
                                        exchangeDto.exchangeEndTime ?: 0L,
                                        commonInfo.acceptDueTime ?: 0L,
                                        0,
                                        commonInfo.siName,
                                        activityInfo.servicePeriod ?: 0,
                                        commonInfo.siDesc,
                                        exchangeDto.exchangeName,
                                        activityInfo.servicePeriodUnit ?: "",
                                        "",
                                        exchangeDto.exchangeCode,
                                        0,
                                        commonInfo.siType ?: 0)
                                }
                            }
                            else -> null
                        }
                    }
                    // Only entries that were actually added get a purchase brief.
                    freeServiceInfo?.let {
                        freeServiceList.add(it)
                        DebugLogger.debug("BranotroMainInfoBeanManager", "dealFreeServiceList  freeServiceInfo = $freeServiceInfo")
                        dealPurchaseTip(commonInfo, freeData)
                    }
                }
                // Writes status 1 to both the nav key and the has-get key of each matched free
                // service, replacing what dealServiceListData stored for the same key. Ids 10003
                // and 10004 have no branch, so their keys keep the earlier values.
                for (index in freeServiceList.indices) {
                    when (freeServiceList[index].serviceId) {
                        10001 -> {
                            spStore.putInt("com.vivo.space.spkey.BRANOTRO_NAV_SCREEN_STATUS", 1)
                            spStore.putInt("com.vivo.space.spkey.BRANOTRO_BROKEN_SAVER_HAS_GET_STATUS", 1)
                        }
                        10008 -> {
                            spStore.putInt("com.vivo.space.spkey.BRANOTRO_NAV_THIRTY_SCREEN_STATUS", 1)
                            spStore.putInt("com.vivo.space.spkey.BRANOTRO_THIRTY_SCREEN_HAS_GET_STATUS", 1)
                        }
                        20004 -> {
                            spStore.putInt("com.vivo.space.spkey.BRANOTRO_NAV_FOLD_SCREEN_STATUS", 1)
                            spStore.putInt("com.vivo.space.spkey.BRANOTRO_FOLD_SCREEN_HAS_GET_STATUS", 1)
                        }
                        10002 -> {
                            spStore.putInt("com.vivo.space.spkey.BRANOTRO_NAV_EX_STATUS", 1)
                            spStore.putInt("com.vivo.space.spkey.BRANOTRO_EXT_SAVER_HAS_GET_STATUS", 1)
                            // A free extension saver entry resets the got flag even when
                            // dealServiceListData set it true for the same run.
                            BranotroPrefs.getInstance().setExtSaverGot(false)
                        }
                        10015 -> {
                            spStore.putInt("com.vivo.space.spkey.BRANOTRO_REPLACE_STATUS", 1)
                            spStore.putInt("com.vivo.space.spkey.BRANOTRO_REPLACE_HAS_GET_STATUS", 1)
                        }
                        20005 -> {
                            spStore.putInt("com.vivo.space.spkey.BRANOTRO_NAV_VIVO_CARE_SAVER_HAS_GET_STATUS", 1)
                            spStore.putInt("com.vivo.space.spkey.BRANOTRO_VIVO_CARE_SAVER_HAS_GET_STATUS", 1)
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the brief with the free activity's real period and unit. Running after
     * dealServiceListData, it replaces the period -1 brief saved there for the same siCode.
     */
    private fun dealPurchaseTip(
        commonInfo: ServInsurInfo,
        info: FreeSerInsurWrapper,
    ) {
        val acceptDueTime = commonInfo.acceptDueTime
        val acceptPeriod = commonInfo.acceptPeriod
        val acceptPeriodUnit = commonInfo.acceptPeriodUnit
        val siName = commonInfo.siName
        val siCode = commonInfo.siCode
        val servicePeriod = info.activityInfo?.servicePeriod
        val servicePeriodUnit = info.activityInfo?.servicePeriodUnit
        saveProBrief(acceptDueTime, acceptPeriod, acceptPeriodUnit, siName, siCode,
            servicePeriod, servicePeriodUnit)
    }

}
