/*
 * Callback for the stages of a module download: condition check, start, end of download, end of
 * unzip, end of move, and finish. Each method has a default body that only logs its own name, so
 * implementers override just the stages they care about. onFinish alone takes a nullable
 * ModuleInfo, so a finish can be reported without a module.
 */
package com.evmerel.appstore.flutter.sdk.download.callback

import androidx.compose.ui.draw.a_2
import com.evmerel.appstore.flutter.sdk.download.condition.DownloadCondition
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.init.config.ILogger
import com.evmerel.appstore.flutter.sdk.module.ModuleInfo
import java.io.File

// Logs "<simple class name> <msg>" through the custom logger; an empty class name shows as "object".
private fun Any.fLog(msg: String) {
    val name = javaClass.simpleName
    val text = (if (name.isEmpty()) "object" else name) + " " + msg
    val logger: ILogger = VFlutter.customLogger
    try {
        logger.debug("vFlutterSDK", text)
    } catch (e: Throwable) {
        a_2.e(e, StringBuilder("fLog Exception: "), "vFlutterSDK", e)
    }
}

interface DownloadCallBack {
    fun onCheckCondition(moduleInfo: ModuleInfo, condition: DownloadCondition) {
        // fLog runs on the implementing object, so the log shows that class's simple name, or
        // "object" for an anonymous one.
        fLog("onCheckCondition")
    }

    fun onStartDownload(moduleInfo: ModuleInfo) {
        fLog("onStartDownload")
    }

    fun onEndDownload(moduleInfo: ModuleInfo, result: ResultInfo) {
        fLog("onEndDownload")
    }

    fun onEndUnZip(moduleInfo: ModuleInfo, unzipFiles: List<File>?) {
        fLog("onEndUnZip")
    }

    fun onEndMove(moduleInfo: ModuleInfo, result: ResultInfo) {
        fLog("onEndMove")
    }

    fun onFinish(moduleInfo: ModuleInfo?, result: ResultInfo) {
        fLog("onFinish")
    }
}
