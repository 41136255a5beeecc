/*
 * Fetches first-screen product data for a set of spu/sku pairs and stores each returned entry in a
 * turbo cache under one shared tag with a configured validity time. requestFirstScreenData
 * snapshots turboDataMap and builds a request. It posts the request on a coroutine tied to the
 * context's lifecycle. putTurboData then forwards the raw JSON to dataCallback and caches it
 * through parseAndCacheTurboData. dealTurboCacheData runs the same caching on a JSON string and
 * signals the outcome through resultCallback, while analytics events mark request, success, loss
 * and error for the sku lists.
 */
package com.vivo.space.shop.shopturbo

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.stats.VivoDataReportUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.shop.classify.data.JsonResponseBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.n0_2
import logging.LogJoinHelper
import shop.network2.ShopRetrofit
import turbo.cache.TurboData
import pelvazo.RenreNiaHelper

/**
 * home first screen request turbo network
 * */
class ShopTurboDataReqService {
    /**
     * Receives the response's data object as a JSON string before it is cached.
     */
    var dataCallback: ((String) -> Unit)? = null
    private val retrofitService = ShopRetrofit.retrofit.create(ShopTurboRetrofitService::class.java)

    companion object {
        private const val TAG = "ShopTurboDataReqService"
        private const val TURBO_SHOP_HOME_TAG = "ShopTurboTag"

        // Read once when the companion is initialized and defaults to 1800000 ms (30 minutes);
        // every cached entry is stored with this validity.
        private val firstScreenValidTime: Long =
                CachePreferences.getInstance().getLong("space_cc_shop_first_screen_valid_time", 1800000L)
        // Also read once; when false, requestFirstScreenData returns before building any request.
        private val firstScreenOpen =
                CachePreferences.getInstance().getBoolean("space_cc_shop_first_screen_open", true)

        fun isFirstScreenOpen() = firstScreenOpen

        fun getFirstScreenValidTime() = firstScreenValidTime

        // Sends one event with the ids joined by commas and their count; for example ["a","b"]
        // with "req" gives sku_id "a,b" and sku_qty "2".
        private fun reportSkuEvent(skuIds: List<String>, type: String) {
            val params = hashMapOf("type" to type)
            params["sku_id"] = skuIds.joinToString(",")
            params["sku_qty"] = skuIds.size.toString()
            VivoDataReportUtils.reportImmediateEvent("00507|077", params)
        }
    }

    /**
     * Told whether dealTurboCacheData managed to parse and cache its input.
     */
    var resultCallback: ((Boolean) -> Unit)? = null

    /**
     * Turns each top-level JSON entry into key and value text, using the element's toString, so a
     * string value keeps its JSON quotes. It then clears everything under the shared tag and
     * stores entries with non-empty keys. The returned map still holds every entry.
     */
    private fun parseAndCacheTurboData(obj: JsonObject): LinkedHashMap<String, String> {
        val map = obj.entrySet().associate {
            it.key to it.value.toString()
        }
        // Clearing first means keys missing from the new data do not linger from an earlier
        // response.
        RenreNiaHelper.removeTurboData(TURBO_SHOP_HOME_TAG)
        for (entry in map) {
            if (entry.key.isEmpty()) {
                continue
            }
            LogUtils.debug(TAG, "putTurboData key = ${entry.key} validDelay = $firstScreenValidTime value = ${entry.value} ")
            RenreNiaHelper.putTurboData(TurboData(
                    entry.key,
                    entry.value,
                    TURBO_SHOP_HOME_TAG,
                    firstScreenValidTime
            ))
        }
        return LinkedHashMap(map)
    }

    /**
     * caches the turbo data of a response and reports the skus missing from it
     * */
    private fun putTurboData(request: ShopTurboSkuResponse, response: JsonResponseBean) {
        LogUtils.debug(TAG, "putTurboData data = ${response.data}")
        dataCallback?.invoke(response.data.toString())

        val map = parseAndCacheTurboData(response.data)

        // A requested sku counts as lost when its id is not a key of the response data.
        for (item in request.skus) {
            val missList = arrayListOf<String>()
            if (!map.containsKey(item.skuId)) {
                missList.add(item.skuId)
            }
            if (missList.isNotEmpty()) {
                reportSkuEvent(missList, "loss")
            }
        }
    }

    /**
     * Maps spu id to sku id for the next request; when it is empty, requestFirstScreenData skips
     * the request.
     */
    var turboDataMap = linkedMapOf<String, String>()

    /**
     * Any parse or cache failure is caught, logged and reported to resultCallback as false.
     */
    fun dealTurboCacheData(result: String) {
        try {
            val obj = Gson().fromJson(result, JsonObject::class.java)
            parseAndCacheTurboData(obj)
            resultCallback?.invoke(true)
        } catch (e: Throwable) {
            LogJoinHelper.logJoined("dealTurboCacheData error = ", e.message, TAG)
            resultCallback?.invoke(false)
        }
    }

    /**
     * request shop home first screen turbo data
     * */
    fun requestFirstScreenData(context: Context?) {
        if (!firstScreenOpen) {
            LogUtils.debug(TAG, "requestFirstScreenData shop first screen is close")
            return
        }
        if (context == null || turboDataMap.isEmpty()) {
            LogUtils.debug(TAG, "requestFirstScreenData context or map is null")
            return
        }
        // The context must be a LifecycleOwner, or this cast throws; the launched work is
        // cancelled along with that lifecycle.
        val lifecycleOwner = context as LifecycleOwner
        // Copying keeps later changes to turboDataMap out of the request already in flight.
        val turboDataSnapshot = LinkedHashMap(turboDataMap)
        lifecycleOwner.lifecycleScope.launch(n0_2.b()) {
            val request = ShopTurboSkuResponse()
            try {
                // Each map entry becomes one request item, with the key as spuId and the value as
                // skuId.
                request.setSkus(ArrayList(turboDataSnapshot.entries.map {
                    val skuItem: ShopTurboSkuResponse.SkuItem = ShopTurboSkuResponse.SkuItem().apply {
                        spuId = it.key
                        skuId = it.value
                    }
                    skuItem
                }))
                reportSkuEvent(request.skus?.map { it.skuId } ?: emptyList(), "req")
                val bean: JsonResponseBean? = retrofitService.requestRenewWay(request)
                // A missing bean or data reports every requested sku as lost.
                if (bean == null || bean.data == null) {
                    LogUtils.debug(TAG, "requestFirstScreenData bean is null")
                    request.skus?.let { skus -> reportSkuEvent(skus.map { it.skuId }, "loss") }
                    return@launch
                }
                putTurboData(request, bean)
                reportSkuEvent(request.skus?.map { it.skuId } ?: emptyList(), "suc")
            } catch (e: Exception) {
                // Rethrowing cancellation lets the coroutine stop normally when the lifecycle
                // ends, instead of logging it as an error.
                if (e is CancellationException) throw e
                request.skus?.let { skus -> reportSkuEvent(skus.map { it.skuId }, "error") }
                LogUtils.errorWithThrowable(TAG, "requestFirstScreenData error ", e)
            }
        }
    }
}
