/*
 * Fetches two A/B experiment plans from a remote service and caches each plan string in
 * SettingPreferences for later reads. Each request runs as a coroutine in the lifecycle scope of
 * the given context, so it starts only when the context is a LifecycleOwner and is cancelled when
 * that lifecycle is destroyed. Both methods build common request params, set a scene code, call
 * the AB test service, and fall back to a default plan when the call throws or returns no result
 * code. The singleton instance holds no state, and the companion functions do all the work.
 */
package com.vivo.space.utils

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.vivo.space.component.notify.ABTestBean
import com.vivo.space.component.notify.ABTestService
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.launch
import app.obveto.NetRequestUtils
import com.vivo.space.lib.sp.SettingPreferences

/**
 * 启动页与推送弹框AB实验 获取配置
 */
internal class StartPageTestUtils {
    companion object {
        /**
         * SYNCHRONIZED lazy creation gives one shared instance even when first accessed from
         * several threads.
         */
        private val instance =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StartPageTestUtils() }
        val INSTANCE: StartPageTestUtils by instance

        @JvmStatic
        fun getInstance(): StartPageTestUtils = INSTANCE

        /**
         * 推送弹框AB实验 请求实验策略
         */
        @JvmStatic
        fun requestPushDialogTestData(context: Context) {

            LogUtils.i("PushDialogUtils", "requestHomePushDialogTestData")
            // With a context that is not a LifecycleOwner, this scope is null, so nothing is
            // requested and the stored plan is left unchanged.
            val lifeCycleScope = (context as? LifecycleOwner)?.let { it.lifecycleScope }
            lifeCycleScope?.launch {
                // Any Exception, whether from building params or from the service call, becomes
                // null here and leads to the default plan.
                val result: ABTestBean? = try {
                    val params = NetRequestUtils.getCommonParams(context)
                    params["scenesCode"] = "system_notification_permission"
                    ABTestService.ServiceFactory.create().getABTestContent(params)
                } catch (e: java.lang.Exception) {
                    LogUtils.e("PushDialogUtils", "request Exception", e)
                    null
                }
                LogUtils.i("PushDialogUtils", "request  result = $result ")
                // The default "2" is always written to preferences, even after a failure; it is
                // replaced only when the data has a non-empty result code, so a result code of ""
                // still stores "2".
                var experiment: String = "2"
                if (result != null) {
                    result.getData()?.let { data ->
                        experiment = if (data.getResultCode().isNullOrEmpty().not()) {
                            data.getResultCode() ?: "2"
                        } else {
                            "2"
                        }
                    }
                }
                // 接口返回刷新
                SettingPreferences.getInstance()
                    .putString(
                        "com.vivo.space.spkey.PUSH_DIALOG_PLAN",
                        experiment
                    )
            }
        }

        /**
         * 启动页AB实验 请求实验策略
         */
        @JvmStatic
        fun requestStartPageTestData(context: Context) {
            // Follows the same flow as the push dialog request but uses its own scene code, a
            // default of "3" and the START_PAGE_DEFAULT_NUMBER key, while sharing the same log
            // tag.
            LogUtils.i("PushDialogUtils", "requestStartPageTestData")
            val lifeCycleScope = (context as? LifecycleOwner)?.let { it.lifecycleScope }
            lifeCycleScope?.launch {
                val result: ABTestBean? = try {
                    val params = NetRequestUtils.getCommonParams(context)
                    params["scenesCode"] = "advertisement_click_config"
                    ABTestService.ServiceFactory.create().getABTestContent(params)
                } catch (e: java.lang.Exception) {
                    LogUtils.e("PushDialogUtils", "request Exception", e)
                    null
                }
                LogUtils.i("PushDialogUtils", "request  result = $result ")
                var experiment: String = "3"
                if (result != null) {
                    result.getData()?.let { data ->
                        experiment = if (data.getResultCode().isNullOrEmpty().not()) {
                            data.getResultCode() ?: "3"
                        } else {
                            "3"
                        }
                    }
                }
                // 接口返回刷新
                SettingPreferences.getInstance()
                    .putString(
                        "START_PAGE_DEFAULT_NUMBER",
                        experiment
                    )
            }
        }
    }
}
