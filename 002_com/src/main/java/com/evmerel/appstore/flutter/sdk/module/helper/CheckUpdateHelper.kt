/*
 * Asks the server whether a module has a newer version and reports the outcome through a callback.
 * It first reads three device identifiers from VFlutter.identifier and gives up with a null result
 * when all of them are blank. Otherwise it resolves a package name and enqueues an asynchronous
 * request through KtHttp, then passes the server's CheckResult, or null on failure, to the caller.
 */
package com.evmerel.appstore.flutter.sdk.module.helper

import com.evmerel.appstore.flutter.sdk.ext.log
import android.util.Log
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.module.ModuleInfo
import com.evmerel.appstore.flutter.sdk.okhttp.KtCallback
import com.evmerel.appstore.flutter.sdk.okhttp.KtHttp
import com.evmerel.appstore.flutter.sdk.option.data.CheckResult

internal object CheckUpdateHelper {

    fun checkUpdate(moduleInfo: ModuleInfo, callback: (CheckResult?) -> Unit) {
        val moduleId = moduleInfo.moduleId
        log("checkUpdate: moduleId=$moduleId")

        val vaid = VFlutter.identifier.getVaid()
        val imei = VFlutter.identifier.getImei()
        val sn = VFlutter.identifier.getSn()
        // One non-blank identifier is enough to go on, and null is delivered before the warning is
        // attempted.
        if (vaid.isBlank() && imei.isBlank() && sn.isBlank()) {
            callback(null)
            // 设备标识全部为空时以 warn 级别输出
            try {
                VFlutter.customLogger.warn(
                    "vFlutterSDK",
                    "${javaClass.simpleName.ifEmpty { "object" }} onFail checkUpdate $moduleId vaid & imei & sn is all empty"
                )
            } catch (e: Throwable) {
                Log.e("vFlutterSDK", "fLog Exception: ${e.message}", e)
            }
            return
        }

        // 默认取当前应用的包名
        val packageName = moduleInfo.getPackageName().ifEmpty {
            // When the module's package name is empty and the context is also null, the method
            // returns without ever calling the callback.
            VFlutter.context?.packageName
        } ?: return

        KtHttp.apiService
            .checkUpdate(
                moduleId,
                moduleInfo.getVersion(),
                packageName,
                moduleInfo.getHostAppVersionCode()
            )
            .enqueue(object : KtCallback<CheckResult> {
                override fun onFail(throwable: Throwable) {
                    callback(null)
                    log("onFail $moduleId $throwable")
                }

                override fun onSuccess(data: CheckResult?) {
                    // The data may itself be null, so a null result can mean either a failed
                    // request or an empty successful response.
                    callback(data)
                    log("onSuccess $moduleId")
                }
            })
    }
}
