/*
 * Decides from one module's update-check response whether to start a download. Null fields become
 * false, empty or zero. A download starts only if a new version is reported, the package name
 * matches the module's, the URL and MD5 are present and downloads are enabled globally. The
 * version, MD5 and URL are saved on the module before the download begins. Otherwise the callback
 * receives CheckUpdateFailed.
 */
package com.evmerel.appstore.flutter.sdk.option

import android.util.Log
import com.evmerel.appstore.flutter.sdk.download.callback.DownloadCallBack
import com.evmerel.appstore.flutter.sdk.download.callback.ResultInfo
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.module.ModuleInfo
import com.evmerel.appstore.flutter.sdk.module.config.GlobalConfig
import com.evmerel.appstore.flutter.sdk.option.data.CheckResult

/**
 * CheckResultParser
 *
 * @Desc check result parser
 */
object CheckResultParser {

  /**
   * parseResultData
   */
  fun parseResultData(moduleInfo: ModuleInfo, data: CheckResult.Data, callback: DownloadCallBack?) {
    val hasNewVersion = data.curState?.hasNewVersion ?: false
    val appPkgName = data.appPkgName ?: ""
    val downloadUrl = data.downloadUrl ?: ""
    val versionCode = data.versionCode ?: 0
    val fileMd5 = data.fileMd5 ?: ""
    log("parseResultData hasNewVersion=$hasNewVersion, appPkgName=$appPkgName, versionCode=$versionCode, fileMd5=$fileMd5")
    // The isNotEmpty check on appPkgName stops a missing server package name, defaulted to "",
    // from matching a module whose package name is also empty.
    if (hasNewVersion && appPkgName.isNotEmpty() && appPkgName == moduleInfo.getPackageName()
        && downloadUrl.isNotEmpty() && fileMd5.isNotEmpty() && GlobalConfig.isDownloadEnable()) {
      log("parseResultData: all data is ok!")
      moduleInfo.setDownloadVersion(versionCode).setDownloadFileMd5(fileMd5).setDownloadUrl(downloadUrl, false).save()
      moduleInfo.downloadUpdate(callback)
    } else {
      log("parseResultData: not all data is ok! enable=${GlobalConfig.isDownloadEnable()}, pkgName=${moduleInfo.getPackageName()}")
      // A null callback means the failure is only logged.
      callback?.onFinish(moduleInfo, ResultInfo.CheckUpdateFailed)
    }
  }

  /**
   * Debug log through the SDK's custom logger, prefixed with the class name
   */
  private fun log(msg: String) {
    val simpleName = javaClass.simpleName
    val content = "${if (simpleName.isEmpty()) "object" else simpleName} $msg"
    // Any exception from the custom logger is caught and sent to Android Log, so logging never
    // breaks the update flow.
    try {
      VFlutter.customLogger.debug("vFlutterSDK", content)
    } catch (e: Throwable) {
      Log.e("vFlutterSDK", "fLog Exception: " + e.message, e)
    }
  }
}
