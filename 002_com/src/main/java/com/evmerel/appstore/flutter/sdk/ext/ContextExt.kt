/*
 * Context helpers that query PackageManager, one for this app's own APK path and one for any
 * package's info. Each returns null instead of throwing.
 */
package com.evmerel.appstore.flutter.sdk.ext

import android.content.Context
import android.content.pm.PackageInfo

/**
 * 获取宿主基包（base.apk）的文件路径
 */
fun Context.getBaseApkDir(): String? {
    return try {
        // Flags 0 asks for no optional PackageInfo fields.
        val appInfo = this.packageManager.getPackageInfo(this.packageName, 0)
        appInfo.applicationInfo.sourceDir
    } catch (e: Exception) {
        "${javaClass.simpleName.ifEmpty { "object" }} getBaseApkDir: Exception:".fLog(e, "vFlutterSDK")
        null
    }
}


/**
 * 获取PackageInfo
 * */
fun Context.getPackageInfo(pkgName: String): PackageInfo? {
    return try {
        "getPackageInfo pkgName=$pkgName".fLog(javaClass.simpleName, "vFlutterSDK")
        // An empty name gives null without querying. An uninstalled package makes PackageManager
        // throw, which the catch also turns into null.
        if (pkgName.isNotEmpty()) {
            this.packageManager.getPackageInfo(pkgName, 0)
        } else {
            null
        }
    } catch (e: Exception) {
        "${javaClass.simpleName.ifEmpty { "object" }} getPackageInfo: Exception:".fLog(e, "vFlutterSDK")
        null
    }
}
