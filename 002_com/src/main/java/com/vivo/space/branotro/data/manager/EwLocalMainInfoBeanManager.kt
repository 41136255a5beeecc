/*
 * Turns one main-info response bean into cached lists of paid services and free services and a
 * rebuy price pair, and mirrors each service's state into preference keys through BranotroSp and
 * into BranotroManager. setData is the entry point. For any non-null bean it first resets every
 * nav status key to 5. Only when the response code is 0 and data is non-null does it clear the
 * caches and refill them, in this order: warranty info, paid service wrappers, free service
 * wrappers, then rebuy info. Service codes pass through exchangeCode before they pick preference
 * keys, and NavStatusEvent objects are passed to c_2.c().h along the way. The free and buy
 * counters are saved to BranotroManager at the end of every non-null call.
 */
package com.vivo.space.branotro.data.manager

import bean.ReBuyInfo
import bean.FreeServiceInfo
import android.text.TextUtils
import com.vivo.space.branotro.data.BranotroServiceInfo
import com.vivo.space.branotro.data.BranotroServicePayInfo
import com.vivo.space.branotro.data.uibean.Data
import com.vivo.space.branotro.data.uibean.BranotroMainInfoBean
import com.vivo.space.branotro.data.uibean.SerInsurActivityInfo
import com.vivo.space.branotro.data.uibean.VivoCareDto
import com.vivo.space.branotro.utils.EwFormatUtils
import com.vivo.space.branotro.utils.BranotroManager
import com.vivo.space.branotro.utils.BranotroSp
import com.vivo.space.lib.utils.LogUtils
import screen.ScreenUtils
import event.NavStatusEvent
import to.c_2
import kotlin.LazyThreadSafetyMode
import kotlin.math.max
import kotlin.math.min
import org.json.JSONObject

/**
 * Singleton cache of the last main-info response. setData clears and refills the lists in place
 * and writes per-service status flags to BranotroSp. The getters return the live lists, so
 * holders of an earlier reference see every later refill.
 */
class EwLocalMainInfoBeanManager {

    /**
     * Obtained once in init. Every status flag, brief and cached URL that this class writes or
     * reads goes through this store.
     */
    private val sp: BranotroSp
    /**
     * Filled only by the free-wrapper pass of setData, and only when the device is not a pad, so
     * on a pad it stays empty. Its size is one of the two inputs to the saved free number.
     */
    private var freeServiceList: ArrayList<FreeServiceInfo> = ArrayList()
    /**
     * Set back to null at the start of each successful refill and set again by dealReBuyData. It
     * stays null when the response has neither replenBuyInfo nor commonInfo.
     */
    private var reBuyInfo: ReBuyInfo? = null
    /**
     * Holds one entry per paid wrapper that passes the state range, the id ranges and the
     * login-or-qualified check. On a pad only ids 10001 and 10002 are added.
     */
    private var branotroServiceList = ArrayList<BranotroServiceInfo>()
    /**
     * Non-null only when the device is not a pad, the DTO's servInsurDtosBeanList has exactly
     * three entries and its status is 2. Every other case stores null.
     */
    private var vivoCareDto: VivoCareDto? = null
    /**
     * Starts as an empty string. It can become null when the response has no URL and the
     * preference holds none.
     */
    private var phoneImgUrl: String? = ""
    var isDataReady = true
        private set

    /**
     * Counts paid services in state 1 during one refill and is reset to 0 only on a successful
     * refill. When the response code is nonzero, the previous count is saved again at the end of
     * setData.
     */
    private var notLoginFreeNum = 0
    /**
     * Counts paid services in states 2, 7, 10 or 13. Like notLoginFreeNum, it is reset only on a
     * successful refill.
     */
    private var serviceBuyNum = 0

    /**
     * Runs before any method, so sp is always assigned when setData or saveProBrief uses it.
     */
    init {
        sp = BranotroSp.getInstance()
    }

    companion object {
        private const val TAG = "EwLocalMainInfoBeanManager"
        /**
         * SYNCHRONIZED mode makes the lazy initializer run once, even when the first access comes
         * from several threads at the same moment.
         */
        val instance: EwLocalMainInfoBeanManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            EwLocalMainInfoBeanManager()
        }

        /**
         * Used as the fallback for missing or unparseable codes, states and counts. A serviceId of
         * 0 fails the check before the preference writes, and it lies outside every id range used
         * for the list.
         */
        const val defaultCode = 0
        /**
         * The five qualified states are exactly the ones counted at the end: state 1 as free, and
         * 2, 7, 10 and 13 as buy. For example, state 3 returns false, so freeOrBuyState keeps its
         * starting value of 5.
         */
        fun isQualifiedState(serviceState: Int) =
            serviceState == 1
                    || serviceState == 2
                    || serviceState == 7
                    || serviceState == 10
                    || serviceState == 13

        /**
         * Null or empty input returns 0 without parsing. Text that toInt rejects also returns 0,
         * after the exception is logged: for example "abc", " 1" (toInt does not trim) or
         * "99999999999" (overflows Int). Input "10011" returns 10011.
         */
        fun stringToInt(input: String?): Int {
            return try {
                if (!input.isNullOrEmpty()) {
                    input.toInt()
                } else {
                    defaultCode
                }
            } catch (e: NumberFormatException) {
                LogUtils.d(TAG, "stringToInt", e)
                defaultCode
            }
        }

        /**
         * Mutates the bean in place. 10011 becomes 10001, 10012 becomes 10002 and 10014 becomes
         * 10007, and in each of these cases isChanged is set to true. Any other code leaves both
         * fields as the caller set them. Both call sites pass false, so for example 10001 stays
         * 10001 with isChanged false.
         */
        private fun exchangeCode(codeExchangeBean: EwCodeExchangeBean) {
            LogUtils.d(TAG, "exchangeCode code = ${codeExchangeBean.code}")
            when (codeExchangeBean.code) {
                10011 -> {
                    codeExchangeBean.code = 10001
                    codeExchangeBean.isChanged = true
                }

                10012 -> {
                    codeExchangeBean.code = 10002
                    codeExchangeBean.isChanged = true
                }

                10014 -> {
                    codeExchangeBean.code = 10007
                    codeExchangeBean.isChanged = true
                }
            }
            LogUtils.d(
                TAG,
                "exchangeCode code = ${codeExchangeBean.code}  " +
                    "changed = ${codeExchangeBean.isChanged} "
            )
        }
    }

    /**
     * Returns the cached value directly. It is null until a successful refill finds replenBuyInfo
     * or commonInfo.
     */
    fun getReBuyInfo(): ReBuyInfo? {
        return reBuyInfo
    }

    fun getBranotroServiceList(): ArrayList<BranotroServiceInfo> {
        return branotroServiceList
    }

    fun getFreeServiceList(): ArrayList<FreeServiceInfo> {
        return freeServiceList
    }

    /**
     * replenBuyInfo takes priority over commonInfo. Missing prices become 0L in the ReBuyInfo that
     * is built.
     */
    private fun dealReBuyData(it: Data) {
        LogUtils.d(TAG, "dealReBuyData")
        it.replenBuyInfo?.let { reInfo ->
            val limitBuyCount = reInfo.limitBuyCount?.toInt() ?: 0
            val priceLimitBuy = reInfo.priceLimitBuy ?: 0L
            val discountPrice = reInfo.discountPrice ?: 0L
            reBuyInfo = ReBuyInfo(priceLimitBuy, discountPrice)
            // let is inline, so this return leaves dealReBuyData itself, not only the lambda.
            // commonInfo is therefore never read when replenBuyInfo is present.
            return
        }

        it.commonInfo?.let { commonInfo ->
            val limitBuyCount = commonInfo.limitBuyCount?.toInt() ?: 0
            val priceLimitBuy = commonInfo.priceLimitBuy ?: 0L
            val discountPrice = commonInfo.discountPrice ?: 0L
            reBuyInfo = ReBuyInfo(priceLimitBuy, discountPrice)
        }
    }

    /**
     * Writes 5 to ten nav keys. These are the same keys that setData later fills per service at
     * 498 and from the free list. The has-get keys are not touched here.
     */
    private fun resetNavStatus(needCallEvent: Boolean) {
        sp.putInt("com.vivo.space.spkey.BRANOTRO_NAV_SCREEN_STATUS", 5)
        sp.putInt("com.vivo.space.spkey.BRANOTRO_NAV_THIRTY_SCREEN_STATUS", 5)
        sp.putInt("com.vivo.space.spkey.BRANOTRO_NAV_HALF_SCREEN_STATUS", 5)
        sp.putInt("com.vivo.space.spkey.BRANOTRO_NAV_HALF_FOLD_SCREEN_STATUS", 5)
        sp.putInt("com.vivo.space.spkey.BRANOTRO_NAV_FOLD_SCREEN_STATUS", 5)
        sp.putInt("com.vivo.space.spkey.BRANOTRO_NAV_EX_STATUS", 5)
        sp.putInt("com.vivo.space.spkey.BRANOTRO_NAV_BACK_STATUS", 5)
        sp.putInt("com.vivo.space.spkey.BRANOTRO_ACCIDENT_EX_STATUS", 5)
        sp.putInt("com.vivo.space.spkey.BRANOTRO_REPLACE_STATUS", 5)
        sp.putInt("com.vivo.space.spkey.BRANOTRO_NAV_VIVO_CARE_SAVER_HAS_GET_STATUS", 5)

        if (needCallEvent) {
            // A new event is built for each call, so every reset that asks for an event produces
            // exactly one post.
            c_2.c().h(NavStatusEvent())
        }
    }

    /**
     * A null bean returns before anything is written, and the counters are not saved. Any other
     * bean gets the silent nav reset, whatever its code.
     */
    fun setData(data: BranotroMainInfoBean?) {
        LogUtils.d(TAG, "setData   data = $data")
        if (data == null) {
            return
        }

        // Runs even when the response code is nonzero. In that case the nav keys go back to 5
        // while the cached lists keep their previous contents.
        resetNavStatus(false)

        // Only this branch clears and refills the caches. Otherwise control falls through to the
        // counter save with the counters from the last successful refill.
        if (data.code == 0 && data.data != null) {
            freeServiceList.clear()
            branotroServiceList.clear()
            vivoCareDto = null
            reBuyInfo = null
            notLoginFreeNum = 0
            serviceBuyNum = 0
            isDataReady = true

            // The nav keys were already set to 5 at 154. This call repeats those writes and also
            // posts the event.
            resetNavStatus(true)

            // Resets the has-get key of every service group to 5, so a service that is missing
            // from this response does not keep a stale value from an earlier one.
            sp.putInt("com.vivo.space.spkey.BRANOTRO_THIRTY_SCREEN_HAS_GET_STATUS", 5)
            sp.putInt("com.vivo.space.spkey.BRANOTRO_BROKEN_SAVER_HAS_GET_STATUS", 5)
            sp.putInt("com.vivo.space.spkey.BRANOTRO_HALF_HAS_GET_STATUS", 5)
            sp.putInt("com.vivo.space.spkey.BRANOTRO_HALF_FOLD_HAS_GET_STATUS", 5)
            sp.putInt("com.vivo.space.spkey.BRANOTRO_FOLD_SCREEN_HAS_GET_STATUS", 5)
            sp.putInt("com.vivo.space.spkey.BRANOTRO_EXT_SAVER_HAS_GET_STATUS", 5)
            sp.putInt("com.vivo.space.spkey.BRANOTRO_BACK_SAVER_HAS_GET_STATUS", 5)
            sp.putInt("com.vivo.space.spkey.BRANOTRO_ACCIDENT_SAVER_HAS_GET_STATUS", 5)
            sp.putInt("com.vivo.space.spkey.BRANOTRO_REPLACE_HAS_GET_STATUS", 5)
            sp.putInt("com.vivo.space.spkey.BRANOTRO_VIVO_CARE_SAVER_HAS_GET_STATUS", 5)

            data.data?.let { it ->
                LogUtils.d(TAG, "setCompanionTime")
                // The stored duration is overwritten only by a non-empty value. A null or empty
                // duration leaves the previous stored value in place.
                if (!it.duration.isNullOrEmpty()) {
                    sp.putString("com.vivo.space.spkey.BRANOTRO_DURATION", it.duration)
                    LogUtils.d(TAG, "setCompanionTime   time = ${it.duration} ")
                }

                LogUtils.d(TAG, "judgeEwIsActivated")
                // stateCode 1 marks the warranty activated and 0 marks it not activated. Null or
                // any other value leaves BranotroManager as it was.
                it.warrantyInfo?.let { dto ->
                    LogUtils.d(TAG, "judgeEwIsActivated   stateCode = ${dto.stateCode}")
                    when (dto.stateCode) {
                        1 -> {
                            BranotroManager.getInstance().markEwActivated()
                        }

                        0 -> {
                            BranotroManager.getInstance().markEwNotActivated()
                        }

                        else -> {}
                    }
                }

                LogUtils.d(TAG, "saveEwDueTime")
                // The due time is saved only when dueTime is present. Otherwise the earlier saved
                // value stays.
                it.warrantyInfo?.let { dto ->
                    dto.dueTime?.let { dueTime ->
                        val dueTimeLong = dueTime.toLong()
                        LogUtils.d(TAG, "saveEwDueTime  dueTime = $dueTimeLong ")
                        BranotroManager.getInstance().saveEwDueTime(dueTimeLong)
                    }
                }

                LogUtils.d(TAG, "saveEwDueFlag")
                // The flag and the response marker are written together, and only when dueFlag is
                // non-null. This method never sets the response marker back to false.
                it.warrantyInfo?.let { dto ->
                    dto.dueFlag?.let { dueFlag ->
                        LogUtils.d(TAG, "saveEwDueFlag  dueFlag = $dueFlag ")
                        sp.putBoolean("com.vivo.space.spkey.BRANOTRO_DUE_FLAG", dueFlag)
                        sp.putBoolean("com.vivo.space.spkey.BRANOTRO_DUE_RESPONSE", true)
                    }
                }

                LogUtils.d(TAG, "getPhoneImage")
                // Uses the URL from the response when it is non-empty, and otherwise falls back to
                // the stored preference value. This class only reads that preference key, it never
                // writes it.
                val phoneImage =
                    if (it.warrantyInfo != null) {
                        if (!it.warrantyInfo!!.phoneImgUrl.isNullOrEmpty()) {
                            it.warrantyInfo!!.phoneImgUrl
                        } else {
                            sp.getString("com.vivo.space.spkey.BRANOTRO_USER_PHONE_IMG_URL", null)
                        }
                    } else {
                        sp.getString("com.vivo.space.spkey.BRANOTRO_USER_PHONE_IMG_URL", null)
                    }
                phoneImgUrl = phoneImage
                LogUtils.d(TAG, "getPhoneImage   phoneImgUrl = $phoneImgUrl ")

                LogUtils.d(TAG, "getVivoCareBean")
                // On a pad the value is always null. Otherwise the list must hold exactly three
                // entries and status must be 2. For example, a list of size 3 with status 1 gives
                // null, and so does a list of size 2 with status 2.
                vivoCareDto = if (ScreenUtils.isPad() || it.vivoCareDto == null) {
                    null
                } else if (!it.vivoCareDto?.servInsurDtosBeanList.isNullOrEmpty() &&
                    it.vivoCareDto?.servInsurDtosBeanList?.size == 3
                ) {
                    if (it.vivoCareDto?.status == 2) {
                        it.vivoCareDto
                    } else {
                        null
                    }
                } else {
                    null
                }
                LogUtils.d(TAG, "getVivoCareBean   vivoCareDtoBean  = $vivoCareDto")

                LogUtils.d(TAG, "dealVivoCareData")
                if (!ScreenUtils.isPad()) {
                    if (!it.serInsurCareActyList.isNullOrEmpty()) {
                        // Only the first element of serInsurCareActyList is read, and only when
                        // its serInsurCareDto is non-null.
                        it.serInsurCareActyList!![0].serInsurCareDto?.let { actyDto ->
                            val currccyMin =
                                actyDto.minPrice?.let { price -> EwFormatUtils.formatPrice(price.toFloat()) } ?: ""
                            val currccyMax =
                                actyDto.maxPrice?.let { price -> EwFormatUtils.formatPrice(price.toFloat()) } ?: ""
                            val currency =
                                if (currccyMin == currccyMax) {
                                    "${actyDto.activityType ?: 0} ${actyDto.endTime ?: 0L}"
                                } else {
                                    "${actyDto.activityType ?: 0} ${actyDto.endTime ?: 0L}"
                                }
                            if (!actyDto.servInsurDtoList.isNullOrEmpty()) {
                                val textList = ArrayList<BranotroServiceInfo>()
                                actyDto.servInsurDtoList!!.forEach { dto ->
                                    textList.add(
                                        BranotroServiceInfo(
                                            null,
                                            null,
                                            null,
                                            null,
                                            stringToInt(dto.code),
                                            dto.text,
                                            null,
                                            dto.remainNum ?: 0
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                LogUtils.d(TAG, "dealServiceListData ")
                // These three values span all wrappers. innerStatus and outStatus carry over
                // between iterations, so whichever of services 10009 and 10010 comes later sees
                // the state of the earlier one.
                var hasQualified = false
                var innerStatus = defaultCode
                var outStatus = defaultCode
                if (!it.serInsurWrapperList.isNullOrEmpty()) {
                    it.serInsurWrapperList!!.forEach { serviceInsurWrapper ->
                        val payItems = ArrayList<BranotroServicePayInfo>()
                        // Stays 0 when servInsurInfo is null. A serviceId of 0 skips the
                        // preference writes and the list, but the wrapper still posts the event at
                        // 595 if its state is in range.
                        var insurInfoCode = defaultCode
                        var name = ""
                        serviceInsurWrapper.servInsurInfo?.let { servInsurInfo ->
                            insurInfoCode =
                                stringToInt(servInsurInfo.siCode)
                            name = servInsurInfo.siName ?: ""
                            // Paid services store servicePeriod -1 and an empty unit. A free
                            // wrapper with the same siCode later overwrites this brief with its
                            // activity period.
                            saveProBrief(
                                servInsurInfo.acceptDueTime,
                                servInsurInfo.acceptPeriod,
                                servInsurInfo.acceptPeriodUnit,
                                servInsurInfo.siName,
                                servInsurInfo.siCode,
                                -1,
                                ""
                            )
                        }
                        // The mapped code drives every key selection, counter and list entry
                        // below. changed records whether a mapping happened and is stored in the
                        // built BranotroServiceInfo.
                        val codeDto = EwCodeExchangeBean(code = insurInfoCode, isChanged = false)
                        exchangeCode(codeDto)
                        val changed = codeDto.isChanged
                        val serviceId = codeDto.code
                        var serviceState = defaultCode
                        var serviceInfo: SerInsurActivityInfo? = null
                        // Both states start at 5, the same value that resetNavStatus writes. If
                        // the first activity is not in a qualified state, min(5, 5) writes 5 back
                        // to the nav key.
                        var freeOrBuyState = 5
                        var secondFreeOrBuyState = 5
                        // Becomes true the first time an item in state 2 has two non-empty
                        // formatted prices that differ, and it never goes back to false within
                        // this wrapper.
                        var needToCoreShowState = false
                        var serviceMinPrice = ""
                        var serviceMaxPrice = ""
                        if (!serviceInsurWrapper.activityInfoList.isNullOrEmpty()) {
                            // Only the first two activity items are considered. For a list of
                            // five, indices 0 and 1 are read. For a list of one, only index 0 is
                            // read.
                            for (index in 0 until (if (serviceInsurWrapper.activityInfoList!!.size > 2) 2 else serviceInsurWrapper.activityInfoList!!.size)) {
                                val item =
                                    serviceInsurWrapper.activityInfoList!![index]

                                // A null price gives an empty string, which both blocks the
                                // needToCoreShowState check and matches an empty maximum at 335.
                                val maintainPriceMin =
                                    item.maintainPriceMin?.let { price -> EwFormatUtils.formatPrice(price.toFloat()) } ?: ""
                                var maintainPriceMax =
                                    item.maintainPriceMax?.let { price -> EwFormatUtils.formatPrice(price.toFloat()) } ?: ""

                                // This check runs before the equal-maximum blanking below, so it
                                // compares the two formatted prices as they came in.
                                if (item.state == 2 && !needToCoreShowState) {
                                    if (maintainPriceMin.isNotEmpty() && maintainPriceMax.isNotEmpty()) {
                                        needToCoreShowState = maintainPriceMin != maintainPriceMax
                                    }
                                }

                                // an equal maximum price is not shown
                                if (maintainPriceMin == maintainPriceMax) {
                                    maintainPriceMax = ""
                                }

                                // Index 0 is the primary activity. It alone sets serviceState,
                                // serviceInfo and the displayed price range, so a wrapper with no
                                // activities keeps state 0 and serviceInfo null.
                                when (index) {
                                    0 -> {
                                        serviceState = item.state ?: defaultCode
                                        if (isQualifiedState(serviceState)) {
                                            freeOrBuyState = serviceState
                                        }
                                        serviceInfo = item

                                        serviceMinPrice = maintainPriceMin
                                        serviceMaxPrice = maintainPriceMax
                                    }

                                    // The second item's state is used only when the first state is
                                    // qualified, and a null state becomes 0. For example, first
                                    // state 2 and second state 1 write min(2, 1) = 1 at 498, while
                                    // first state 3 leaves both at 5.
                                    1 -> {
                                        if (isQualifiedState(serviceState)) {
                                            secondFreeOrBuyState = item.state ?: defaultCode
                                        }
                                    }

                                    else -> {}
                                }
                                // Rewrites each numeric dto code in place with its mapped value,
                                // so the servInsurDtos list handed to the pay info carries mapped
                                // codes. A non-numeric code is left untouched.
                                item.servInsurDtos?.forEach { dto ->
                                    dto.code?.toIntOrNull()?.let { code ->
                                        val codeDto = EwCodeExchangeBean(
                                            code = code,
                                            isChanged = false
                                        )
                                        exchangeCode(codeDto)
                                        dto.code = codeDto.code.toString()
                                    }
                                }

                                // One pay entry is added per considered item, so each wrapper gets
                                // at most two. The entry holds the prices after the equal-maximum
                                // blanking.
                                payItems.add(
                                    BranotroServicePayInfo(
                                        item.state ?: defaultCode,
                                        item.price.toString(),
                                        item.priceDetails,
                                        maintainPriceMin,
                                        maintainPriceMax,
                                        item.maintainType ?: 0,
                                        item.maintainTimes ?: "",
                                        item.servInsurDtos
                                    )
                                )
                            }
                        }

                        // States 0 (missing) and anything above 14 skip the preference writes and
                        // the NavStatusEvent at 595.
                        if (serviceState in 1..14) {
                            LogUtils.d(TAG, "dealServiceListData serviceState = $serviceState")
                            // serviceInfo is non-null only when the wrapper had at least one
                            // activity item.
                            if (serviceId != 0 && serviceInfo != null) {
                                if (serviceId == 10009) { // 屏内服务
                                    innerStatus = serviceState
                                } else if (serviceId == 10010) { // 屏外服务
                                    outStatus = serviceState
                                }
                                LogUtils.d(
                                    TAG,
                                    "setServiceInfoSp  serviceId = $serviceId  serviceState = $serviceState" +
                                        "  firstFreeOrBuyState = $freeOrBuyState" +
                                        "  secondFreeOrBuyState = $secondFreeOrBuyState" +
                                        "   innerStatus = $innerStatus    outStatus = $outStatus"
                                )
                                // The key names stay empty for ids that have no case below, and on
                                // a pad for 10003 and 10004, which skips both writes at 481.
                                var needShowNumberName = ""
                                var needShowStyleName = ""
                                // Codes mapped by exchangeCode arrive here under their new values,
                                // for example 10011 as 10001. Several ids share one pair of keys,
                                // so whichever of them is processed later overwrites the earlier
                                // value.
                                when (serviceId) {
                                    10001 -> { // 碎屏保
                                        needShowNumberName =
                                            "com.vivo.space.spkey.BRANOTRO_BROKEN_SAVER_HAS_GET_STATUS"
                                        needShowStyleName =
                                            "com.vivo.space.spkey.BRANOTRO_NAV_SCREEN_STATUS"
                                    }

                                    10008 -> {
                                        needShowNumberName =
                                            "com.vivo.space.spkey.BRANOTRO_THIRTY_SCREEN_HAS_GET_STATUS"
                                        needShowStyleName =
                                            "com.vivo.space.spkey.BRANOTRO_NAV_THIRTY_SCREEN_STATUS"
                                    }

                                    10016 -> {
                                        needShowNumberName =
                                            "com.vivo.space.spkey.BRANOTRO_HALF_HAS_GET_STATUS"
                                        needShowStyleName =
                                            "com.vivo.space.spkey.BRANOTRO_NAV_HALF_SCREEN_STATUS"
                                    }

                                    20006, 10017, 10018 -> { // 平折态
                                        needShowNumberName =
                                            "com.vivo.space.spkey.BRANOTRO_HALF_FOLD_HAS_GET_STATUS"
                                        needShowStyleName =
                                            "com.vivo.space.spkey.BRANOTRO_NAV_HALF_FOLD_SCREEN_STATUS"
                                    }

                                    20004, 10009, 10010 -> { // 折叠态
                                        needShowNumberName =
                                            "com.vivo.space.spkey.BRANOTRO_FOLD_SCREEN_HAS_GET_STATUS"
                                        needShowStyleName =
                                            "com.vivo.space.spkey.BRANOTRO_NAV_FOLD_SCREEN_STATUS"
                                    }

                                    10002 -> { // 延长保
                                        needShowNumberName =
                                            "com.vivo.space.spkey.BRANOTRO_EXT_SAVER_HAS_GET_STATUS"
                                        needShowStyleName =
                                            "com.vivo.space.spkey.BRANOTRO_NAV_EX_STATUS"
                                    }

                                    20005 -> { // vivo care
                                        needShowNumberName =
                                            "com.vivo.space.spkey.BRANOTRO_VIVO_CARE_SAVER_HAS_GET_STATUS"
                                        needShowStyleName =
                                            "com.vivo.space.spkey.BRANOTRO_NAV_VIVO_CARE_SAVER_HAS_GET_STATUS"
                                    }

                                    10003 -> { // 后盖保
                                        if (!ScreenUtils.isPad()) {
                                            needShowNumberName =
                                                "com.vivo.space.spkey.BRANOTRO_BACK_SAVER_HAS_GET_STATUS"
                                            needShowStyleName =
                                                "com.vivo.space.spkey.BRANOTRO_NAV_BACK_STATUS"
                                        }
                                    }

                                    10004 -> { // 意外保
                                        if (!ScreenUtils.isPad()) {
                                            needShowNumberName =
                                                "com.vivo.space.spkey.BRANOTRO_ACCIDENT_SAVER_HAS_GET_STATUS"
                                            needShowStyleName =
                                                "com.vivo.space.spkey.BRANOTRO_ACCIDENT_EX_STATUS"
                                        }

                                    }

                                    10015 -> {// 退货换新
                                        needShowNumberName =
                                            "com.vivo.space.spkey.BRANOTRO_REPLACE_HAS_GET_STATUS"
                                        needShowStyleName =
                                            "com.vivo.space.spkey.BRANOTRO_REPLACE_STATUS"
                                    }

                                    else -> {
                                    }
                                }
                                if (needShowNumberName.isNotEmpty() && needShowStyleName.isNotEmpty()) {
                                    LogUtils.d(
                                        "dealFoldScreenStatus",
                                        "serviceId = $serviceId   serviceState = $serviceState" +
                                            "   innerStatus = $innerStatus    outStatus = $outStatus"
                                    )
                                    // inner and outer screen services share one status: the lower of both once both are valid
                                    sp.putInt(
                                        needShowNumberName,
                                        if (serviceId == 10009 && outStatus in 1..14) {
                                            min(innerStatus, outStatus)
                                        } else if (serviceId == 10010 && innerStatus in 1..14) {
                                            min(innerStatus, outStatus)
                                        } else {
                                            serviceState
                                        }
                                    )
                                    // The nav key gets the lower of the first and second activity
                                    // states. For example, first 2 and second 1 give 1, and an
                                    // unqualified first state gives 5.
                                    sp.putInt(needShowStyleName, min(freeOrBuyState, secondFreeOrBuyState))
                                }
                                val itemMaintainType = serviceInfo.maintainType ?: 0
                                val itemMaintainPeriod = serviceInfo.maintPeriod ?: 0L
                                // For 10002, a nonzero maintainType is saved. States 3, 4, 6 and 7
                                // mark the service as got and save a nonzero period. Every other
                                // state marks it as not got.
                                if (serviceId == 10002) {
                                    itemMaintainType.let {
                                        if (it != 0) {
                                            BranotroManager.getInstance().saveExtendMaintainType(it)
                                        }
                                    }
                                    when (serviceState) {
                                        3, 4, 6, 7 -> {
                                            BranotroManager.getInstance().setExtendServiceGot(true)
                                            if (itemMaintainPeriod != 0L) {
                                                BranotroManager.getInstance().saveExtendDueTime(itemMaintainPeriod)
                                            }
                                        }

                                        else -> {
                                            BranotroManager.getInstance().setExtendServiceGot(false)
                                        }
                                    }
                                    // Only states 3 and 4 change the extend service mark, to false
                                    // and true respectively. Every other state leaves it as it
                                    // was.
                                    when (serviceState) {
                                        3 -> {
                                            BranotroManager.getInstance().markExtendServiceState(false)
                                        }

                                        4 -> {
                                            BranotroManager.getInstance().markExtendServiceState(true)
                                        }

                                        else -> {}
                                    }
                                }
                                val screenDueTime = serviceInfo.maintPeriod ?: 0L
                                BranotroManager.getInstance().run {
                                    // These five ids all write the same broken-screen keys, so the
                                    // last one processed in wrapper order decides them. 10009 and
                                    // 10010 are not in this group.
                                    when (serviceId) {
                                        10001,
                                        10008,
                                        10016,
                                        20006,
                                        20004 -> {
                                            val event = NavStatusEvent()

                                            // A qualified state sets the qualify flag to true and
                                            // asks for a refresh. An unqualified state clears the
                                            // flag and asks for a refresh only when
                                            // BranotroManager already holds a non-empty broken
                                            // screen saver number.
                                            if (isQualifiedState(serviceState)) {
                                                sp.putBoolean(
                                                    "com.vivo.space.spkey.BRANOTRO_IS_QUALIFY_BROKEN_SCREEN_SAVER",
                                                    true
                                                )
                                                event.setNeedRefresh()

                                            } else {
                                                if (!TextUtils.isEmpty(
                                                        BranotroManager.getInstance()
                                                            .getBranotroBrokenScreenSaverNumber()
                                                    )
                                                ) {
                                                    sp.putBoolean(
                                                        "com.vivo.space.spkey.BRANOTRO_IS_QUALIFY_BROKEN_SCREEN_SAVER",
                                                        false
                                                    )
                                                    event.setNeedRefresh()
                                                }
                                            }

                                            // The event is posted only when one of the two
                                            // branches above asked for a refresh.
                                            if (event.isNeedRefresh()) {
                                                c_2.c().h(event)
                                            }

                                            // The same four states that mark the extended service
                                            // as got also mark this service as got. A zero due
                                            // time keeps the earlier stored due time.
                                            when (serviceState) {
                                                3, 4, 6, 7 -> {
                                                    sp.putBoolean(
                                                        "com.vivo.space.spkey.BRANOTRO_IS_GOT_BROKEN_SCREEN_SAVER",
                                                        true
                                                    )
                                                    if (screenDueTime != 0L) {
                                                        sp.putLong(
                                                            "com.vivo.space.spkey.BRANOTRO_BROKEN_SCREEN_DUE_TIME",
                                                            screenDueTime
                                                        )
                                                    }
                                                }

                                                else -> {
                                                    sp.putBoolean(
                                                        "com.vivo.space.spkey.BRANOTRO_IS_GOT_BROKEN_SCREEN_SAVER",
                                                        false
                                                    )
                                                }
                                            }
                                        }

                                        else -> {}
                                    }
                                }
                            }

                            // One event is posted per wrapper whose state is in 1..14, including
                            // wrappers with serviceId 0 or without serviceInfo.
                            c_2.c().h(NavStatusEvent())
                        }

                        // List membership needs a state in 1..14 and an id in one of three ranges.
                        // For example, 10006 and 10009 pass the state check but are excluded,
                        // since 10009 lies in the middle range. After mapping, 10011 counts as
                        // 10001.
                        if (
                            serviceState in 1..14 &&
                            (
                                serviceId in 10001..10005 ||
                                    serviceId in 10007..10018 ||
                                    serviceId in 20004..20006
                            )
                        ) {
                            LogUtils.d(TAG, "dealServiceListData serviceId = $serviceId")
                            // A user who is not logged in gets only qualified states counted and
                            // listed. A logged-in user in state 3 is listed but adds to neither
                            // counter.
                            if (BranotroManager.getInstance().isLogin() || isQualifiedState(serviceState)) {
                                if (serviceState == 1) {
                                    notLoginFreeNum++
                                }
                                if (serviceState == 2 || serviceState == 7 || serviceState == 10 || serviceState == 13) {
                                    serviceBuyNum++
                                }

                                if (isQualifiedState(serviceState)) {
                                    hasQualified = true
                                }
                                // An entry is built only when both servInsurInfo and the primary
                                // activity are present. Otherwise nothing is added for this
                                // wrapper, although the counters above have already moved.
                                var serviceInfoDto: BranotroServiceInfo? = null
                                serviceInsurWrapper.servInsurInfo?.let { wrapper ->
                                    serviceInfo?.let { info ->
                                        val activityDto = info.activityDto
                                        LogUtils.d(
                                            TAG,
                                            "dealServiceListData " +
                                                "mServiceInfo.getMaintainPrice() = ${info.maintainPrice}"
                                        )

                                        // The two constructor calls differ only in their first
                                        // four arguments. Without an activityDto, those fall back
                                        // to 0, "", "" and 0L.
                                        serviceInfoDto =
                                            activityDto?.run {
                                                BranotroServiceInfo(
                                                    activityType ?: 0,
                                                    actyName,
                                                    actyInsurName,
                                                    remainTime ?: 0L,
                                                    serviceId,
                                                    name,
                                                    serviceState,
                                                    info.maintainType ?: defaultCode,
                                                    info.maintainTimes ?: "",
                                                    info.maintPeriod ?: 0L,
                                                    wrapper.acceptPeriod ?: defaultCode,
                                                    wrapper.acceptPeriodUnit,
                                                    wrapper.acceptDueTime ?: 0L,
                                                    wrapper.maintSepSplitCode,
                                                    wrapper.itemTailorCode,
                                                    wrapper.actualMaxDeposit,
                                                    "",
                                                    defaultCode,
                                                    serviceMinPrice,
                                                    serviceMaxPrice,
                                                    needToCoreShowState,
                                                    payItems,
                                                    info.limitRefundNumber ?: defaultCode,
                                                    info.refundRequestTime,
                                                    info.maintainPrice,
                                                    it.warrantyInfo?.mainProCode,
                                                    info.recordCode,
                                                    changed,
                                                    wrapper.servInsurLackReason
                                                )
                                            } ?: kotlin.run {
                                                BranotroServiceInfo(
                                                    defaultCode,
                                                    "",
                                                    "",
                                                    0L,
                                                    serviceId,
                                                    name,
                                                    serviceState,
                                                    info.maintainType ?: defaultCode,
                                                    info.maintainTimes ?: "",
                                                    info.maintPeriod ?: 0L,
                                                    wrapper.acceptPeriod ?: defaultCode,
                                                    wrapper.acceptPeriodUnit,
                                                    wrapper.acceptDueTime ?: 0L,
                                                    wrapper.maintSepSplitCode,
                                                    wrapper.itemTailorCode,
                                                    wrapper.actualMaxDeposit,
                                                    "",
                                                    defaultCode,
                                                    serviceMinPrice,
                                                    serviceMaxPrice,
                                                    needToCoreShowState,
                                                    payItems,
                                                    info.limitRefundNumber ?: defaultCode,
                                                    info.refundRequestTime,
                                                    info.maintainPrice,
                                                    it.warrantyInfo?.mainProCode,
                                                    info.recordCode,
                                                    changed,
                                                    wrapper.servInsurLackReason
                                                )
                                            }
                                    }
                                }

                                // On a pad only ids 10001 and 10002 are kept. On any other device
                                // every built entry is added.
                                serviceInfoDto?.let {
                                    if (ScreenUtils.isPad()) {
                                        if (serviceId == 10001 || serviceId == 10002) {
                                            branotroServiceList.add(it)
                                        }
                                    }

                                    if (!ScreenUtils.isPad()) {
                                        branotroServiceList.add(it)
                                    }
                                }
                            }
                        }
                    }
                }
                LogUtils.d(
                    TAG,
                    "dealServiceListData branotroServiceList = $branotroServiceList"
                )

                // True when at least one wrapper that passed both the id check and the
                // login-or-qualified check had a qualified state. Otherwise false, which is also
                // the result for an empty wrapper list.
                BranotroManager.getInstance().setHasQualifiedService(hasQualified)

                LogUtils.d(TAG, "dealFreeServiceList")
                // Skipped on a pad, which is why freeServiceList stays empty there and the saved
                // free number then comes only from notLoginFreeNum.
                if (!it.freeSerInsurWrapperList.isNullOrEmpty() && !ScreenUtils.isPad()) {
                    it.freeSerInsurWrapperList!!.forEach { freeInsurWrapper ->
                        freeInsurWrapper.servInsurInfo?.let { servInsurInfo ->
                            val freeServiceInfo =
                                when (freeInsurWrapper.activityInfo?.activityType) {
                                    "FREE" -> {
                                        freeInsurWrapper.activityInfo?.activityDto?.let { activityDto ->
                                            FreeServiceInfo(
                                                stringToInt(servInsurInfo.siCode),
                                                freeInsurWrapper.activityInfo?.activityType ?: "",
                                                activityDto.endTime ?: 0L,
                                                servInsurInfo.acceptDueTime ?: 0L,
                                                activityDto.freeValuePrice ?: defaultCode,
                                                servInsurInfo.siName,
                                                freeInsurWrapper.activityInfo?.servicePeriod ?: defaultCode,
                                                servInsurInfo.itemTailorCode,
                                                activityDto.freeItemDesc ?: "",
                                                freeInsurWrapper.activityInfo?.servicePeriodUnit ?: "",
                                                activityDto.freeItemIconUrl ?: "",
                                                "",
                                                activityDto.freeItemCode ?: defaultCode,
                                                servInsurInfo.servInsurLackReason ?: 0
                                            )

                                        }
                                    }

                                    "EXCHANGE" -> {
                                        // Exchange entries have no free value price, icon or item
                                        // code, so those get 0, "" and 0. The exchange name fills
                                        // the slot that the FREE branch leaves empty.
                                        freeInsurWrapper.activityInfo?.exchangeDto?.let { exchangeDto ->
                                            FreeServiceInfo(
                                                stringToInt(servInsurInfo.siCode),
                                                freeInsurWrapper.activityInfo?.activityType ?: "",
                                                exchangeDto.endTime ?: 0L,
                                                servInsurInfo.acceptDueTime ?: 0L,
                                                0,
                                                servInsurInfo.siName,
                                                freeInsurWrapper.activityInfo?.servicePeriod ?: defaultCode,
                                                servInsurInfo.itemTailorCode,
                                                exchangeDto.desc,
                                                freeInsurWrapper.activityInfo?.servicePeriodUnit ?: "",
                                                "",
                                                exchangeDto.name,
                                                0,
                                                servInsurInfo.servInsurLackReason ?: 0
                                            )
                                        }
                                    }

                                    else -> {
                                        null
                                    }
                                }
                            freeServiceInfo?.let { freeInfo ->
                                with(freeServiceList) {
                                    add(freeInfo)
                                }
                                LogUtils.d(
                                    TAG,
                                    "dealFreeServiceList  freeServiceInfo = $freeInfo"
                                )

                                // The key depends only on siCode, so this brief replaces any brief
                                // the paid pass stored for the same code. The new brief includes
                                // the activity's service period.
                                saveProBrief(
                                    servInsurInfo.acceptDueTime,
                                    servInsurInfo.acceptPeriod,
                                    servInsurInfo.acceptPeriodUnit,
                                    servInsurInfo.siName,
                                    servInsurInfo.siCode,
                                    freeInsurWrapper.activityInfo?.servicePeriod,
                                    freeInsurWrapper.activityInfo?.servicePeriodUnit
                                )
                            }
                        }
                    }

                    // Runs after the paid pass, so value 1 here overrides what 490 and 498 wrote
                    // for the same codes. serviceCode comes from stringToInt and was not mapped by
                    // exchangeCode, so a free 10011 matches no case.
                    freeServiceList.forEach { freeService ->
                        when (freeService.serviceCode) {
                            10001 -> {
                                sp.putInt("com.vivo.space.spkey.BRANOTRO_NAV_SCREEN_STATUS", 1)
                                sp.putInt("com.vivo.space.spkey.BRANOTRO_BROKEN_SAVER_HAS_GET_STATUS", 1)
                            }

                            10008 -> {
                                sp.putInt("com.vivo.space.spkey.BRANOTRO_NAV_THIRTY_SCREEN_STATUS", 1)
                                sp.putInt("com.vivo.space.spkey.BRANOTRO_THIRTY_SCREEN_HAS_GET_STATUS", 1)
                            }

                            10016 -> {
                                sp.putInt("com.vivo.space.spkey.BRANOTRO_NAV_HALF_SCREEN_STATUS", 1)
                                sp.putInt("com.vivo.space.spkey.BRANOTRO_HALF_HAS_GET_STATUS", 1)
                            }

                            20006 -> {
                                sp.putInt("com.vivo.space.spkey.BRANOTRO_NAV_HALF_FOLD_SCREEN_STATUS", 1)
                                sp.putInt("com.vivo.space.spkey.BRANOTRO_HALF_FOLD_HAS_GET_STATUS", 1)
                            }

                            20004 -> {
                                sp.putInt("com.vivo.space.spkey.BRANOTRO_NAV_FOLD_SCREEN_STATUS", 1)
                                sp.putInt("com.vivo.space.spkey.BRANOTRO_FOLD_SCREEN_HAS_GET_STATUS", 1)
                            }

                            10002 -> {
                                sp.putInt("com.vivo.space.spkey.BRANOTRO_NAV_EX_STATUS", 1)
                                sp.putInt("com.vivo.space.spkey.BRANOTRO_EXT_SAVER_HAS_GET_STATUS", 1)
                                // A free 10002 entry always marks the extended service as not got,
                                // overriding a got mark set during the paid pass.
                                BranotroManager.getInstance().setExtendServiceGot(false)
                            }

                            10015 -> {
                                sp.putInt("com.vivo.space.spkey.BRANOTRO_REPLACE_STATUS", 1)
                                sp.putInt("com.vivo.space.spkey.BRANOTRO_REPLACE_HAS_GET_STATUS", 1)
                            }

                            20005 -> {
                                sp.putInt(
                                    "com.vivo.space.spkey.BRANOTRO_NAV_VIVO_CARE_SAVER_HAS_GET_STATUS",
                                    1
                                )
                                sp.putInt(
                                    "com.vivo.space.spkey.BRANOTRO_VIVO_CARE_SAVER_HAS_GET_STATUS",
                                    1
                                )
                            }

                            else -> {
                            }
                        }
                    }
                }

                // Runs last inside the successful branch, after reBuyInfo was cleared at 160.
                dealReBuyData(it)
            }
        }

        // This part runs for every non-null bean, including those with a nonzero code, where it
        // saves the counters kept from the last successful refill.
        LogUtils.d(TAG, "saveFreeAndBuyNumber")
        // Takes the larger of the two free sources. For example, 2 free list entries and 3 paid
        // services in state 1 give 3.
        val freeNumber = max(freeServiceList.size, notLoginFreeNum)
        LogUtils.d(
            TAG,
            "saveFreeAndBuyNumber.size = ${freeServiceList.size}" +
                "    notLoginServiceFreeNum = $notLoginFreeNum   serviceBuyNum = $serviceBuyNum"
        )
        BranotroManager.getInstance().saveFreeAndBuyNumber(freeNumber, serviceBuyNum)
        // When nothing is free or for sale, the ten nav keys go back to 5 and one more event is
        // posted. Has-get keys written earlier in the call keep their values.
        if (freeNumber + serviceBuyNum == 0) {
            resetNavStatus(true)
        }
    }

    /**
     * JSONObject.putOpt skips a null value, so absent fields are left out of the JSON instead of
     * being stored as null. With a null siCode nothing is stored. For example, siCode "10001"
     * stores the JSON under ew_pro_brief_key_10001.
     */
    private fun saveProBrief(
        acceptDueTime: Long?,
        acceptPeriod: Int?,
        acceptPeriodUnit: String?,
        siName: String?,
        siCode: String?,
        servicePeriod: Int?,
        servicePeriodUnit: String?
    ) {
        val jsonObject = JSONObject()
        jsonObject.putOpt("acceptDueTime", acceptDueTime)
        jsonObject.putOpt("acceptPeriod", acceptPeriod)
        jsonObject.putOpt("acceptPeriodUnit", acceptPeriodUnit)
        jsonObject.putOpt("servicePeriod", servicePeriod)
        jsonObject.putOpt("servicePeriodUnit", servicePeriodUnit)
        jsonObject.putOpt("siName", siName)
        jsonObject.putOpt("siCode", siCode)
        if (siCode != null) {
            sp.putString(
                "ew_pro_brief_key_${siCode}",
                jsonObject.toString()
            )
        }
    }

    /**
     * code is mutable so that exchangeCode can write the mapped value back into the caller's
     * object. isChanged is nullable, but both call sites pass false.
     */
    data class EwCodeExchangeBean(var code: Int, var isChanged: Boolean?)
}
