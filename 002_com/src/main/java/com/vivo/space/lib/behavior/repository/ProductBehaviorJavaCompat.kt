/*
 * Java-callable entry point for recording product behavior and reading it back. Each public method
 * first checks a ConfigSp switch, which counts as on when the key is absent, and then runs its
 * work on the IO dispatcher. Work runs either in the caller's lifecycleScope, so it is cancelled
 * with that page, or in this object's own scope, which outlives any page. Recording and clearing
 * go through a lazily built ProductBehaviorRepository, ranking goes through
 * ProductBehaviorManager, and source queries go straight to BehaviorDatabase. Results come back
 * through BehaviorCallback: onFail from the caller's thread when a check stops the call, and
 * onSuccess or onError from an IO thread.
 */
package com.vivo.space.lib.behavior.repository

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.vivo.space.lib.behavior.ConnectionPool
import com.vivo.space.lib.behavior.ProductBehaviorManager
import com.vivo.space.lib.behavior.db.BehaviorDatabase
import com.vivo.space.lib.behavior.db.BehaviorRecord
import com.vivo.space.lib.sp.ConfigSp as SpConfig
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.web.WebActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ProductBehaviorJavaCompat {

    // 协程作用域
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // 是否已请求过端侧权重
    private var weightsRequested: Boolean = false

    /**
     * Reports true once getRankedWeights has been called, even if that call stopped at the closed
     * switch; nothing shown resets it.
     */
    fun weightsRequested() = weightsRequested

    // 懒加载仓库
    private val lazyRepository by lazy { ProductBehaviorRepository() }

    /**
     * 删除全部表过期数据
     */
    fun clearAllExpiredData() {
        scope.launch {
            LogUtils.e("ProductBehaviorJavaCompat", "clearAllExpiredData")
            getRepository()?.clearAllExpiredData()
        }
    }

    /**
     * 删除搜索表过期数据
     */
    fun clearExpiredSearchData(activity: FragmentActivity?) {
        // With a null activity nothing runs. This clear is gated by the same query switch that
        // getBehaviorsBySource uses.
        activity?.lifecycleScope?.launch(Dispatchers.IO) {
            try {
                val clearFlag = SpConfig.getInstance().getBoolean(
                    "space_cc_query_behavior_database_switch",
                    true
                )
                if (!clearFlag) {
                    LogUtils.e("ProductBehaviorJavaCompat", "clearExpiredSearchData is not allow")
                    return@launch
                }
                LogUtils.e("ProductBehaviorJavaCompat", "clearExpiredSearchData start")
                getRepository()?.clearExpiredData()
                LogUtils.e("ProductBehaviorJavaCompat", "clearExpiredSearchData success")
            } catch (e: Exception) {
                LogUtils.error("ProductBehaviorJavaCompat", "clearExpiredSearchData error", e)
            }
        }
    }

    /**
     * 查询端侧权重
     */
    fun getRankedWeights(
        activity: FragmentActivity?,
        callback: BehaviorCallback<List<ConnectionPool>>?
    ) {
        // Set before the switch check, so even a refused request counts as requested.
        weightsRequested = true
        val calculateFlag = SpConfig.getInstance()
            .getBoolean("space_cc_calculate_behavior_weight_switch", true)
        if (!calculateFlag) {
            LogUtils.e("ProductBehaviorJavaCompat", "getRankedWeights is not allow")
            // When the switch is off, callback must be non-null; the failure is reported at once
            // on the caller's thread.
            callback!!.onFail("switch close")
            return
        }
        // A null activity means no coroutine and no callback at all, so the caller hears nothing
        // back.
        activity?.lifecycleScope?.launch(Dispatchers.IO) {
            try {
                LogUtils.e("ProductBehaviorJavaCompat", "getRankedWeights is allow")
                val weightList = ProductBehaviorManager.rankWeights()
                callback?.onSuccess(weightList)
            } catch (e: Exception) {
                callback?.onError(e)
                LogUtils.error("ProductBehaviorJavaCompat", "getRankedWeights error", e)
            }
        }
    }

    /**
     * 记录点击行为
     */
    fun recordClick(activity: WebActivity?) {
        // The switch is read on the caller's thread before anything is launched, so a closed
        // switch costs no coroutine.
        if (!isCollectSwitchOn()) {
            LogUtils.e("ProductBehaviorJavaCompat", "recordClick is not allow")
            return
        }
        activity?.lifecycleScope?.launch(Dispatchers.IO) {
            LogUtils.e("ProductBehaviorJavaCompat", "recordClick is allow")
            getRepository()?.recordClick()
        }
    }

    /**
     * 记录停留时长
     */
    fun recordStay(seconds: Int) {
        if (!isCollectSwitchOn()) {
            LogUtils.e("ProductBehaviorJavaCompat", "recordStay is not allow")
            return
        }
        // Uses the long-lived scope rather than a page scope, so a stay reported while a page
        // closes is still written.
        scope.launch {
            getRepository()?.recordStay(seconds)
        }
    }

    /**
     * 记录收藏行为
     */
    fun recordCollect(activity: Activity?, isCollected: Boolean) {
        if (!isCollectSwitchOn()) {
            LogUtils.e("ProductBehaviorJavaCompat", "recordCollect is not allow")
            return
        }
        (activity as? LifecycleOwner)?.lifecycleScope?.launch(Dispatchers.IO) {
            LogUtils.e("ProductBehaviorJavaCompat", "recordCollect is allow")
            getRepository()?.recordCollect(isCollected)
        }
    }

    /**
     * 记录加购行为
     */
    fun recordAddToShopCart(context: Context?, isAddToShopCart: Boolean) {
        if (!isCollectSwitchOn()) {
            LogUtils.e("ProductBehaviorJavaCompat", "recordAddToShopCart is not allow")
            return
        }
        // A Context that is not a LifecycleOwner, such as the application context, makes the
        // record silently skipped.
        var lifecycleOwner = context as? LifecycleOwner
        lifecycleOwner?.lifecycleScope?.launch(Dispatchers.IO) {
            LogUtils.e("ProductBehaviorJavaCompat", "recordAddToShopCart is allow")
            getRepository()?.recordAddToShopCart(isAddToShopCart)
        }
    }

    /**
     * Always returns the lazily built instance, so the null-safe calls on its result never skip
     * the work.
     */
    private fun getRepository(): ProductBehaviorRepository? {
        return lazyRepository
    }

    companion object {
        @Volatile
        private var INSTANCE: ProductBehaviorJavaCompat? = null

        @JvmStatic
        fun getInstance(): ProductBehaviorJavaCompat {
            // Double-checked locking: the volatile read avoids the lock once INSTANCE is set, and
            // the second check inside the lock stops two threads that both saw null from creating
            // two instances.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ProductBehaviorJavaCompat().also { INSTANCE = it }
            }
        }

        // 采集开关是否开启
        private fun isCollectSwitchOn(): Boolean {
            // Absent key reads as true, so collection is on unless the config turns it off.
            return SpConfig.getInstance()
                .getBoolean("space_cc_collect_behavior_switch", true)
        }

        /**
         * 获取指定来源页面的行为记录
         */
        fun getBehaviorsBySource(
            activity: FragmentActivity?,
            callback: BehaviorCallback<List<BehaviorRecord>>?,
            pageSources: List<String>?
        ) {
            val flag = SpConfig.getInstance()
                .getBoolean("space_cc_query_behavior_database_switch", true)
            if (!flag) {
                LogUtils.e("ProductBehaviorJavaCompat", "getBehaviorsBySource is not allow")
                callback!!.onFail("switch is closed")
                return
            }
            // A null list and an empty list are both refused, so queryBySource is never called
            // without sources. As with a closed switch, callback must be non-null here.
            if (pageSources.isNullOrEmpty()) {
                LogUtils.e("ProductBehaviorJavaCompat", "getBehaviorsBySource but source is null")
                callback!!.onFail("source is null")
                return
            }
            activity?.lifecycleScope?.launch(Dispatchers.IO) {
                try {
                    LogUtils.e("ProductBehaviorJavaCompat", "getBehaviorsBySource is allow")
                    // Every step of this chain is null-safe, so onSuccess can receive null if the
                    // database or DAO is unavailable.
                    val behaviorRecords = BehaviorDatabase.getDatabase(activity)
                        ?.getBehaviorDao()
                        ?.queryBySource(pageSources)
                    callback?.onSuccess(behaviorRecords)
                } catch (e: Exception) {
                    callback?.onError(e)
                    LogUtils.error("ProductBehaviorJavaCompat", "getRankedWeights error", e)
                }
            }
        }
    }
}
