/*
 * Holds the parsed state of the warranty card main page in one lazily created shared instance.
 * setData checks the response bean first and returns unless code is 0 and data is present. It then
 * runs a fixed chain of private steps: activation state, due time, due flag, header image, paid
 * service list, free service list and trade-in info. The steps share mutable fields, so their
 * order matters. dealServiceListData reads the activated value set just before it, and
 * dealFreeServiceList can clear the hasValidService value set by dealServiceListData. setData does
 * not clear hasValidService, serviceTime, activityId or dueTime, so those keep earlier values
 * unless reset() runs first.
 */
package com.vivo.space.branotro.data.manager

import bean.DueInfo
import bean.FreeServiceInfo
import bean.ReBuyInfo
import com.vivo.space.branotro.data.BranotroServiceInfo
import com.vivo.space.branotro.data.BranotroServicePayInfo
import com.vivo.space.branotro.data.uibean.Data
import com.vivo.space.branotro.data.uibean.BranotroMainInfoBean
import com.vivo.space.branotro.data.uibean.SerInsurActivityInfo
import com.vivo.space.branotro.utils.EwFormatUtils
import com.vivo.space.lib.utils.LogUtils

/**
 * 保修卡主页信息数据管理
 */
class EwNonLocalMainInfoBeanManager private constructor() {

    /**
     * Keeps the single instance and two stateless helpers, so the helpers can be called from the
     * per-item loops without an instance.
     */
    companion object {
        private const val TAG = "EwNonLocalMainInfoBeanManager"

        /**
         * Used as the default for missing numbers. For serviceTime and dueTime it also marks the
         * value as absent, which getDueInfo checks.
         */
        private const val ZERO = 0

        // 线程安全懒加载方式
        private val instance: Lazy<EwNonLocalMainInfoBeanManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                // Runs only on the first read of the Lazy value. SYNCHRONIZED mode makes threads
                // that race on that first read all get the same object.
                EwNonLocalMainInfoBeanManager()
            }

        /**
         * Returns the Lazy wrapper itself, not the manager, so callers must read .value.
         * InstanceAccessor.getInstance returns the manager directly.
         */
        @JvmStatic
        fun getInstance() = instance

        /**
         * 转换错误码
         */
        private fun exchangeCode(codeBean: CodeExchangeBean) {
            LogUtils.d(TAG, "exchangeCode code = ${codeBean.code}")
            // Rewrites the code in place and sets changed to true for three codes only. For
            // example, 10012 becomes 10002 and 10014 becomes 10007. Any other code is left as it
            // is, and changed keeps what the caller passed, which is false at both call sites.
            when (codeBean.code) {
                10011 -> {
                    codeBean.code = 10001
                    codeBean.changed = true
                }

                10012 -> {
                    codeBean.code = 10002
                    codeBean.changed = true
                }

                10014 -> {
                    codeBean.code = 10007
                    codeBean.changed = true
                }
            }
            LogUtils.d(TAG, "exchangeCode code = ${codeBean.code}  changed = ${codeBean.changed} ")
        }

        /**
         * 字符串转数字
         */
        private fun stringToInt(s: String?): Int {
            // Gives 0 for null, empty or non-numeric input, logging the parse error. For example,
            // "10011" returns 10011 and "10a" returns 0, so callers cannot tell a bad id from a
            // real 0.
            var result = 0
            try {
                if (!s.isNullOrEmpty()) {
                    result = s.toInt()
                }
            } catch (e: NumberFormatException) {
                LogUtils.e(TAG, "stringToInt", e)
            }
            return result
        }
    }


    // 过保时间戳
    var dueTime = 0L

    // 头部图片
    private var phoneImageUrl = ""

    // true:已生效 false:未生效
    var activated = false

    // 服务时间戳
    private var serviceTime = 0L

    // true:服务已过期 false:服务未过期
    private var serviceStopped = false

    // true:是过保 false:不是过保
    var dueFlag = false

    // 服务明细列表
    val serviceList = ArrayList<BranotroServiceInfo>()

    // 回收与购新信息
    var reBuyInfo: ReBuyInfo? = null
        /**
         * Only this class writes it. dealReBuyData sets it and reset() clears it; setData leaves
         * it as it was when the response has no trade-in data.
         */
        private set

    // true:存在可用状态的服务
    var serviceItemFound = false
        /**
         * Becomes true when any service entry has a main state of 1, 2, 7, 10 or 13. It is cleared
         * at the start of each accepted setData and in reset().
         */
        private set

    // true:表示当前手机已存在有效的已安装服务包/已购买服务包
    private var hasValidService = false

    // 已安装服务包或者已购买服务包的id
    private var activityId = -1

    // 免费服务卡片列表
    val freeServiceList = ArrayList<FreeServiceInfo>()

    /**
     * Mutable holder, so exchangeCode can hand back both the mapped code and the changed flag
     * through its single argument. changed is nullable, and both callers pass false.
     */
    class CodeExchangeBean(var code: Int, var changed: Boolean?) {

        override fun toString(): String {
            return "EwCodeExchangeBean(code=$code, isChanged=$changed)"
        }

        // Two beans are equal only when code and changed both match, so a null changed is not
        // equal to false.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CodeExchangeBean) return false
            if (code != other.code) return false
            if (changed != other.changed) return false
            return true
        }

        // Combines the fields with the usual multiplier of 31 and counts a null flag as 0. For
        // example, code 10002 with changed true gives 31*10002 + 1231 = 311293.
        override fun hashCode(): Int {
            var result = code
            result = 31 * result + (changed?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * 重置信息内容
     */
    fun reset() {
        // 重置服务状态
        serviceItemFound = false

        // 重置生效状态
        activated = false

        // After a full reset, getDueInfo takes the warranty branch with dueTime 0 and returns
        // DueInfo(false, null, null).
        serviceStopped = false

        // 重置过保状态
        dueFlag = false
        // 清空免费服务卡片列表
        freeServiceList.clear()
        // 清空服务明细列表
        serviceList.clear()
        // 清空回收与购新信息
        reBuyInfo = null
        // 重置已安装服务包或者已购买服务包的flag条件
        hasValidService = false
        // 重置服务到期时间
        serviceTime = ZERO.toLong()
        // 重置服务到期（截止）状态
        serviceStopped = false
        // 重置服务到期的id
        activityId = -1
        // 重置过保时间
        dueTime = ZERO.toLong()
    }

    /**
     * 处理后台请求到数据
     */
    fun setData(data: BranotroMainInfoBean?, isSimpleMode: Boolean) {
        LogUtils.d(TAG, "setData   data = $data")
        // A null bean changes nothing.
        data ?: return
        // A non-zero code or missing data also leaves all earlier state in place, including the
        // lists.
        if (data.code != 0 || data.data == null) return

        // Only these three are cleared here. The warranty fields below are overwritten only when
        // the response carries non-null values.
        serviceItemFound = false
        freeServiceList.clear()
        serviceList.clear()

        // Read again with an elvis operator to get a non-null local for the steps below.
        val mainInfoData = data.data ?: return

        // 判断生效状态
        judgeEwIsActivated(mainInfoData)
        // 保存过保时间
        saveEwDueTime(mainInfoData)
        // 判断过保状态
        saveEwDueFlag(mainInfoData)
        // 页眉图片url
        getPhoneImage(mainInfoData)
        // 服务列表
        dealServiceListData(mainInfoData, isSimpleMode)
        // 免费服务
        dealFreeServiceList(mainInfoData, isSimpleMode)
        // 回收与购新数据
        dealReBuyData(mainInfoData)
    }

    /**
     * 服务到期信息
     */
    fun getDueInfo(): DueInfo {
        // Prefers the service package expiry when a valid package was found, and otherwise falls
        // back to the warranty expiry. A stored 0 time is returned as null. For example, with
        // hasValidService true and serviceTime 0 the result is DueInfo(serviceStopped, null,
        // null). Only the package branch carries activityId.
        return if (hasValidService) {
            if (serviceTime == ZERO.toLong()) {
                DueInfo(serviceStopped, null, null)
            } else {
                DueInfo(serviceStopped, serviceTime, activityId)
            }
        } else {
            // 如果没有已安装服务包/已购买的服务包，则返回过保信息到期信息
            if (dueTime == ZERO.toLong()) {
                DueInfo(dueFlag, null, null)
            } else {
                DueInfo(dueFlag, dueTime, null)
            }
        }
    }


    /**
     * 判断生效状态
     * @param data MainInfoBean
     */
    private fun judgeEwIsActivated(data: Data) {
        LogUtils.d(TAG, "judgeEwIsActivated")
        // 设置保修卡生效状态
        data.warrantyInfo?.apply {
            LogUtils.d(TAG, "judgeEwIsActivated   stateCode = ${stateCode}")
            when (stateCode) {
                1 -> {
                    //生效
                    activated = true
                }

                0 -> {
                    // 未生效
                    activated = false
                }

                else -> {}
            }
        }
    }


    /**
     * 保存过保时间
     * @param data MainInfoBean
     */
    private fun saveEwDueTime(data: Data) {
        LogUtils.d(TAG, "saveEwDueTime")
        data.warrantyInfo?.apply {
            // endTime is converted with toLong. When it is null, dueTime keeps its current value
            // instead of going back to 0.
            val value = endTime?.toLong()
            if (value != null) {
                LogUtils.d(TAG, "saveEwDueTime  dueTime = $value ")
                dueTime = value
            }
        }
    }


    /**
     * 保存过保状态
     * @param data MainInfoBean
     */
    private fun saveEwDueFlag(data: Data) {
        LogUtils.d(TAG, "saveEwDueFlag")
        data.warrantyInfo?.apply {
            // 过保状态
            val value = overdueFlag
            if (value != null) {
                LogUtils.d(TAG, "saveEwDueFlag  dueFlag = $value ")
                dueFlag = value
            }
        }
    }


    /**
     * 获取页眉图片url
     * @param data MainInfoBean
     */
    private fun getPhoneImage(data: Data) {
        LogUtils.d(TAG, "getPhoneImage")
        // 页眉图片url
        val phoneImg = data.warrantyInfo?.phoneImgUrl
        // Stores "" for a missing or empty url, so the field never holds null.
        phoneImageUrl = if (phoneImg.isNullOrEmpty()) {
            ""
        } else {
            phoneImg
        }
        LogUtils.d(TAG, "getPhoneImage   phoneImgUrl = $phoneImageUrl ")
    }


    /**
     * 处理服务列表数据
     * @param data MainInfoBean
     * @param isSimpleMode  是否极简模式
     */
    private fun dealServiceListData(data: Data, isSimpleMode: Boolean) {
        LogUtils.d(TAG, "dealServiceListData ")
        // Each wrapper adds at most one BranotroServiceInfo to serviceList. A null or empty list
        // adds nothing, and setData has already cleared serviceList.
        data.serInsurList?.takeIf { it.isNotEmpty() }?.forEach { serInsurWrapper ->
            // 活动信息列表
            val tempPayInfoList = ArrayList<BranotroServicePayInfo>()

            // 服务项基本信息
            val servInsurInfo = serInsurWrapper.servInsurInfo
            // 服务id
            val tempServiceId = stringToInt(servInsurInfo?.serviceId)
            // 服务描述名称
            val serviceDesc = servInsurInfo?.serviceDesc ?: ""
            // Maps the id before any other check, so everything below sees the mapped id. For
            // example, "10011" becomes 10001 with isChanged true, and isChanged is passed on to
            // BranotroServiceInfo.
            val cod = CodeExchangeBean(tempServiceId, false)
            exchangeCode(cod)
            // 服务id是否改变
            val isChanged = cod.changed
            // 服务id
            val serviceId = cod.code

            // 活动信息
            val insurActivityInfo = serInsurWrapper.activityInfoList

            // With no activities, serviceState stays 0 and mainPrice stays null. State 0 fails
            // every state check below, so such a wrapper adds nothing and sets no flags.
            var ignoreActivityRule = true
            if (!insurActivityInfo.isNullOrEmpty()) {
                ignoreActivityRule = false
            }

            // 服务状态
            var serviceState = 0
            // 主服务价格
            var mainPrice: SerInsurActivityInfo? = null
            // 未经活动减免的议价
            var originalPriceStr = ""
            // 活动减免的议价（经过活动处理）
            var activityPriceStr = ""
            // 是否有升级或着优惠活动
            var hasUpgradeOrPrivilegeActivity = false

            // Taken from the first activity. A second activity can replace it, as shown below.
            var mainActivityInfoName = ""

            if (!ignoreActivityRule) {
                // 只处理前两个活动
                insurActivityInfo?.forEachIndexed { index, insurActivityInfoItem ->
                    if (index > 1) {
                        // Returning from the lambda skips only the current item. Items from index
                        // 2 on are still visited but ignored, so at most two pay infos are built.
                        return@forEachIndexed
                    }

                    // Prices are formatted through toFloat and EwFormatUtils.formatPrice. A null
                    // price becomes "", so the comparisons below work on strings.
                    val originalPriceStrItem =
                        insurActivityInfoItem.originalPrice?.let { EwFormatUtils.formatPrice(it.toFloat()) } ?: ""
                    var activityPriceStrItem =
                        insurActivityInfoItem.activityPrice?.let { EwFormatUtils.formatPrice(it.toFloat()) } ?: ""

                    // 判断是否有升级或优惠活动
                    val typeQ = insurActivityInfoItem.serviceState
                    // The upgrade flag is tested only on items with state 2, while it is still
                    // false and the original price is not empty. It becomes true only when the
                    // activity price is present and differs from the original. For example, "99"
                    // and "79" give true, while "99" and "99" give false. Once true, later items
                    // cannot clear it.
                    if (typeQ != null
                        && typeQ == 2
                    ) {
                        if (hasUpgradeOrPrivilegeActivity == false && originalPriceStrItem.isNotEmpty()) {
                            if (activityPriceStrItem.isNotEmpty()) {
                                hasUpgradeOrPrivilegeActivity = true
                            }
                            if ((hasUpgradeOrPrivilegeActivity == true)
                                && (originalPriceStrItem != activityPriceStrItem)
                            ) {
                                hasUpgradeOrPrivilegeActivity = true
                            } else {
                                hasUpgradeOrPrivilegeActivity = false
                            }
                        }
                    }

                    // 原价与折扣价一样时，走原价
                    if (originalPriceStrItem == activityPriceStrItem) {
                        // This runs after the flag check, so equal prices already counted as no
                        // discount. Both the main price string and this item's pay info then carry
                        // an empty activity price.
                        activityPriceStrItem = ""
                    }

                    // The first activity is the main price. It alone sets mainPrice, both price
                    // strings and serviceState, which drive every later step.
                    if (index == 0) {
                        mainPrice = insurActivityInfoItem
                        originalPriceStr = originalPriceStrItem
                        activityPriceStr = activityPriceStrItem
                        mainActivityInfoName = insurActivityInfoItem.activityInfoName
                        serviceState = insurActivityInfoItem.serviceState ?: 0
                    } else {
                        // The second activity only replaces the name, and only when its activityId
                        // is smaller than the main one and its state is 2, 10 or 13. For example,
                        // main id 50 and second id 30 with state 10 gives the second item's name.
                        // The prices and state stay from index 0.
                        val mainPriceTemp = mainPrice
                        if (insurActivityInfoItem.activityId != null && mainPriceTemp?.activityId != null &&
                            insurActivityInfoItem.activityId!! < mainPriceTemp.activityId!!
                        ) {
                            when (insurActivityInfoItem.serviceState) {
                                2 -> {
                                    mainActivityInfoName = insurActivityInfoItem.activityInfoName
                                }
                                10 -> {
                                    mainActivityInfoName = insurActivityInfoItem.activityInfoName
                                }
                                13 -> {
                                    mainActivityInfoName = insurActivityInfoItem.activityInfoName
                                }
                            }
                        }
                    }

                    // 转换服务id
                    insurActivityInfoItem.servInsurDtos?.forEach { serInsurDto ->
                        val temp = serInsurDto.serviceId?.toInt()
                        if (temp != null) {
                            val cc = CodeExchangeBean(temp, false)
                            exchangeCode(cc)
                            // Writes the mapped id back into the shared dto as a string, for
                            // example 10014 becomes "10007". The pay info below references the
                            // same servInsurDtos list, so it carries the mapped ids.
                            serInsurDto.serviceId = cc.code.toString()
                        }
                    }

                    // One pay info per processed activity. It keeps the item's own formatted
                    // prices, and a missing state or id becomes 0.
                    val payInfo = insurActivityInfoItem.let {
                        BranotroServicePayInfo(
                            it.serviceState ?: 0,
                            it.price.toString(),
                            it.activityDesc,
                            originalPriceStrItem,
                            activityPriceStrItem,
                            it.activityId ?: 0,
                            it.activityTitle ?: "",
                            it.servInsurDtos
                        )
                    }

                    tempPayInfoList.add(payInfo)
                }
            }

            // Only the main state decides this. The due fields are touched only for mapped id
            // 10002 with a main price present; other ids skip this block.
            if (serviceState in 1..14) {
                LogUtils.d(TAG, "dealServiceListData serviceState = $serviceState")

                val mainPriceTemp = mainPrice
                if (serviceId != ZERO && mainPriceTemp != null) {
                    val mainPriceId = mainPriceTemp.activityId ?: 0
                    val mainPriceLength = mainPriceTemp.validPeriod ?: 0L
                    when (serviceId) {
                        10002 -> {
                            // A main activity id of 0 does not overwrite an activityId kept from
                            // an earlier wrapper or response.
                            if (mainPriceId != 0) {
                                activityId = mainPriceId
                            }
                            // States 3, 4, 6 and 7 mark a valid package, and a non-zero
                            // validPeriod becomes serviceTime. For example, state 4 with
                            // validPeriod 123 gives hasValidService true, serviceTime 123 and
                            // serviceStopped true. getDueInfo then returns DueInfo(true, 123,
                            // activityId).
                            if (serviceState == 3 ||
                                serviceState == 4 ||
                                serviceState == 6 ||
                                serviceState == 7
                            ) {
                                hasValidService = true
                                if (mainPriceLength != 0L) {
                                    serviceTime = mainPriceLength
                                }
                            }

                            // Only states 3 and 4 set serviceStopped; states 6 and 7 keep its
                            // earlier value.
                            when (serviceState) {
                                3 -> {
                                    // 服务未到期
                                    serviceStopped = false
                                }

                                4 -> {
                                    // 服务到期
                                    serviceStopped = true
                                }

                                else -> {}
                            }
                        }
                    }
                }
            }

            // This does not depend on the service id, so a wrapper that is filtered out below can
            // still set the flag.
            if (serviceState == 1 ||
                serviceState == 2 ||
                serviceState == 7 ||
                serviceState == 10 ||
                serviceState == 13
            ) {
                serviceItemFound = true
            }

            // The run block lets return@run end the work for this wrapper alone while the outer
            // forEach goes on.
            run {
                if (serviceState < 1 ||
                    serviceState > 14
                ) {
                    return@run
                }
                // These are the ids allowed into serviceList after mapping. Any other id,
                // including 0 from a bad string, adds no entry.
                val serviceIdSet = hashSetOf(
                    10001, 10002, 10003, 10004, 10005,
                    10007, 10008, 10009, 10010, 10011, 10012,
                    10013, 10014, 10015, 10016, 10017, 10018,
                    20004, 20005, 20006
                )
                if (!serviceIdSet.contains(serviceId)) {
                    return@run
                }
                LogUtils.d(TAG, "dealServiceListData serviceId = $serviceId")
                // isExpiredService is simply the inverse of activated, so the condition below
                // means: activated, or main state 1, 2, 7, 10 or 13. For example, when not
                // activated, state 3 is skipped and state 2 is added.
                val isExpiredService = !activated
                val ewStateAvailable = (serviceState == 1) || (serviceState == 2)
                        || (serviceState == 7) || (serviceState == 10) || (serviceState == 13)

                // 保修卡生效，走正常流程，
                // 未生效时仅处理可用状态的服务
                if (activated || (isExpiredService && ewStateAvailable)) {
                    val mainPriceTemp = mainPrice
                    val insurInfo = serInsurWrapper.servInsurInfo
                    // Both servInsurInfo and mainPrice are needed. Without either of them,
                    // serviceInfo is null and nothing is added.
                    val serviceInfo = if (insurInfo != null && mainPriceTemp != null) {
                        val activityDto = mainPriceTemp.activityDto
                        LogUtils.d(TAG, "dealServiceListData mServiceInfo.getMaintainPrice() = ${mainPriceTemp.maintainPrice}")
                        // The two constructor calls differ only in their first four arguments.
                        // Those come from activityDto when it is present.
                        if (activityDto != null) {
                            BranotroServiceInfo(
                                activityDto.type ?: ZERO,
                                activityDto.activityName,
                                activityDto.activitySubtitle,
                                activityDto.activityId ?: ZERO.toLong(),
                                serviceId,
                                serviceDesc,
                                serviceState,
                                mainPriceTemp.activityId ?: ZERO,
                                mainPriceTemp.activityTitle ?: "",
                                mainPriceTemp.validPeriod ?: ZERO.toLong(),
                                insurInfo.serviceType ?: ZERO,
                                insurInfo.serviceName,
                                insurInfo.servicePeriod ?: ZERO.toLong(),
                                insurInfo.hasInstalledNum,
                                insurInfo.specs,
                                insurInfo.brand,
                                "",
                                ZERO,
                                originalPriceStr,
                                activityPriceStr,
                                hasUpgradeOrPrivilegeActivity,
                                tempPayInfoList,
                                mainPriceTemp.tag ?: ZERO,
                                mainPriceTemp.rtn,
                                mainPriceTemp.maintainPrice,
                                data.warrantyInfo?.serviceOption,
                                mainPriceTemp.num,
                                isChanged,
                                insurInfo.packageNum,
                                mainActivityInfoName
                            )
                        } else {
                            // Without an activityDto, the type and id become 0 and the name and
                            // subtitle become "". Every other argument matches the branch above.
                            BranotroServiceInfo(
                                ZERO,
                                "",
                                "",
                                ZERO.toLong(),
                                serviceId,
                                serviceDesc,
                                serviceState,
                                mainPriceTemp.activityId ?: ZERO,
                                mainPriceTemp.activityTitle ?: "",
                                mainPriceTemp.validPeriod ?: ZERO.toLong(),
                                insurInfo.serviceType ?: ZERO,
                                insurInfo.serviceName,
                                insurInfo.servicePeriod ?: ZERO.toLong(),
                                insurInfo.hasInstalledNum,
                                insurInfo.specs,
                                insurInfo.brand,
                                "",
                                ZERO,
                                originalPriceStr,
                                activityPriceStr,
                                hasUpgradeOrPrivilegeActivity,
                                tempPayInfoList,
                                mainPriceTemp.tag ?: ZERO,
                                mainPriceTemp.rtn,
                                mainPriceTemp.maintainPrice,
                                data.warrantyInfo?.serviceOption,
                                mainPriceTemp.num,
                                isChanged,
                                insurInfo.packageNum,
                                mainActivityInfoName
                            )
                        }
                    } else {
                        null
                    }

                    // Simple mode keeps only mapped ids 10001 and 10002, while normal mode keeps
                    // every entry. Wrappers sharing an id each add their own entry.
                    serviceInfo?.let {
                        if (isSimpleMode) {
                            if ((serviceId == 10001)
                                || (serviceId == 10002)
                            ) {
                                serviceList.add(it)
                            }
                        }
                        if (!isSimpleMode) {
                            serviceList.add(it)
                        }
                    }
                }
            }
        }

        LogUtils.d(TAG, "dealServiceListData branotroServiceList = $serviceList")
    }


    /**
     * 处理免费服务明细列表
     * @param data MainInfoBean
     * @param isSimpleMode  是否极简模式
     */
    private fun dealFreeServiceList(data: Data, isSimpleMode: Boolean) {
        // Nothing is added when the list is missing or empty, or in simple mode. Because setData
        // cleared freeServiceList, the check loop at the end then finds nothing.
        LogUtils.d(TAG, "dealFreeServiceList")
        // 免费服务
        data.freeSerInsurList?.takeIf { it.isNotEmpty() }
            ?.takeIf { !isSimpleMode }
            ?.forEach { freeSerInsurWrapper ->
                // 服务项基本信息
                freeSerInsurWrapper.servInsurInfo?.let { servInsurInfo ->
                    val freeServiceInfo: FreeServiceInfo? = freeSerInsurWrapper.activityInfo?.run {
                        // "FREE" items read activityDto and "EXCHANGE" items read exchangeDto. Any
                        // other type, or a missing dto, yields null and the item is dropped.
                        // EXCHANGE items get activity type 0, an empty package tag, a value count
                        // of 0 and the tag from the dto. These ids go through stringToInt but not
                        // exchangeCode, so they keep their raw values.
                        if (type == "FREE") {
                            activityDto?.let { dto ->
                                FreeServiceInfo(
                                    stringToInt(servInsurInfo.serviceId),
                                    type,
                                    dto.removeTime ?: 0L,
                                    servInsurInfo.servicePeriod ?: 0L,
                                    dto.activityType ?: 0,
                                    servInsurInfo.serviceDesc,
                                    payInfoType ?: 0,
                                    servInsurInfo.specs,
                                    dto.name ?: "",
                                    payInfo ?: "",
                                    dto.packageTag ?: "",
                                    "",
                                    dto.packageValueNum ?: 0,
                                    servInsurInfo.packageNum ?: 0
                                )
                            }
                        } else if (type == "EXCHANGE") {
                            exchangeDto?.let { dto ->
                                FreeServiceInfo(
                                    stringToInt(servInsurInfo.serviceId),
                                    type,
                                    dto.removeTime ?: 0L,
                                    servInsurInfo.servicePeriod ?: 0L,
                                    0,
                                    servInsurInfo.serviceDesc,
                                    payInfoType ?: 0,
                                    servInsurInfo.specs,
                                    dto.name,
                                    payInfo ?: "",
                                    "",
                                    dto.tag,
                                    0,
                                    servInsurInfo.packageNum ?: 0
                                )
                            }
                        } else {
                            null
                        }
                    }
                    // Items appear in the same order as in the response.
                    freeServiceInfo?.let {
                        freeServiceList.add(it)
                        LogUtils.d(TAG, "dealFreeServiceList  freeServiceInfo = $it")
                    }
                }
            }
        // A free entry with raw id 10002 clears hasValidService, so getDueInfo reports warranty
        // expiry instead of package expiry. This works only because setData calls this step after
        // dealServiceListData.
        for (i in 0 until freeServiceList.size) {
            if (freeServiceList[i].serviceId == 10002) {
                // 存在该服务的免费服务时，不返回服务包到期信息
                hasValidService = false
            }
        }
    }


    /**
     * 处理回收与购新数据
     * @param data MainInfoBean
     */
    private fun dealReBuyData(data: Data) {
        LogUtils.d(TAG, "dealReBuyData")
        // 新机回收/回收信息
        data.replenBuyInfo?.apply {
            reBuyInfo = ReBuyInfo(
                newAmount ?: 0L,
                oldAmount ?: 0L,
            )
        } ?: data.commonInfo?.apply {
            reBuyInfo = ReBuyInfo(
                newAmount ?: 0L,
                oldAmount ?: 0L,
            )
        }
    }

    /**
     * Gives static and Java callers the manager itself. The first call here creates the instance
     * through the Lazy.
     */
    object InstanceAccessor {
        @JvmStatic
        fun getInstance(): EwNonLocalMainInfoBeanManager {
            return EwNonLocalMainInfoBeanManager.instance.value
        }
    }
}
