/*
 * Keeps a stored activity class name in CachePreferences up to date by asking RelatedPageService
 * at most once per 24 hours. requestRelatedPageData checks, in order: the SDK is above TIRAMISU,
 * the device is foldable, Branotro is registered, and the day has passed. It then launches a
 * coroutine that calls the service and stamps the request time. That coroutine stores either the
 * first returned class name, if the class can be loaded, or the forum detail activity as the
 * default. replaceAttachPage only reads and logs the stored name before starting the request. The
 * two preference keys are the only state shared between calls.
 */
package com.vivo.space.ui.relatedpage

import android.content.Context
import android.os.Build
import app.obveto.CommonNetParams
import com.vivo.space.branotro.utils.BranotroManager
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.network.RelatedPageService
import app.device.SystemInfoUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.n0_2

class RelatedPageManager {
    /**
     * Called once the application starts: refreshes the page shown beside this app's screens,
     * whose class name requestRelatedPageData stores (the detail activity by default).
     */
    fun replaceAttachPage(context: Context) {
        // The stored name is only logged here, and the request runs whatever its value is.
        val current = CachePreferences.getInstance().getString(RELATED_PAGE_CLASS_NAME, DEFAULT_TARGET_ACTIVITY)
        LogUtils.d(TAG, "replaceAttachPage current = $current, package = ${context.packageName}")
        requestRelatedPageData()
    }

    companion object {
        private const val TAG: String = "RelatedPageManager"

        private const val RELATED_PAGE_REQUEST_TIME = "com.vivo.space.spkey.RELATED_PAGE_REQUEST_TIME"
        private const val RELATED_PAGE_CLASS_NAME = "com.vivo.space.spkey.RELATED_PAGE_CLASS_NAME"
        private const val DEFAULT_TARGET_ACTIVITY = "com.vivo.space.forum.secondary.ForumSecondaryDetailActivity"

        @JvmStatic
        val instance: RelatedPageManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { RelatedPageManager() }

        @JvmStatic
        fun requestRelatedPageData() {
            LogUtils.d(TAG, "requestRelatedPageData start and check condition")
            // Returns on API 33 and below, so only later releases ever request.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                return
            }

            if(!SystemInfoUtils.isFoldableDevice()) {
                return
            }

            if(!BranotroManager.getInstance().isRegistered) {
                LogUtils.d(TAG, "requestRelatedPageData start and check condition branotro is not registered")
                return
            }

            // The default of 0 lets the first call on a device pass the 24-hour check.
            val lastRequestTime = CachePreferences.getInstance()
                .getLong(RELATED_PAGE_REQUEST_TIME, 0)
            val currentTime = System.currentTimeMillis()

            // 86,400,000 ms is 24 hours. Example: a last stamp at t followed by a call at t plus 3
            // hours gives 10,800,000, which is below the limit, so the call returns. A clock set
            // back before the stamp gives a negative difference and also returns.
            if((currentTime - lastRequestTime) < 86400000L) {
                return
            }

            LogUtils.d(TAG, "requestRelatedPageData start and check condition passed")


            // 协程内部处理Exception
            MainScope().launch(n0_2.b()) {
                try {
                    @Suppress("UNCHECKED_CAST") val params = CommonNetParams.buildBaseParams() as HashMap<String, String>
                    val service = RelatedPageService.RelatedPageServiceFactory.createService()
                    val response = service.requestRelatedPageData(params)
                    // A null response leaves the timestamp unchanged, so the next call tries
                    // again. Any non-null response stamps the time before its content is checked,
                    // so an empty or unusable list still uses up the day.
                    response?.let {
                        CachePreferences.getInstance()
                            .putLong(RELATED_PAGE_REQUEST_TIME, System.currentTimeMillis())

                        LogUtils.d(TAG, "requestRelatedPageData success")
                        val beanList = response.mValue
                        // An empty or null list resets the stored name to the default activity.
                        if(beanList.isNullOrEmpty()) {
                            CachePreferences.getInstance().putString(RELATED_PAGE_CLASS_NAME,
                                DEFAULT_TARGET_ACTIVITY
                            )
                            return@launch
                        }

                        val bean = beanList[0]
                        // 取第一个值
                        val targetClassName = bean?.mWindowUrl ?: return@let
                        try {
                            // Loading the class confirms it exists in this app before its name is
                            // stored. A missing class throws, and the catch below stores the
                            // default.
                            val result = Class.forName(targetClassName)
                            LogUtils.d(TAG, "requestRelatedPageData and class isExist result = $result")

                            CachePreferences.getInstance().putString(RELATED_PAGE_CLASS_NAME,
                                targetClassName
                            )

                        } catch (e: Exception) {
                            LogUtils.e(TAG, "requestRelatedPageData and get Class info error: ", e)

                            CachePreferences.getInstance().putString(RELATED_PAGE_CLASS_NAME,
                                DEFAULT_TARGET_ACTIVITY
                            )
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "requestRelatedPageData error", e)
                }
            }
        }
    }
}
