/*
 * Records how often the broken card and the warranty card have been shown and clicked, and which
 * cluster cards the user last clicked or saw, then turns that data into ClickInfoRequest and
 * ExposedInfoRequest lists. Four records are read lazily from preferences on first use, changed in
 * memory by the click, export and save methods, and written back as JSON by persistAllInfo,
 * updateExposedInfo or resetClusterInfo. The can-show checks first roll counters over when the day
 * or month has changed, and the export calls do the same before counting. A separate export mode
 * integer is set by callers and returned to 5 by resetClusterInfo.
 */
package com.vivo.space.jsonparser

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vivo.space.component.share.component.util.TextUtil
import com.vivo.space.jsonparser.personalized.BaseOutProduct
import com.vivo.space.jsonparser.personalized.ClusterAutomaticPageItem
import com.vivo.space.jsonparser.personalized.ClusterCommonInfoItem
import com.vivo.space.jsonparser.personalized.ClusterRequests.ClickInfoRequest
import com.vivo.space.jsonparser.personalized.ClusterRequests.ExposedInfoRequest
import com.vivo.space.jsonparser.personalized.ClusterSubPageItem
import com.vivo.space.jsonparser.personalized.ClusterVFlashSaleItem
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.ui.recommend.tab.homepage.ClusterType
import fh.ConfigSwitchManager
import lh.ScreenUtils
import og.AccountManager
import org.greenrobot.eventbus.EventBus
import clusterevent.ClusterExportEvent

object ClusterInfoUtils {
    /**
     * Preference keys under which each record is stored as JSON. Each lazy loader and
     * persistAllInfo must use the same key for a record, or saved state will not be read back.
     */
    private const val CLUSTER_EXPORT = "com.vivo.space.spkey.CLUSTER_EXPORT_INFO"
    private const val BROKENCARD_SHOW_CRAD_INFO = "com.vivo.space.spkey.BROKENCARD_SHOW_CRAD_INFO"
    private const val CLUSTER_CLICK = "com.vivo.space.spkey.CLUSTER_CLICK_INFO"
    private const val WARRANTY_SHOW_CRAD_INFO = "com.vivo.space.spkey.WARRANTY_SHOW_CRAD_INFO"

    private const val TAG = "ClusterInfoUtils"

    /**
     * Defaults to 5. setClusterExport switches it to 2 when enabled, setExportMode sets any value,
     * and resetClusterInfo always returns it to 5.
     */
    private var exportMode = 5
    /**
     * Only gates setClusterExport. It is false by default, so nothing changes until
     * setClusterExportEnabled(true) is called.
     */
    private var clusterExportEnabled = false

    /**
     * Read once, on first access. An empty string or unparseable JSON both yield a fresh
     * CardShowInfo. SYNCHRONIZED makes concurrent first accesses share one instance.
     */
    private val brokenCardShowInfoLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val infoStr = ConfigSwitchManager.getPrefs().getString(BROKENCARD_SHOW_CRAD_INFO, "")
        if (!TextUtils.isEmpty(infoStr)) {
            parseCardShowInfo(infoStr)
        } else {
            LogUtils.c(TAG, "碎屏宝初始化为空")
            CardShowInfo()
        }
    }

    /**
     * Same loading rule as the broken card record but under its own key, so the two cards keep
     * separate counts.
     */
    private val warrantyCardShowInfoLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val infoStr = ConfigSwitchManager.getPrefs().getString(WARRANTY_SHOW_CRAD_INFO, "")
        if (!TextUtils.isEmpty(infoStr)) {
            parseCardShowInfo(infoStr)
        } else {
            LogUtils.c(TAG, "电子保修卡初始化为空")
            CardShowInfo()
        }
    }

    private val exposedFilterInfosLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val infoStr = ConfigSwitchManager.getPrefs().getString(CLUSTER_EXPORT, "")
        if (!TextUtils.isEmpty(infoStr)) {
            try {
                // The TypeToken keeps the ExposedItemInfo value type, which a plain LinkedHashMap
                // class would lose. Any parse exception falls back to an empty map. Insertion
                // order is kept, and getExposedInfo and getExposedInfoStr follow it.
                Gson().fromJson<LinkedHashMap<String, ExposedItemInfo>>(
                    infoStr,
                    object : TypeToken<LinkedHashMap<String, ExposedItemInfo>>() {}.type
                )
            } catch (e: Exception) {
                LogUtils.c(TAG, "曝光初始化失败")
                LinkedHashMap()
            }
        } else {
            LogUtils.c(TAG, "曝光初始化为空")
            LinkedHashMap()
        }
    }

    private val clickedFilterInfosLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val infoStr = ConfigSwitchManager.getPrefs().getString(CLUSTER_CLICK, "")
        if (!TextUtils.isEmpty(infoStr)) {
            try {
                // Gson can return null, for example for the JSON text null, hence the elvis
                // fallback.
                Gson().fromJson<ClickFilterInfo>(infoStr, ClickFilterInfo::class.java) ?: ClickFilterInfo()
            } catch (e: Exception) {
                LogUtils.c(TAG, "点击初始化失败")
                ClickFilterInfo()
            }
        } else {
            LogUtils.c(TAG, "点击初始化为空")
            ClickFilterInfo()
        }
    }

    // 碎屏保的 showInfo
    // lazy 获取
    private val brokenCardShowInfo: CardShowInfo
        get() = brokenCardShowInfoLazy.value

    // 电子保修卡的 showInfo
    // lazy 获取
    private val warrantyCardShowInfo: CardShowInfo
        get() = warrantyCardShowInfoLazy.value

    // 此处是用户点击的筛选信息
    private val clickedFilterInfos: ClickFilterInfo
        get() = clickedFilterInfosLazy.value

    // 曝光的筛选信息
    private val exposedFilterInfos: LinkedHashMap<String, ExposedItemInfo>
        get() = exposedFilterInfosLazy.value

    fun getExportMode(): Int {
        return exportMode
    }

    /**
     * 是否可以显示碎屏保。每天最多 3 次，如果点击过卡片碎屏保就不能显示了
     */
    fun canShowBrokenCard(): Boolean {
        // Rolls counters over before reading them, so yesterday's count does not block today.
        // Because the rollover also zeroes clickCount, a click blocks this card only until the
        // next calendar day. Example: exportTimesDay 3 from yesterday becomes 0, and the card can
        // show again.
        LogUtils.c(TAG, "canShowBrokenCardDisplay $brokenCardShowInfo")
        checkExportBrokenCard()
        return brokenCardShowInfo.exportTimesDay < 3 && brokenCardShowInfo.clickCount == 0
    }

    /**
     * 是否可以显示电子保修卡。
     * 每天最多 3 次，每月最多 5 次，如果点击过卡片就不能显示了
     */
    fun canShowEwCard(): Boolean {
        // Rolls over first. The day count resets daily and the month count only when the month
        // changed. No method in this object resets clickCount for this card, so one click keeps it
        // hidden.
        LogUtils.c(TAG, "canShowEwCardDisplay $warrantyCardShowInfo")
        checkEwCard()
        // Example: 2 today and 4 this month with no click gives true. One exportEwCard makes them
        // 3 and 5, and both limits then fail.
        return warrantyCardShowInfo.exportTimesDay < 3 && warrantyCardShowInfo.exportTimesMonth < 5 && warrantyCardShowInfo.clickCount == 0
    }

    /**
     * 开关打开时切换导出模式，账号信息满足条件时发送导出事件
     */
    fun setClusterExport() {
        LogUtils.c(TAG, "setClusterExport")
        // When disabled nothing happens and exportMode keeps its value.
        if (clusterExportEnabled) {
            exportMode = 2
            // The event is posted only when an account exists and ScreenUtils.isScreenAvailable
            // accepts it. exportMode is set to 2 either way.
            if (AccountManager.getInstance().account != null
                && ScreenUtils.isScreenAvailable(AccountManager.getInstance().account)
            )
            EventBus.getDefault().post(ClusterExportEvent())
        }
    }

    fun setClusterExportEnabled(value: Boolean) {
        clusterExportEnabled = value
    }

    /**
     * 更新模式
     */
    fun setExportMode(mode: Int) {
        exportMode = mode
    }

    /**
     * 电子保修卡更新
     */
    private fun checkEwCard() {
        LogUtils.c(TAG, "checkEwCard $warrantyCardShowInfo")
        // lastExportTime moves forward only on a new day, so the month check compares against the
        // last rollover day. Example: last Jan 31 and now Feb 1 resets both counts. Last Feb 1 and
        // now Feb 2 resets only the day count.
        if (!isSameDay(warrantyCardShowInfo.lastExportTime, System.currentTimeMillis())) {
            warrantyCardShowInfo.exportTimesDay = 0
            if (!isSameMonth(
                    warrantyCardShowInfo.lastExportTime,
                    System.currentTimeMillis()
                )
            ) {
                warrantyCardShowInfo.exportTimesMonth = 0
            }
            warrantyCardShowInfo.lastExportTime = System.currentTimeMillis()
        }
    }

    /**
     * 碎屏保显示更新
     */
    private fun checkExportBrokenCard() {
        LogUtils.c(TAG, "checkExportBrokenCard $brokenCardShowInfo")
        // On a new day the day count and click count restart from zero, and lastExportTime becomes
        // now.
        if (!isSameDay(brokenCardShowInfo.lastExportTime, System.currentTimeMillis())) {
            brokenCardShowInfo.lastExportTime = System.currentTimeMillis()
            brokenCardShowInfo.exportTimesDay = 0
            brokenCardShowInfo.clickCount = 0
        }
    }

    /**
     * 清除点击信息
     */
    private fun clearClickInfo() {
        // Resets fields on the in-memory instance, leaving contentType untouched, and blanks the
        // stored JSON. Position -1 makes getClickInfo return three nulls.
        clickedFilterInfos.also {
            it.position = -1
            it.skuIds = "-1"
            it.userGroupContentId = "-1"
            it.secondaryId = null
        }
        ConfigSwitchManager.getPrefs().putString(CLUSTER_CLICK, "")
    }

    /**
     * 重置聚合卡片信息，根据 event 确定是否清除点击或者曝光的信息
     */
    fun resetClusterInfo(event: Int) {
        // 1 clears only click info, and 4 clears click and exposure info. Any other value leaves
        // both alone, but every case returns exportMode to 5.
        when (event) {
            1 -> clearClickInfo()
            4 -> {
                clearClickInfo()
                LogUtils.c(TAG, "clearExportInfo")
                exposedFilterInfos.clear()
                ConfigSwitchManager.getPrefs().putString(CLUSTER_EXPORT, "")
            }
        }
        exportMode = 5
    }

    /**
     * 碎屏保被点击
     */
    fun clickBrokenCard() {
        LogUtils.c(TAG, "clickBrokenCard $brokenCardShowInfo")
        // Only memory changes here. The count reaches preferences on the next persistAllInfo,
        // which runs from saveClickInfo and saveExposedInfo.
        brokenCardShowInfo.clickCount++
    }

    /**
     * 电子保修卡被点击
     */
    fun clickEwCard() {
        LogUtils.c(TAG, "clickEwCard $warrantyCardShowInfo")
        warrantyCardShowInfo.clickCount++
    }

    /**
     * 碎屏宝被曝光
     */
    fun exportBrokenCard() {
        LogUtils.c(TAG, "exportBrokenCard $brokenCardShowInfo")
        // Rolls over first so the increment lands in today's count rather than an old day's.
        checkExportBrokenCard()
        brokenCardShowInfo.exportTimesDay++
        LogUtils.c(
            TAG,
            "brokenEwCardShowInfo  exportTimesDay = " + brokenCardShowInfo.exportTimesDay
        )
    }

    /**
     * 电子保修卡被曝光
     */
    fun exportEwCard() {
        LogUtils.c(TAG, "exportEwCard $warrantyCardShowInfo")
        // Both counters rise together, so the monthly count includes every export since the last
        // month change.
        checkEwCard()
        warrantyCardShowInfo.exportTimesDay++
        warrantyCardShowInfo.exportTimesMonth++
        LogUtils.c(
            TAG,
            "exportEwCard  exportTimesDay = " + warrantyCardShowInfo.exportTimesDay + " exportTimesMonth =  " + warrantyCardShowInfo.exportTimesMonth
        )
    }

    /**
     * Always builds exactly three slots, for positions 0 to 2. Only the slot equal to the saved
     * position holds a request; the others are null. Example: position 1 gives [null, request,
     * null], while position -1 or 3 gives three nulls.
     */
    fun getClickInfo(): ArrayList<ClickInfoRequest?> {
        val arrayList = ArrayList<ClickInfoRequest?>()
        val clickInfo = clickedFilterInfos
        (0 until 3).forEach { index ->
            if (clickInfo.position == index) {
                LogUtils.c(
                    "clickedFilterInfos",
                    "getClickInfo clickInfo.position = ${clickInfo.position}  userGroupContentId = ${clickInfo.userGroupContentId}"
                )
                arrayList.add(ClickInfoRequest().also {
                    if (!TextUtils.isEmpty(clickInfo.userGroupContentId)) {
                        it.userGroupId = clickInfo.userGroupContentId.toInt()
                    }
                    it.contentType = clickInfo.contentType
                    try {
                        // skuIds are stored as numbers joined by underscores, so "12_34" becomes
                        // [12, 34]. Any non-numeric part, including an empty string, throws and
                        // the list falls back to empty.
                        it.skuIds = clickInfo.skuIds.split("_").map { id -> id.toInt() }
                    } catch (e: Exception) {
                        it.skuIds = emptyList()
                        LogUtils.c(TAG, " E getClickInfo = ${clickInfo}.id")
                    }
                    it.secondaryId = clickInfo.secondaryId
                })
            } else {
                arrayList.add(null)
            }
        }
        LogUtils.c(TAG, "getClickInfo() = $arrayList")
        return arrayList
    }

    /**
     * 获取卡片的 key
     */
    fun getProductKey(baseOutProduct: BaseOutProduct, isClickProduct: Boolean): String {
        // For the two SKU-based item types, a click records the current SKU while exposure records
        // the skus field. Other listed types use a group id or key, and unlisted types give an
        // empty string.
        return when (baseOutProduct) {
            is ClusterCommonInfoItem -> {
                baseOutProduct.mUserGroupContentId.toString()
            }

            is ClusterAutomaticPageItem -> {
                if (isClickProduct) baseOutProduct.currentSku else baseOutProduct.skus
            }

            is ClusterVFlashSaleItem -> {
                if (isClickProduct) baseOutProduct.currentSku else baseOutProduct.skus
            }

            is ClusterSubPageItem -> {
                baseOutProduct.communitySecondItem.key
            }

            else -> ""
        }
    }

    /**
     * 递交曝光的信息
     */
    fun getExposedInfo(): ArrayList<ExposedInfoRequest> {
        val list = ArrayList<ExposedInfoRequest>()
        LogUtils.c(TAG, "getExposedInfo = $exposedFilterInfos")
        // One request per stored entry, in insertion order. An empty map yields an empty list.
        exposedFilterInfos.entries.forEach {
            val item = it.value
            list.add(
                ExposedInfoRequest().also {
                    if (!TextUtils.isEmpty(item.userGroupId)) {
                        // Empty group ids leave the request field unset.
                        it.userGroupId = item.userGroupId.toInt()
                    }
                    it.contentType = item.contentType
                    it.secondaryId = item.secondaryId
                    try {
                        // Same underscore split as getClickInfo, with an empty list on any parse
                        // failure.
                        it.skuIds = item.skuIds.split("_").map { id -> id.toInt() }
                    } catch (e: Exception) {
                        it.skuIds = ArrayList()
                        LogUtils.c(TAG, " E getExposedInfo = ${item}.id")
                    }

                }
            )
        }
        return list
    }

    fun getExposedInfoStr(): String {
        LogUtils.c(TAG, "getExposedInfoStr expo is null? $exposedFilterInfos")
        val expo = exposedFilterInfos
        var infoStr = ""
        expo.entries.forEach {
            val item = it.value
            // Each entry adds userGroupId, contentType, secondaryId and skuIds joined by
            // underscores, then a comma. A non-empty result is then passed through
            // TextUtil.cutString, and an empty map returns an empty string.
            infoStr = "${infoStr}${item.userGroupId}_${item.contentType}_${item.secondaryId}_${item.skuIds},"
        }
        if (!TextUtils.isEmpty(infoStr)) {
            infoStr = TextUtil.cutString(infoStr, -1, 0)
        }
        LogUtils.c(TAG, "getExposedInfoStr = $infoStr")
        return infoStr
    }

    private fun isSameDay(lastTime: Long, currentTime: Long): Boolean {
        // Calendar.getInstance uses the device's default time zone, so the day boundary follows
        // the device clock. Comparing YEAR as well stops the same day number in different years
        // from matching.
        val calendar = java.util.Calendar.getInstance()
        calendar.time = java.util.Date(lastTime)
        val nowCalendar = java.util.Calendar.getInstance()
        nowCalendar.time = java.util.Date(currentTime)
        return calendar.get(java.util.Calendar.YEAR) == nowCalendar.get(java.util.Calendar.YEAR)
                && calendar.get(java.util.Calendar.DAY_OF_YEAR) == nowCalendar.get(
            java.util.Calendar.DAY_OF_YEAR
        )
    }

    private fun isSameMonth(lastTime: Long, currentTime: Long): Boolean {
        // Compares year and month, so January of two different years counts as different months.
        val calendar = java.util.Calendar.getInstance()
        calendar.time = java.util.Date(lastTime)
        val nowCalendar = java.util.Calendar.getInstance()
        nowCalendar.time = java.util.Date(currentTime)
        return calendar.get(java.util.Calendar.YEAR) == nowCalendar.get(java.util.Calendar.YEAR)
                && calendar.get(java.util.Calendar.MONTH) == nowCalendar.get(
            java.util.Calendar.MONTH
        )
    }

    fun parseCardShowInfo(info: String): CardShowInfo {
        return try {
            // Shared by both card loaders. A null result or bad JSON gives a default record
            // instead of an exception.
            Gson().fromJson(info, CardShowInfo::class.java) ?: CardShowInfo()
        } catch (_: Exception) {
            LogUtils.c(TAG, "电子保卡或者碎屏保初始化失败")
            CardShowInfo()
        }
    }

    /**
     * 保存点击信息，在点击卡片时调用。
     *
     * @param i 位置
     * @param baseOutProduct 对应的商品
     */
    fun saveClickInfo(i: Int, baseOutProduct: BaseOutProduct) {
        LogUtils.c(
            TAG,
            "saveClickInfo = $i baseOutProduct = ${baseOutProduct.mUserGroupContentId}"
        )
        // Overwrites the single click record, so only the latest clicked card is kept. secondaryId
        // is set only for membership-benefit sub-page items and otherwise keeps its previous
        // value.
        clickedFilterInfos.also {
            it.position = i
            it.skuIds = getProductKey(baseOutProduct, true)
            it.contentType = baseOutProduct.mContentType
            if (baseOutProduct.mUserGroupContentId != null) {
                it.userGroupContentId = "${baseOutProduct.mUserGroupContentId}"
            } else {
                // "-1" marks a missing group id, and getClickInfo then sends userGroupId -1.
                it.userGroupContentId = "-1"
            }
            if (baseOutProduct.mContentType == ClusterType.MEMBERSHIP_BENEFITS.value) {
                (baseOutProduct as? ClusterSubPageItem)?.let { item ->
                    it.secondaryId = item.communitySecondItem.id
                }
            }
        }
        LogUtils.c(TAG, "saveClickInfo = $clickedFilterInfos")
        // Writes all four records, including card counters changed since the last save.
        persistAllInfo()
    }

    /**
     * 保存曝光的信息
     */
    fun saveExposedInfo(baseOutProducts: ArrayList<BaseOutProduct>) {
        LogUtils.c(
            TAG,
            "saveExposedInfo ${exposedFilterInfos}baseOutProducts = ${baseOutProducts.size}"
        )
        // Replaces rather than merges: earlier exposure is dropped before the new list is
        // recorded.
        exposedFilterInfos.clear()
        baseOutProducts.forEach {
            val info = ExposedItemInfo().also { item ->
                item.skuIds = getProductKey(it, false)
                item.contentType = it.mContentType
                if (it.mContentType == ClusterType.MEMBERSHIP_BENEFITS.value) {
                    (it as? ClusterSubPageItem)?.let { subItem ->
                        item.secondaryId = subItem.communitySecondItem.id
                    }
                }
            }
            // Products without mUserGroupContentId are skipped. A repeated id overwrites the
            // earlier entry but keeps its original position in the map.
            it.mUserGroupContentId?.let { id ->
                info.userGroupId = id
                exposedFilterInfos[id] = info
                LogUtils.a(
                    TAG,
                    "saveExposedInfo mUserGroupContentId = ${it.mUserGroupContentId} + id = ${info.skuIds}"
                )
            }
        }
        persistAllInfo()
    }

    /**
     * 更新曝光 id1 对应的 sku 信息
     */
    fun updateExposedInfo(id1: String, id2: String) {
        LogUtils.c(TAG, "updateExposedInfo = $id1   $id2")
        // Only replaces skuIds on an existing entry. An unknown id1 changes nothing, but the map
        // is still written to preferences.
        if (exposedFilterInfos.containsKey(id1)) {
            LogUtils.c(TAG, "updateExposedInfo = true")
            exposedFilterInfos[id1]?.also { exposedItem ->
                exposedItem.skuIds = id2
            }
        }
        ConfigSwitchManager.getPrefs().putString(CLUSTER_EXPORT, Gson().toJson(exposedFilterInfos))
    }

    /**
     * Each call writes all four JSON strings, not only the record that changed.
     */
    private fun persistAllInfo() {
        ConfigSwitchManager.getPrefs()
            .putString(BROKENCARD_SHOW_CRAD_INFO, Gson().toJson(brokenCardShowInfo))
        ConfigSwitchManager.getPrefs()
            .putString(WARRANTY_SHOW_CRAD_INFO, Gson().toJson(warrantyCardShowInfo))
        ConfigSwitchManager.getPrefs()
            .putString(CLUSTER_CLICK, Gson().toJson(clickedFilterInfos))
        ConfigSwitchManager.getPrefs()
            .putString(CLUSTER_EXPORT, Gson().toJson(exposedFilterInfos))
    }

    fun isWarrantyClicked(): Boolean {
        // True only when the latest saved click was a warranty card.
        return clickedFilterInfos.contentType == ClusterType.WARRANTY.value
    }

    fun isBrokenInsuranceClicked(): Boolean {
        // True only when the latest saved click was a broken-insurance card.
        return clickedFilterInfos.contentType == ClusterType.BROKEN_INSURANCE.value
    }

}
