/*
 * Builds a map of spuId to skuId from the first-screen list and uses a hash of it as the key of a
 * stored pre-request result in ShopTurboConfigStore. The work runs in an IO coroutine on the
 * context's lifecycleScope. If the first-screen feature is off, the whole store is cleared. A
 * missing, malformed or stale entry is removed and a fresh first-screen request is made, whose
 * result is stored with a timestamp. A fresh entry goes to dealTurboCacheData, and a failed result
 * there also removes the entry and makes a new request.
 */
package com.vivo.space.shop.shopturbo

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.shop.classify.data.ClassifyTabFloorItem
import com.vivo.space.shop.classify.uibean.ShopProductUIBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import shop.report.ShopReporter

object ShopTurboCacheProcessor {

    private const val TAG = "ShopTurboCacheProcessor"

    /**
     * Only typeName and preloadNumber are read, both in buildPreloadMap.
     */
    private enum class FloorType(val typeName: String, val preloadNumber: Int) {
        FLOOR_RECOMMEND("推荐", 10),
        FLOOR_PHONE_VIVO("vivo", 10),
        FLOOR_PHONE_IQOO("iQOO", 10),
        FLOOR_PHONE_PAD("平板", 10),
        FLOOR_PHONE_NEX("NEX", 10),
        FLOOR_PHONE_ACCESSORIES("专属配件", 10),
        FLOOR_DEFAULT("", 5)
    }

    /**
     * 首屏本地数据解析及数据预拉请求获取预加载map
     */
    @JvmStatic
    fun startPreload(context: Context?, dataList: List<Any>?, item: ClassifyTabFloorItem?) {
        LogUtils.debug(TAG, "parserDataPreload")
        // A null context or null or empty list ends at once without touching the store.
        val context = context ?: return
        val dataList = dataList ?: return
        if (dataList.isEmpty()) return
        // runCatching covers the LifecycleOwner cast and the launch; a context that is not a
        // LifecycleOwner fails the cast and is only logged, and exceptions thrown inside the
        // coroutine are not caught here.
        runCatching {
            (context as LifecycleOwner).lifecycleScope.launch(Dispatchers.IO) {
                if (!ShopTurboDataReqService.isFirstScreenOpen()) {
                    LogUtils.debug(TAG, "parserDataPreload shop first screen is close")
                    ShopTurboConfigStore.getInstance().clearAll()
                    return@launch
                }
                val preloadMap = buildPreloadMap(dataList, item)
                // Entries are sorted by spuId and joined as spuId+skuId before hashing, so the
                // same products in any order give the same key; {b=2, a=1} joins to "a1, b2".
                val preloadMapKey =
                    if (preloadMap.isEmpty()) ""
                    else preloadMap.entries.sortedBy { it.key }.joinToString { it.key + it.value }.hashCode().toString()
                LogUtils.debug(TAG, "parserDataPreload preload size = ${preloadMap.size} uniqueId = ${preloadMapKey}")
                val preloadTaskData: String =
                    if (preloadMapKey.isNotEmpty()) ShopTurboConfigStore.getInstance().getString(preloadMapKey, "") else ""
                // The callback sets dataCallback before calling requestFirstScreenData, so a
                // successful result is stored under the key as data, '#', then the current time in
                // milliseconds.
                val dataRequestService = ShopTurboDataReqService()
                //发起预请求，请求成功保存缓存
                val callback = {
                    LogUtils.debug(TAG, "parserDataPreload requestBlock")
                    dataRequestService.dataCallback = {
                        LogUtils.debug(TAG, "parserDataPreload callback it = $it")
                        ShopTurboConfigStore.getInstance().putString(preloadMapKey, "$it#${System.currentTimeMillis()}")
                    }
                    dataRequestService.requestFirstScreenData(context)
                }
                //优先使用当前需要预拉的数据
                dataRequestService.turboDataMap = preloadMap
                //没有任务缓存，发起预请求
                if (preloadTaskData.isEmpty()) {
                    callback.invoke()
                } else {
                    //出错时清理缓存并且发起下一个请求任务
                    val preloadCall = {
                        LogUtils.debug(TAG, "parserDataPreload parse error")
                        ShopTurboConfigStore.getInstance().remove(preloadMapKey)
                        callback.invoke()
                    }
                    //解析预拉数据和时间戳，格式错误时结果为空
                    val result = if (preloadTaskData.isEmpty()) null else {
                        var tempPair: Pair<String, Long>? = null
                        // The value is split at the last '#', so a '#' inside the data stays
                        // part of the data. A missing or trailing '#' gives null.
                        val index = preloadTaskData.lastIndexOf("#")
                        if (index != -1 && index != preloadTaskData.length - 1) {
                            var data: String? = null
                            // A non-numeric timestamp makes toLong throw, which is logged and
                            // leaves the result null, so the entry is removed and a new request is
                            // made.
                            runCatching {
                                data = preloadTaskData.substring(0, index)
                                preloadTaskData.substring(index + 1).toLong()
                            }.onSuccess {
                                tempPair = Pair(data ?: "", it)
                            }.onFailure {
                                LogUtils.debug(TAG, "parseContent error = ${it.message}")
                            }
                        }
                        tempPair
                    }
                    LogUtils.debug(TAG, "parserDataPreload preload cache timestamp = ${result?.second.toString()}")
                    LogUtils.debug(TAG, "parserDataPreload preload cache data = ${result?.first}")
                    //没有缓存or缓存过期，清理缓存并发起下一个预拉请求
                    if (result == null || result.first.isEmpty() || System.currentTimeMillis() - result.second > ShopTurboDataReqService.getFirstScreenValidTime()) {
                        preloadCall.invoke()
                    } else {
                        //有缓存发起结果回调，处理失败时清理缓存并重新请求
                        dataRequestService.resultCallback = { isSuccess ->
                            if (!isSuccess) {
                                preloadCall.invoke()
                            }
                        }
                        dataRequestService.dealTurboCacheData(result.first)
                    }
                }
            }
        }.onFailure {
            LogUtils.debug(TAG, "parserDataPreload error=${it.message}")
        }
    }

    //用首屏第一页数据构造预加载map
    private fun buildPreloadMap(dataList: List<Any>, item: ClassifyTabFloorItem?): LinkedHashMap<String, String> {
        // A null item takes the default count of 5. Otherwise the floor name is layerName, or
        // ShopReporter.getTabNavTypeName2(navType) when that is null or empty, and a name equal to
        // one of six listed types takes 10.
        if (item == null) {
            return collectPreloadItems(FloorType.FLOOR_DEFAULT.preloadNumber, dataList)
        }
        val floorName = item.layerName?.takeIf { it.isNotEmpty() } ?: ShopReporter.getTabNavTypeName2(item.navType)
        LogUtils.debug(TAG, "preloadStrategy floorName = $floorName")
        //根据楼层是否使用兜底策略发出不同数量预加载
        val isCommonStrategy = floorName == FloorType.FLOOR_RECOMMEND.typeName ||
                floorName == FloorType.FLOOR_PHONE_VIVO.typeName ||
                floorName == FloorType.FLOOR_PHONE_IQOO.typeName ||
                floorName == FloorType.FLOOR_PHONE_NEX.typeName ||
                floorName == FloorType.FLOOR_PHONE_PAD.typeName ||
                floorName == FloorType.FLOOR_PHONE_ACCESSORIES.typeName
        // Each of the six listed names uses FLOOR_RECOMMEND's count rather than its own
        // preloadNumber.
        val preloadNumber = if (isCommonStrategy) FloorType.FLOOR_RECOMMEND.preloadNumber else FloorType.FLOOR_DEFAULT.preloadNumber
        val turboDataMap = collectPreloadItems(preloadNumber, dataList)
        return turboDataMap
    }

    /**
     * Takes the first preloadNumber ShopProductUIBean entries, ignoring other types, then drops
     * those with a null or empty id, so the map can hold fewer entries. A repeated spuId keeps its
     * first place in the LinkedHashMap but takes the later skuId.
     */
    private fun collectPreloadItems(preloadNumber: Int, dataList: List<Any>): LinkedHashMap<String, String> {
        val turboDataMap = LinkedHashMap<String, String>()
        dataList.filterIsInstance<ShopProductUIBean>().take(preloadNumber).forEach { item ->
            val spuId = item.spuId
            val skuId = item.skuId
            if (!spuId.isNullOrEmpty() && !skuId.isNullOrEmpty()) {
                turboDataMap[spuId] = skuId
            }
        }
        return turboDataMap
    }

}
