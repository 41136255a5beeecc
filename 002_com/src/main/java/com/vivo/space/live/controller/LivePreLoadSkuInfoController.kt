/*
 * Prefetches product detail data for a live room and caches it under the "live" group. putSkuInfo
 * clears that group, then emits a "preload" message that has a non-empty sku list to skuFlow. The
 * collector started in the constructor waits a random delay, requests the data and caches each
 * returned entry. After cancelFlowJob stops that collector, putSkuInfo rejects every message.
 */
package com.vivo.space.live.controller

import androidx.lifecycle.LifecycleCoroutineScope
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.api.LiveApiService
import com.vivo.space.live.view.LivePageCoverageCustomView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import liveroom.LiveManager
import live.dto.LivePreloadSkuMessage
import turbo.cache.TurboData
import pelvazo.RenreNiaHelper

/**
 * TURBO预加载商品详情数据
 */
private const val TAG = "LivePreLoadSkuInfoController"

class LivePreLoadSkuInfoController(private val scope: LifecycleCoroutineScope) {
    /**
     * Created with no replay and no buffer, so emit suspends until the collector takes the
     * message, and a message emitted while nothing collects is dropped.
     */
    private val skuFlow: MutableSharedFlow<LivePreloadSkuMessage> = MutableSharedFlow()
    private var flowJob: Job = scope.launch(kotlinx.coroutines.n0_2.b()) {
        // Only the latest message is processed; a newer one cancels the pending delay/request
        skuFlow.asSharedFlow().collectLatest { skuMsg ->
            val skuDelay = skuMsg.maxPreloadMilliseconds
            // The range is inclusive, so a maximum of 3000 gives a wait anywhere from 0 to 3000
            // ms.
            val random = (0..skuDelay).random()
            LogUtils.verbose(TAG, "flowJob delayTime: $random")
            delay(random)
            // params is non-null here because putSkuInfo emits a message only when params?.skus is
            // non-empty.
            val result = LiveApiService.ServiceFactory.createLiveService().preloadSkuInfo(skuMsg.params!!)
            if (result.isSuccess) {
                val resultData = result.data
                if (resultData is LinkedTreeMap<*, *>) {
                    // Each map key becomes a cache key, and its value is serialized back to JSON
                    // and stored with skuMsg.validDelay.
                    for ((k, v) in resultData) {
                        LogUtils.verbose(TAG, "put TurboData $k ")
                        // Caught per entry so that one failed put does not skip the remaining
                        // entries.
                        try {
                            RenreNiaHelper.putTurboData(
                                TurboData(
                                    k.toString(),
                                    Gson().toJson(v),
                                    "live",
                                    skuMsg.validDelay
                                )
                            )
                        } catch (e: Exception) {
                            LogUtils.verboseWithException(TAG, "put TurboData failed", e)
                        }
                    }
                } else {
                    LogUtils.error(
                        TAG,
                        "preloadSkuInfo failed , is not LinkedTreeMap, $resultData"
                    )
                }
            }
            // Runs whether or not the request succeeded, and logs only when hasError() confirms
            // the error.
            result.error?.let {
                if (result.hasError()) {
                    LogUtils.error(TAG, "preloadSkuInfo failed , code: ${it.code},msg:${it.message}")
                }
            }
        }
    }

    /**
     * 取消流程
     */
    fun cancelFlowJob() {
        LogUtils.verbose(TAG, "cancelSkuInfoProcess")
        flowJob.cancel()
    }

    /**
     * 放入数据
     */
    fun putSkuInfo(skuMsg: LivePreloadSkuMessage?) {
        LogUtils.verbose(TAG, "skuMsg: $skuMsg")

        // False once cancelFlowJob has run or the lifecycle scope has ended.
        if (!flowJob.isActive) {
            LogUtils.error(TAG, "flowJob is not active")
            return
        }

        //检查是否已有路由信息
        val listener = LiveManager.getInstance()
            .getListener(0) as? LivePageCoverageCustomView
        // A null listener does not compare equal to false, so the call continues; only a view that
        // returns false stops it.
        if (listener?.needShowRouteWindow() == false) {
            LogUtils.error(TAG, "putSkuInfo return,cause aleady get route Window msg")
            return
        }

        //每次请求预加载商品接口前都先清除旧数据
        RenreNiaHelper.removeTurboData("live")

        if (skuMsg == null) {
            LogUtils.error(TAG, "skuMsg is null")
            return
        }

        val job = when (skuMsg.opType) {
            "preload" -> {
                // Emitted from a separate coroutine because emit suspends until the collector
                // receives the message.
                scope.launch {
                    val skuList = skuMsg.params?.skus
                    if (skuList.isNullOrEmpty()) {
                        LogUtils.error(TAG, "skuMsg skus is null or empty")
                        return@launch
                    }
                    skuFlow.emit(skuMsg)
                }
            }

            "clear_cache" -> {
                // Nothing more to do here, since the clearing above is this operation's whole
                // effect.
                Unit
            }

            else -> {
                LogUtils.error(TAG, "unknown opType: ${skuMsg.opType}")
            }
        }
        job ?: LogUtils.error(TAG, "skuMsg is null")
    }

}
