/*
 * Checks whether the heat (hot/pie) detection can run and loads its server configuration.
 * isVerifyPieHotDetectCondition runs the gates in order: device and settings checks, then a
 * temperature read, then requestServerInfo, then file preparation. requestServerInfo sends two
 * requests in sequence. The first response goes to parseHotDetectResponse, which stores hotConfig
 * and yields detectTypes; the second goes to parseServerConfig, which fills hotItems, pieItems and
 * hotReasons. getPieValue and getHotValue read the stored hotConfig, so they return "" until a
 * response has been parsed. Failures are reported through reportCheckType as "1", "2" or "3".
 */
package com.vivo.space.fenlalin.powercheck.hot

import android.os.Build
import android.os.Environment
import app.obveto.NetConnectUtil
import app.stats.BaseReporter
import app.stats.BasicFunctionReportParams
import com.google.gson.Gson
import com.vivo.space.fenlalin.network.FenlaLinRetrofitService
import com.vivo.space.fenlalin.network.NetworkRetrofitHolder
import com.vivo.space.fenlalin.powercheck.hot.db.PieDatabaseManager
import com.vivo.space.fenlalin.utils.HotCheckUtils
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils
import config.PieDataConfigBean
import config.ServiceGuideResponse
import config.SubCheckItem
import config.WhiteDataConfigBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object HotDetectProcessUtil {

    /**
     * The last response given to parseHotDetectResponse, kept even when that parse fails;
     * findSubItemValue reads it.
     */
    private var hotConfig: ServiceGuideResponse? = null

    /**
     * 检测类型列表
     */
    var detectTypes = emptyList<String>()
        /**
         * Replaced only by requestServerInfo, after the first response parses successfully.
         */
        private set

    var hotItems: MutableList<PieDataConfigBean> = ArrayList()
        private set

    var pieItems: MutableList<PieDataConfigBean> = ArrayList()
        private set

    var hotReasons: MutableList<WhiteDataConfigBean> = ArrayList()
        private set

    /**
     * Checks only whether some item carries the code; the item's isOpen flag is not consulted.
     * Absent codes become "", so the caller's list keeps a fixed slot per code.
     */
    private fun matchItemCode(code: String, items: List<SubCheckItem>): String {
        val isOpen = items.any { it.itemCode == code }
        return if (isOpen) code else ""
    }

    /**
     * Needs all three config strings present and non-empty, otherwise returns false and keeps the
     * old lists. The lists are replaced together only when all three parse; a parse error returns
     * false and keeps the old lists.
     */
    fun parseServerConfig(data: HotCheckConfigResponseData): Boolean {
        val dataBean = data.fenlaLinCommonConfig
        if (dataBean == null || dataBean.packageConfig.isNullOrEmpty() || dataBean.thresholdConfig.isNullOrEmpty()
            || dataBean.appWhiteListConfig.isNullOrEmpty()
        ) {
            return false
        }
        try {
            val gson = Gson()
            val newHotItems = gson.fromJson(
                dataBean.thresholdConfig,
                Array<PieDataConfigBean>::class.java
            ).toMutableList()
            val newPieItems = gson.fromJson(
                dataBean.packageConfig,
                Array<PieDataConfigBean>::class.java
            ).toMutableList()
            val newHotReasons = gson.fromJson(
                dataBean.appWhiteListConfig,
                Array<WhiteDataConfigBean>::class.java
            ).toMutableList()
            hotItems = newHotItems
            pieItems = newPieItems
            hotReasons = newHotReasons
        }catch (e: Exception){
            LogUtils.d("HotDetectProcessUtil", "ex: ${e.message}")
            return false
        }
        return true
    }

    /**
     * Returns true only if the A02 group contains an item coded A02-sub04; every other item is
     * only logged. A missing or empty A02 group returns (false, empty).
     */
    fun parseHotDetectResponse(response: ServiceGuideResponse): Pair<Boolean, List<String>> {
        hotConfig = response
        val subCheckItems = response.groups?.find { it.subCode == "A02" }?.sceneCheckItems
        if (subCheckItems.isNullOrEmpty()) {
            return Pair(false, emptyList())
        }

        for (item in subCheckItems) {
            val itemCode = item.itemCode
            val itemName = item.itemName
            val isOpen = item.isOpen

            LogUtils.i(
                "HotDetectProcessUtil",
                "dealHotDetectResponse any ======>:itemCode is: $itemCode, " + "itemName is:$itemName，" + " item isOpen :$isOpen"
            )

            // Always six entries in fixed order, sub04 to sub09. For example, if only sub04 and
            // sub06 exist, the result is ["A02-sub04", "", "A02-sub06", "", "", ""].
            if (itemCode == "A02-sub04") {
                val curSubGroups: MutableList<String> = ArrayList()
                curSubGroups.add(matchItemCode("A02-sub04", subCheckItems))
                curSubGroups.add(matchItemCode("A02-sub05", subCheckItems))
                curSubGroups.add(matchItemCode("A02-sub06", subCheckItems))
                curSubGroups.add(matchItemCode("A02-sub07", subCheckItems))
                curSubGroups.add(matchItemCode("A02-sub08", subCheckItems))
                curSubGroups.add(matchItemCode("A02-sub09", subCheckItems))
                return Pair(true, curSubGroups)
            }
        }

        return Pair(false, emptyList())
    }

    /**
     * Walks hotConfig groups to subCode A02, then to its scenePages, then to the page whose
     * linkCode is A0202 (auto screen) or A0201 (otherwise). The selector is applied to that page,
     * and a miss at any step gives "".
     */
    private fun findSubItemValue(
        isAutoScreen: Boolean,
        optSubCode: (ServiceGuideResponse.LinkConfigInfo) -> String?
    ): String {
        val groups = hotConfig?.groups ?: return ""
        val group = groups.find {
            it.subCode == "A02"
        } ?: return ""

        val scenePages = group.scenePages ?: return ""
        val linkCode = if (isAutoScreen) "A0202" else "A0201"
        val linkConfig = scenePages.find {
            it.linkCode == linkCode
        } ?: return ""

        return optSubCode(linkConfig) ?: ""
    }

    fun getPieValue(isAutoScreen: Boolean): String {
        return findSubItemValue(isAutoScreen) {
            it.linkContent
        }
    }

    fun getHotValue(isAutoScreen: Boolean): String {
        return findSubItemValue(isAutoScreen) {
            it.linkUrl
        }
    }

    /**
     * A reporting exception is caught and logged, so a reporting failure never interrupts the
     * caller's checks.
     */
    fun reportCheckType(messageType: String) {
        try {
            LogUtils.d("HotDetectProcessUtil", "reportHotCheckTypeAndReason: messageType $messageType")
            val reportParams = BasicFunctionReportParams(
                "fault_check", messageType
            )
            reportParams.setSubName("hotCheck")
            BaseReporter.reportBasicFunctionData(reportParams)
        } catch (e: java.lang.Exception) {
            LogUtils.e("HotDetectProcessUtil", "reportHotCheckTypeAndReason: error ", e)
        }
    }

    /**
     * detectTypes is set before the second request, so it keeps the new list even if that request
     * or its parse fails. Any exception from either request reports "3" and returns false.
     */
    private suspend fun requestServerInfo(): Boolean {
        try {
            val retrofitService = NetworkRetrofitHolder.getCustRetrofit().create(FenlaLinRetrofitService::class.java)
            val response = retrofitService.getConfigFenlaLinInfo()
            response?.let {
                val (result, typeList) = parseHotDetectResponse(it)
                if (result) {
                    detectTypes = typeList

                    // 发送第二个请求
                    val response1 = retrofitService.getConfigHotCheckInfo()
                    // A null second response skips this block and falls through to report "3"
                    // below.
                    response1?.let {
                        // A failed config parse returns false here without reporting a type.
                        val resultBoolean = parseServerConfig(it)
                        return resultBoolean
                    }
                } else {
                    reportCheckType("3")
                    return false
                }
            }
            reportCheckType("3")
            return false
        } catch (e: Exception) {
            LogUtils.d("HotDetectProcessUtil", "fetchServerConfig error: ${e.message}")
            reportCheckType("3")
            return false
        }
    }

    /**
     * Returns true only after all gates pass. The cheap local checks come first, so the
     * temperature read and network requests are skipped when they fail. Report "1" covers a system
     * older than Android 15, no network, the preference switch being off, or missing all-files
     * storage access.
     */
    suspend fun isVerifyPieHotDetectCondition(): Boolean {
        // 检测1 Android 15 以下系统没有该功能
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM ||
            NetConnectUtil.isNoNetwork(BaseApplication.getInstance()) ||
            !CachePreferences.getInstance().getBoolean("space_cc_hot_pie_check_switch", true) ||
            !Environment.isExternalStorageManager()
        ) {
            LogUtils.d("HotDetectProcessUtil", "basic condition is disagree")
            reportCheckType("1")
            return false
        }
        // 检测2 温度检测
        val bean = HotTemperatureUtil.getCurrentTemperature()

        if (bean.isError) {
            LogUtils.d("HotDetectProcessUtil", "getCurrentTemperature is error")
            reportCheckType("2")
            return false
        }
        // 检测3 服务端请求
        if (!requestServerInfo()) {
            LogUtils.d("HotDetectProcessUtil", "requestServerInfo is error")
            return false
        }
        // 检测4 文件处理
        if(!PieDatabaseManager.isSupportFiveMinHotDetect()){
            LogUtils.d("HotFileManager", "dealFiles")
            PieDatabaseManager.resetFiveMinDetect()
            val filesReady = withContext(Dispatchers.IO) {
                HotFileManager.copyFiles()
                HotFileManager.filterFiles()
            }
            if (!filesReady) {
                return false
            }
        }
        // 检测5 加固背景数据
        HotCheckUtils.getAllLockApp(BaseApplication.getInstance())

        return true
    }
}
