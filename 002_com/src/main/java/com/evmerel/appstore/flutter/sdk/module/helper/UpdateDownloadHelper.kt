/*
 * Runs one module's update flow: it checks the download conditions, downloads the zip when they
 * are all met, and, for modules used by the app itself, unzips and moves the files before
 * finishing. Each stage reports to the optional callback and then hands off to the next private
 * step, in the order downloadUpdate, afterCheckCondition, the download lambda, afterDownload,
 * unZipAndMove, afterUnZip, onFinish. The terminal branches all call onFinish. onFinish clears the
 * downloading flag and, on success with a higher download version, saves that version and notifies
 * update listeners. notifyDownloadFinish lets a download done outside this helper end in the same
 * finish step.
 */
package com.evmerel.appstore.flutter.sdk.module.helper

import android.util.Log
import com.evmerel.appstore.flutter.sdk.download.callback.DownloadCallBack
import com.evmerel.appstore.flutter.sdk.download.callback.ResultInfo
import com.evmerel.appstore.flutter.sdk.download.condition.DownloadCondition
import com.evmerel.appstore.flutter.sdk.download.helper.FileMoveHelper
import com.evmerel.appstore.flutter.sdk.download.helper.FileUnZipHelper
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.init.config.ILogger
import com.evmerel.appstore.flutter.sdk.module.ModuleInfo
import java.io.File
import kotlin.jvm.JvmStatic

/**
 * <pre>
 *     desc   : 这里辅助完成下载和更新流程
 * </pre>
 */
object UpdateDownloadHelper {

    /**
     * 下载和更新
     * 以callback形式返回结果
     */
    fun downloadUpdate(moduleInfo: ModuleInfo, callback: DownloadCallBack?) {
        // Any exception thrown while this chain runs before returning ends the flow with
        // ResultInfo.Exception through onFinish, which also clears the downloading flag.
        try {
            log("downloadUpdate: moduleId=${moduleInfo.moduleId} +++++++++++++++++++++++++++")
            val condition = moduleInfo.checkDownloadCondition()
            callback?.onCheckCondition(moduleInfo, condition)
            afterCheckCondition(moduleInfo, condition, callback)
        } catch (e: Exception) {
            onFinish(moduleInfo, ResultInfo.Exception, callback)
            logError("downloadUpdate: Exception: ", e)
        }
    }

    private fun afterCheckCondition(
        moduleInfo: ModuleInfo,
        condition: DownloadCondition,
        callback: DownloadCallBack?
    ) {
        log("afterCheckCondition: condition: ${condition.reason}")
        // Only AllConditionSatisfy starts a download; any other condition finishes with
        // ConditionNotSatisfy, and the specific reason is only logged.
        if (condition == DownloadCondition.AllConditionSatisfy) {
            //下载中标记为 true 并刷新最后下载时间
            moduleInfo.setDownloading(true).setLastDownloadTime(System.currentTimeMillis()).save()

            // Fires after the downloading flag and last download time are saved, so listeners
            // already see the module marked as downloading.
            callback?.onStartDownload(moduleInfo)
            // The completion lambda reports onEndDownload first and then continues the chain in
            // afterDownload with the same result.
            VFlutter.fileDownloader.download(
                moduleInfo.moduleId,
                moduleInfo.getDownloadUrl(),
                moduleInfo.downloadZipFile,
                moduleInfo.isUseGetMethod()
            ) { downloadResult ->
                callback?.onEndDownload(moduleInfo, downloadResult)
                afterDownload(moduleInfo, downloadResult, callback)
            }
        } else {
            log("onCheckCondition: condition: ${condition.reason}")
            onFinish(moduleInfo, ResultInfo.ConditionNotSatisfy, callback)
        }
    }

    private fun afterDownload(
        moduleInfo: ModuleInfo,
        downloadResult: ResultInfo,
        callback: DownloadCallBack?
    ) {
        val isAppSelf = moduleInfo.isUsedByAppSelf()
        log("afterDownload: downloadResult: ${downloadResult.info}, isAppSelf=$isAppSelf")
        // A successful download of a module not used by the app itself skips unzip and move and
        // finishes with Success, so onFinish can still raise its version.
        if (downloadResult == ResultInfo.Success && isAppSelf) {
            unZipAndMove(moduleInfo, callback)
        } else {
            onFinish(moduleInfo, downloadResult, callback)
        }
    }

    /**
     * Public so that UriFileSaveHelper can reuse it after copying a zip from a Uri; it unzips
     * downloadZipFile into tempUnZipDir.
     */
    fun unZipAndMove(moduleInfo: ModuleInfo, callback: DownloadCallBack?) {
        val unZipFiles = FileUnZipHelper.unzip(
            moduleInfo.downloadZipFile,
            moduleInfo.tempUnZipDir
        )
        callback?.onEndUnZip(moduleInfo, unZipFiles)
        afterUnZip(moduleInfo, unZipFiles, callback)
    }

    private fun afterUnZip(
        moduleInfo: ModuleInfo,
        unzipFiles: List<File>?,
        callback: DownloadCallBack?
    ) {
        log("afterUnZip: moduleId: ${moduleInfo.moduleId}")
        // A null or empty file list counts as UnzipFailed; otherwise the move result becomes the
        // final result.
        if (unzipFiles.isNullOrEmpty()) {
            onFinish(moduleInfo, ResultInfo.UnzipFailed, callback)
        } else {
            val moveResult = FileMoveHelper.moveModuleFile(moduleInfo)
            callback?.onEndMove(moduleInfo, moveResult)
            onFinish(moduleInfo, moveResult, callback)
        }
    }

    /**
     * 业务方外部下载完毕后主动通知下载结果
     */
    @JvmStatic
    fun notifyDownloadFinish(moduleId: String, downloadVersion: Int, resultInfo: ResultInfo) {
        log("notifyDownloadFinish: moduleId=$moduleId, downloadVersion=$downloadVersion,resultInfo=${resultInfo.info}")
        val moduleInfo = ModuleInfo.get(moduleId)
        // A downloadVersion of 0 or less keeps the stored download version, and onFinish then
        // compares that stored value with the current version.
        if (downloadVersion > 0) {
            moduleInfo.setDownloadVersion(downloadVersion)
        }
        // No callback exists here, so only the version update and the update notification reach
        // anyone.
        onFinish(moduleInfo, resultInfo, null)
    }

    private fun onFinish(
        moduleInfo: ModuleInfo,
        resultInfo: ResultInfo,
        callback: DownloadCallBack?
    ) {
        // The flag is cleared for every result, so a failed or rejected run does not leave the
        // module marked as downloading.
        moduleInfo.setDownloading(false)
        val moduleId = moduleInfo.moduleId
        val newVersion = moduleInfo.getDownloadVersion()
        val oldVersion = moduleInfo.getVersion()
        log("onFinish: moduleId=$moduleId, newVersion: $newVersion, oldVersion:$oldVersion, resultInfo: ${resultInfo.info}")
        // Example: download version 5, current version 3 and Success save version 5 and call
        // notifyUpdate(moduleId, 5, 3, 2). A download version of 3 or less leaves the version as
        // it is.
        if (resultInfo == ResultInfo.Success && newVersion > oldVersion) {
            //更新版本号
            moduleInfo.setVersion(newVersion).save()
            ModuleUpdateHelper.notifyUpdate(
                moduleId,
                newVersion,
                oldVersion,
                2
            )
        }
        callback?.onFinish(moduleInfo, resultInfo)
    }

    // 以接收者类名为前缀输出调试日志
    private fun Any.log(msg: String) {
        val logger: ILogger = VFlutter.customLogger
        try {
            // Prefixes the receiver's simple class name, falling back to "object" when that name
            // is empty; a failure in the custom logger is caught and sent to Android Log so it
            // does not propagate.
            logger.debug("vFlutterSDK", "${this.javaClass.simpleName.ifEmpty { "object" }} $msg")
        } catch (e: Throwable) {
            Log.e("vFlutterSDK", "fLog Exception: ${e.message}", e)
        }
    }

    // 以接收者类名为前缀输出错误日志
    private fun Any.logError(msg: String, throwable: Throwable) {
        val logger: ILogger = VFlutter.customLogger
        try {
            logger.error("vFlutterSDK", "${this.javaClass.simpleName.ifEmpty { "object" }} $msg", throwable)
        } catch (e: Throwable) {
            Log.e("vFlutterSDK", "fLog Exception: ${e.message}", e)
        }
    }
}
