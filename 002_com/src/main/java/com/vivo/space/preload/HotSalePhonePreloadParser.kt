/*
 * Reads a floor description from JSON. Only when its title is "热销手机" and its dataList is
 * non-empty, it replaces HotSalePhonePreloadManager's products with a fresh spuId-to-skuId map.
 */
package com.vivo.space.preload

import android.content.Context
import com.google.gson.Gson
import com.vivo.space.lib.utils.LogUtils

/**
 * 商城首屏数据解析
 */
object HotSalePhonePreloadParser {
    @JvmStatic
    fun parsePreloadData(context: Context?, secondTitle: String) {
        // A null context or empty text leaves products unchanged.
        if (context == null || secondTitle.isEmpty()) {
            return
        }

        try {
            val cache = mutableMapOf<String, String>()

            val data = Gson().fromJson(secondTitle, FloorInfo::class.java)
            if (data.title == "热销手机") {
                val list = data.dataList
                val added = !list.isNullOrEmpty()
                if (added) {
                    list.forEach {
                        // If a spuId appears more than once, its last skuId wins.
                        cache[it.spuId] = it.skuId
                        LogUtils.d(
                            "HotSalePhonePreloadParser",
                            "addSalePhoneData spuId: ${it.spuId}, skuId: ${it.skuId}"
                        )
                    }
                    // Assigned only when the list is non-empty, so an empty list keeps the
                    // previous products.
                    HotSalePhonePreloadManager.INSTANCE.products = cache
                }
            }
        } catch (e: Exception) {
            // Parse failures are logged only, and products keeps its previous value.
            LogUtils.e("HotSalePhonePreloadParser", "parserDataPreload error: ", e)
        }
    }
}
