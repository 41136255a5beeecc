/*
 * Fetches product details for a comma-separated set of SKU ids and turns them into banner items
 * for a UI callback. getPartInfo normalises the ids and checks a shared in-memory cache. It then
 * calls the Retrofit service from the caller's lifecycle coroutine scope. Each response item is
 * filtered, deduplicated against items already shown on other floors, converted to
 * ProductBannerData and ordered with brand-matching names first. The service and the cache live in
 * the companion object, so every caller in the process shares them.
 */
package com.vivo.space.ai.utils

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.vivo.space.ai.run.chain.ProductDetailInfoBean
import com.vivo.space.ai.run.chain.ProductInfoApiService
import com.vivo.space.jsonparser.CrossProductListData
import com.vivo.space.jsonparser.data.ProductBannerData
import com.vivo.space.lib.sp.SpaceSharedPrefs
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.SingletonHelper
import com.vivo.space.utils.FloorItemsHolder
import device.DeviceUtils as ConfigUtils
import kotlinx.coroutines.launch
import retrofit2.Retrofit

/**
 * All working members sit in the companion object, so callers can use getPartInfo directly.
 * getInstance only yields the singleton object itself.
 */
class GetProductNetInfo {

    companion object {
        /**
         * SingletonHelper creates and holds the one GetProductNetInfo instance, and getInstance
         * casts its result back to that type.
         */
        private val INSTANCE = object : SingletonHelper() {
            override fun createInstance(): Any = GetProductNetInfo()
        }

        @JvmStatic
        fun getInstance(): GetProductNetInfo {
            return INSTANCE.getInstance() as GetProductNetInfo
        }

        // Retrofit 实例由 RetrofitProvider 懒加载创建
        private val retrofit: Retrofit by lazy(RetrofitProvider())
        /**
         * Built when the companion object initialises, which also forces the lazy Retrofit
         * instance at that point.
         */
        private val apiService = retrofit.create(ProductInfoApiService::class.java)
        /**
         * Keyed by the sorted SKU id string. An entry is written only after a response with a
         * non-empty mData list, and a present key makes later calls for the same id set return
         * without a request or a callback.
         */
        private val detailCache = HashMap<String, ProductDetailInfoBean?>()

        /**
         * Trims each id, drops empty ones and sorts as strings, so the same set in any order gives
         * one cache key. For example " 3, 1,,2" becomes "1,2,3". The sort is lexicographic, so
         * "9,10" becomes "10,9".
         */
        private fun sortSkuIds(skuIds: String): String {
            if (TextUtils.isEmpty(skuIds)) return ""
            val skuIdsList = skuIds.split(",").map { it.trim() }.filter { it.isNotEmpty() }.sorted()
            return skuIdsList.joinToString(",")
        }

        /**
         * Results arrive asynchronously through callback.onSuccess, and only when the filtered
         * list is non-empty. onError is called only for exceptions thrown before the coroutine
         * starts. Failures inside the coroutine are logged and never reach the callback.
         */
        fun getPartInfo(
            context: Context,
            skuIds: String,
            callback: ProductInfoCallback<List<ProductBannerData>>?
        ) {
            try {
                // The preference switch defaults to true, so the request proceeds when the key has
                // never been written.
                if (SpaceSharedPrefs.getInstance().getBoolean("space_cc_collect_behavior_switch", true)) {
                    if (TextUtils.isEmpty(skuIds)) {
                        LogUtils.warn("GetProductNetInfo", "getPartInfo skuIds cannot be empty")
                        return
                    }
                    // The request needs the context's lifecycleScope, so a context that is not a
                    // LifecycleOwner only logs a warning and returns.
                    if (context is LifecycleOwner) {
                        LogUtils.debug("GetProductNetInfo", "getPartInfo skuIds = $skuIds")
                        val sortSkuIds = sortSkuIds(skuIds)
                        LogUtils.debug("GetProductNetInfo", "getPartInfo sortSkuIds = $sortSkuIds")
                        // A cached key means this id set already produced a successful response,
                        // so nothing is fetched or delivered again.
                        if (detailCache.containsKey(sortSkuIds)) {
                            LogUtils.warn("GetProductNetInfo", "getPartInfo skuIds is exist")
                            return
                        }
                        val paramsMap = HashMap<String, Any>()
                        paramsMap["skuIds"] = sortSkuIds
                        paramsMap["source"] = "acmeapp"

                        // The coroutine is cancelled with the owner's lifecycle, in which case
                        // neither the cache nor the callback is updated.
                        context.lifecycleScope.launch {
                            try {
                                val result = apiService.getProductDetailInfo(paramsMap)
                                LogUtils.debug("GetProductNetInfo", "getPartInfo result code = ${result?.code}")
                                // A null result or null mData falls through to the empty branch
                                // and only logs an error.
                                val productList = result?.mData
                                if (!productList.isNullOrEmpty()) {
                                    LogUtils.debug("GetProductNetInfo", "getPartInfo success, mData is not empty")
                                    // 组装展示
                                    LogUtils.debug("GetProductNetInfo", "getPartInfo convert to UIBean and recommendServerList.size = ${productList.size}")
                                    val recommendUIList = mutableListOf<ProductBannerData>()
                                    val defaultUIList = mutableListOf<ProductBannerData>()
                                    val otherUIList = mutableListOf<ProductBannerData>()

                                    // 名称包含当前品牌的商品排在前面
                                    var brandName = "ACME"
                                    // The brand string defaults to the first literal and switches
                                    // to the second only when the device product name contains it,
                                    // ignoring case.
                                    val companyName = ConfigUtils.getProductName()
                                    if (!TextUtils.isEmpty(companyName)) {
                                        if (companyName.lowercase().contains("ZENITH".lowercase())) {
                                            brandName = "ZENITH"
                                        }
                                    }

                                    // Null entries, entries whose mCommodityType is not 2, and
                                    // entries with neither name nor spuName are skipped before any
                                    // conversion.
                                    for (productServerBean in productList) {
                                        if (productServerBean == null) {
                                            continue
                                        }
                                        if (productServerBean.mCommodityType != 2) {
                                            LogUtils.debug("GetProductNetInfo", "getPartInfo but productServerBean is not part and title = ${productServerBean.name}")
                                            continue
                                        }
                                        if (TextUtils.isEmpty(productServerBean.name) && TextUtils.isEmpty(productServerBean.spuName)) {
                                            LogUtils.debug("GetProductNetInfo", "getPartInfo but productServerBean title is null")
                                            continue
                                        }

                                        // 和其他楼层判重
                                        val message = FloorItemsHolder.getInstance().getFloorItems()
                                        // An item counts as already shown when any
                                        // CrossProductListData floor has a banner whose sku equals
                                        // this id or whose image equals this imgUrl. A null floor
                                        // list or a null banner list counts as not shown.
                                        val alreadyShowInOtherFloor = message?.any { item ->
                                            if (item is CrossProductListData) {
                                                return@any item.productBannerData?.any { banner ->
                                                    banner.sku == "${productServerBean.id}" || banner.image == productServerBean.imgUrl
                                                } ?: false
                                            }
                                            return@any false
                                        } ?: false

                                        if (alreadyShowInOtherFloor) {
                                            LogUtils.debug("GetProductNetInfo", "getPartInfo filter out by alreadyShowInOtherFloor, name = ${productServerBean.name}")
                                            continue
                                        }

                                        // 填充UI
                                        val productBannerData = ProductBannerData().apply {
                                            // The id is turned into a string so it can be compared
                                            // with the sku strings in the floor check above.
                                            sku = "${productServerBean.id}"
                                            image = productServerBean.imgUrl
                                            // Prefers spuName as the main title and falls back to
                                            // name, while skuName always keeps name.
                                            title = if (!TextUtils.isEmpty(productServerBean.spuName)) productServerBean.spuName else productServerBean.name
                                            skuName = productServerBean.name
                                            titleSecond = productServerBean.brief
                                            price = "${productServerBean.salePrice}"
                                            productStatus = productServerBean.productStatus
                                            // A non-empty url without "https" is treated as a
                                            // relative path and gets the fixed shop prefix, so
                                            // "/p/1" becomes that prefix followed by "/p/1". Empty
                                            // or https urls are kept as they are.
                                            link = if (!TextUtils.isEmpty(productServerBean.url) && !productServerBean.url!!.contains("https")) {
                                                "https://shop.example/wap${productServerBean.url}"
                                            } else {
                                                productServerBean.url
                                            }
                                            LogUtils.debug("GetProductNetInfo", "getPartInfo and final add title = $skuName")
                                        }
                                        // 排序
                                        if (productServerBean.name?.lowercase()?.contains(brandName.lowercase()) == true) {
                                            // Items whose name contains the chosen brand string,
                                            // ignoring case, go to defaultUIList. All others go to
                                            // otherUIList, and a null name also goes there.
                                            defaultUIList.add(productBannerData)
                                        } else {
                                            otherUIList.add(productBannerData)
                                        }
                                    }
                                    LogUtils.debug("GetProductNetInfo", "defaultUIList size = ${defaultUIList.size} otherUIList size = ${otherUIList.size}")
                                    // Brand matches come first and the rest follow, each group
                                    // keeping the server order.
                                    if (defaultUIList.isNotEmpty()) {
                                        recommendUIList.addAll(defaultUIList)
                                    }
                                    if (otherUIList.isNotEmpty()) {
                                        recommendUIList.addAll(otherUIList)
                                    }

                                    LogUtils.debug("GetProductNetInfo", "getPartInfo convert to UIBean and recommendUIList.size = ${recommendUIList.size}")
                                    // The raw response is cached even when filtering leaves
                                    // nothing to show, so that id set is never requested again in
                                    // this process.
                                    detailCache[sortSkuIds] = result
                                    // 回调UI数据
                                    if (recommendUIList.isNotEmpty()) {
                                        // Only a non-empty list is delivered. If every item was
                                        // filtered out, the callback is never invoked.
                                        callback?.onSuccess(recommendUIList)
                                    }
                                } else {
                                    LogUtils.error("GetProductNetInfo", "getPartInfo failed, mData is empty")
                                }
                            } catch (e: Exception) {
                                // Exceptions from the request or the mapping end here and are only
                                // logged. The callback's onError is not called from inside the
                                // coroutine.
                                LogUtils.logException("GetProductNetInfo", "getPartInfo error", e)
                            }
                        }
                        LogUtils.debug("GetProductNetInfo", "getPartInfo end")
                        return
                    }
                    LogUtils.warn("GetProductNetInfo", "getPartInfo context must implement LifecycleOwner")
                } else {
                    LogUtils.warn("GetProductNetInfo", "getPartInfo is not allow")
                }
            } catch (e: Exception) {
                // Catches only errors raised while preparing or launching the request, and reports
                // them to the callback's onError.
                LogUtils.logException("GetProductNetInfo", "getPartInfo error", e)
                callback?.onError(e)
            }
        }
    }
}
