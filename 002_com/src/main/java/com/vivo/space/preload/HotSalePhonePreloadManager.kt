/*
 * Preloads hot-sale phone data before the shop first screen needs it. requestFirstScreenData runs
 * only when the switch is on, the context is non-null and products is non-empty; products is
 * filled elsewhere. It then waits a configurable delay on the IO dispatcher of the context's
 * lifecycle scope and sends one SKU request built from products. dealTurboData stores each
 * non-empty returned key/value pair as TurboData that expires after validDelay. Each request
 * reports a "req" event, then "suc", "loss" or "error" through report.
 */
package com.vivo.space.preload

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.stats.VivoDataReportUtils
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.shop.classify.data.JsonResponseBean
import com.vivo.space.shop.shopturbo.ShopTurboRetrofitService
import com.vivo.space.shop.shopturbo.ShopTurboSkuResponse
import shop.network2.ShopRetrofit
import turbo.cache.TurboData
import pelvazo.RenreNiaHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 热销手机业务预热模块
 */
enum class HotSalePhonePreloadManager {
    INSTANCE;

    /**
     * Read once, when the enum instance is created, and true by default, so a later change to the
     * preference has no effect until the process restarts.
     */
    val open =
        CachePreferences.getInstance().getBoolean("space_cc_shop_first_screen_open", true)
    /**
     * Lifetime given to every stored TurboData entry, 30 * 60 * 1000 = 1,800,000 ms by default.
     */
    private val validDelay =
        CachePreferences.getInstance().getLong("space_cc_shop_first_screen_valid_time", 30 * 60 * 1000L)
    private val retrofitService = ShopRetrofit.retrofit.create(ShopTurboRetrofitService::class.java)
    /**
     * Maps spuId to skuId. It is replaced as a whole rather than merged, and while it is empty
     * requestFirstScreenData returns without any network call.
     */
    var products: MutableMap<String, String> = mutableMapOf()
    /**
     * Keys stored from the most recent response only; cleared at the start of each dealTurboData.
     */
    var serverResult = arrayListOf<String>()


    private fun dealTurboData(req: ShopTurboSkuResponse, bean: JsonResponseBean) {
        LogUtils.d("HotSalePhonePreloadManager", "putTurboData data = ${bean.data}")
        serverResult.clear()
        // A null data object gives an empty map, so nothing is stored and every requested SKU
        // counts as missing below.
        val serviceResult = bean.data?.entrySet()?.associate { it.key to it.value.toString() } ?: emptyMap()
        for (item in serviceResult) {
            if (item.key.isEmpty()) {
                continue
            }
            LogUtils.d(
                "HotSalePhonePreloadManager",
                "putTurboData key = ${item.key} validDelay = ${validDelay} value = ${item.value} "
            )
            // Keys that are empty are skipped before this point, so they never reach the cache or
            // serverResult.
            RenreNiaHelper.putTurboData(TurboData(item.key, item.value, "", validDelay))
            serverResult.add(item.key)
        }
        //上报缺失数据的SKU
        req.skus?.forEach {
            // The list is rebuilt for each SKU, so every missing SKU produces its own "loss" event
            // with sku_qty 1 rather than one combined event.
            val failSkuIds = arrayListOf<String>()
            if (!serviceResult.containsKey(it.skuId)) {
                failSkuIds.add(it.skuId)
            }
            if (failSkuIds.isNotEmpty()) {
                report(failSkuIds, "loss")
            }
        }
    }

    private fun report(skuRes: List<String>, type: String) {
        // For skuRes ["a","b"] and type "req", the event carries type=req, sku_id="a,b" and
        // sku_qty="2".
        VivoDataReportUtils.reportImmediateEvent("00507|077", hashMapOf("type" to type).also {
            val skuIdList = skuRes.joinToString(",")
            it.put("sku_id", skuIdList)
            it.put("sku_qty", "${skuRes.size}")
        })
    }

    /**
     * 拉取商城首屏数据
     */
    fun requestFirstScreenData(context: Context?) {
        if (!open) {
            LogUtils.d("HotSalePhonePreloadManager", "requestFirstScreenData shop first screen is close")
            return
        }

        // The context is later cast to LifecycleOwner without a check, so it must be one, such as
        // an activity.
        if (context == null) {
            LogUtils.d("HotSalePhonePreloadManager", "requestFirstScreenData context is null")
            return
        }
        if (products.isEmpty()) {
            LogUtils.d("HotSalePhonePreloadManager", "requestFirstScreenData products is empty")
            return
        }
        (context as LifecycleOwner).lifecycleScope.launch(Dispatchers.IO) {
            // Read again on every call and 5000 ms by default, so the request starts at least that
            // long after this method returns.
            val delayTime = CachePreferences.getInstance()
                .getLong("space_cc_hot_sale_phone_first_screen_delay", 5000)
            delay(delayTime)
            val req = ShopTurboSkuResponse()
            try {
                // One SkuItem per products entry, with the map key as spuId and the value as
                // skuId.
                req.setSkus(ArrayList<ShopTurboSkuResponse.SkuItem>().also { list ->
                    products.forEach { entry ->
                        val item = ShopTurboSkuResponse.SkuItem()
                        item.spuId = entry.key
                        item.skuId = entry.value
                        list.add(item)
                    }
                })
                report(req.skus?.map { it.skuId } ?: emptyList(), "req")
                val bean = retrofitService.requestRenewWay(req)
                // With no usable response, every requested SKU is reported as "loss" and the cache
                // is not touched.
                if (bean == null || bean.data == null) {
                    LogUtils.d(
                        "HotSalePhonePreloadManager",
                        "requestFirstScreenData bean is null"
                    )
                    req.skus?.let { requestSkus ->
                        report(requestSkus.map { it.skuId }, "loss")
                    }
                    return@launch
                }
                dealTurboData(req, bean)
                // Reported for all requested SKUs, including any that dealTurboData has just
                // reported as "loss".
                report(req.skus?.map { it.skuId } ?: emptyList(), "suc")
            } catch (ex: Exception) {
                // Any exception in building, sending or storing reports every requested SKU as
                // "error".
                req.skus?.let { requestSkus ->
                    report(requestSkus.map { it.skuId }, "error")
                }
                LogUtils.e(
                    "HotSalePhonePreloadManager",
                    "requestFirstScreenData error ",
                    ex
                )
            }
        }
    }

}
