/*
 * Reads flutter_assets/Manifest.json through an AssetManager and exposes fields from it. The
 * built-in package list and version are read from the host app's assets once, when the object is
 * first initialized. getDynamicVersion reads the same file through a per-module asset manager
 * built by VFlutterAssetManager.
 */
package com.evmerel.appstore.flutter.sdk.module.helper

import com.evmerel.appstore.flutter.sdk.ext.log
import android.content.res.AssetManager
import com.evmerel.appstore.flutter.sdk.ext.getJsonFileContent
import com.evmerel.appstore.flutter.sdk.ext.toList
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.module.ModuleInfo
import com.evmerel.appstore.flutter.sdk.proxy.VFlutterAssetManager
import org.json.JSONArray

/** 读取assets中的Manifest.json */
internal object ManifestInfoHelper {
    // 解析之后的内置包名列表
    val internalPackageList: List<String> =
        VFlutter.context?.assets?.run {
            // If VFlutter.context is still null when the object is first used, this list stays
            // empty for the life of the process, because object properties are computed only once.
            getPackageList(this)?.toList<String>()
        } ?: emptyList()
    // Manifest文件的版本号
    val internalVersion: Int =
        VFlutter.context?.assets?.run {
            // A missing context, a missing file or a missing versionCode key all give 0.
            getVersionCode(this)
        } ?: 0

    private fun getFlutterVersion(assetManager: AssetManager): String =
        assetManager.getJsonFileContent(configFilePath)?.run {
            optString("flutterVersion")
        } ?: ""

    private fun getMd5(assetManager: AssetManager): String =
        assetManager.getJsonFileContent(configFilePath)?.run {
            optString("md5")
        } ?: ""

    /**
     * Each getter parses the file again on every call, and nothing is cached here.
     */
    private fun getVersionCode(assetManager: AssetManager): Int =
        assetManager.getJsonFileContent(configFilePath)?.run {
            optInt("versionCode")
        } ?: 0

    private fun getPackageList(assetManager: AssetManager): JSONArray? =
        assetManager.getJsonFileContent(configFilePath)?.run {
            optJSONArray("packageList")
        }

    private const val configFilePath = "flutter_assets/Manifest.json"



    /** 获取动态版本号 */
    fun getDynamicVersion(moduleInfo: ModuleInfo): Int {
        val moduleId = moduleInfo.moduleId
        val finalAssetsFile = moduleInfo.finalAssetsFile
        log("getDynamicVersion, moduleId=$moduleId, finalAssetsFile exists=${finalAssetsFile.exists()}")
        // A module with no assets file on disk reports version 0, the same as a manifest without
        // versionCode.
        if (!finalAssetsFile.exists()) {
            return 0
        }
        val assetManager = VFlutterAssetManager.createCustomAssetManager(moduleId, false)
        return getVersionCode(assetManager)
    }
}
