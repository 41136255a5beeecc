/*
 * Builds the AssetManager handed to the Flutter engine, choosing between a package-context manager
 * and one assembled from a downloaded module's assets. getCustomAssetManager reads a module id
 * from the Dart VM arguments and builds a custom manager only when dynamic loading is on, the
 * flavor is not JIT and that module's finalAssetsFile exists. Any exception while building the
 * custom manager falls back to the default one, so the caller always gets a manager. The logging
 * helpers prefix messages with this object's class name and never throw.
 */
package com.evmerel.appstore.flutter.sdk.proxy

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.util.Log

import com.evmerel.appstore.flutter.sdk.ext.getBaseApkDir
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.module.ModuleInfo

import java.lang.reflect.Method

internal object VFlutterAssetManager {
    private const val LOG_TAG = "vFlutterSDK"

    private const val METHOD_NAME = "addAssetPath"

    const val VM_ARG_MODULE_ID = "--appstore_flutter_module_id"

    private const val FLUTTER_ASSETS_PATH = "flutter_assets/assets/images"

    // 日志前缀为类名，类名为空时用 object
    private fun logDebug(msg: String) {
        val text = "${javaClass.simpleName.ifEmpty { "object" }} $msg"
        val logger = VFlutter.customLogger
        try {
            logger.debug(LOG_TAG, text)
        } catch (e: Throwable) {
            Log.e(LOG_TAG, "fLog Exception: ${e.message}", e)
        }
    }

    private fun logError(msg: String, throwable: Throwable) {
        val text = "${javaClass.simpleName.ifEmpty { "object" }} $msg"
        val logger = VFlutter.customLogger
        try {
            logger.error(LOG_TAG, text, throwable)
        } catch (e: Throwable) {
            Log.e(LOG_TAG, "fLog Exception: ${e.message}", e)
        }
    }

    @JvmStatic
    fun getCustomAssetManager(context: Context, dartVmArgs: Array<String?>?): AssetManager {
        logDebug(
            "getCustomAssetManager: dartVmArgs=${dartVmArgs?.toList()}"
        )
        if (VFlutter.isDynamicEnable() && !VFlutterFlavor.isJitMode()) {
            val moduleId = getModuleId(dartVmArgs)
            if (moduleId != null && ModuleInfo[moduleId].finalAssetsFile.exists()) {
                try {
                    return createCustomAssetManager(moduleId)
                } catch (e: Exception) {
                    logError("getCustomAssetManager Exception: $e", e)
                }
            }
        }
        return createDefaultAssetManager(context)
    }

    private fun createDefaultAssetManager(context: Context): AssetManager {
        try {
            logDebug("createDefaultAssetManager")

            // A fresh package context for the app's own package gives its own AssetManager; if
            // that fails, the context's existing assets are returned instead.
            val createPackageContext =
                context.createPackageContext(context.packageName, 0)
            return createPackageContext.assets
        } catch (e: PackageManager.NameNotFoundException) {
            logError("createDefaultAssetManager NameNotFoundException: ", e)
        } catch (e: Throwable) {
            logError("createDefaultAssetManager Exception: ", e)
        }
        return context.assets
    }

    private fun getModuleId(dartVmArgs: Array<String?>?): String? {
        var moduleId: String? = null
        try {
            // "--appstore_flutter_module_id=abc" splits into two parts and yields "abc". An
            // argument with no "=" or with more than one "=" yields null, and so does a missing or
            // null argument list. Because only the prefix is checked, the first argument that
            // merely starts with the flag name is the one used.
            moduleId = dartVmArgs?.firstOrNull { it?.startsWith(VM_ARG_MODULE_ID) == true }
                ?.split("=")
                ?.takeIf { it.size == 2 }
                ?.getOrNull(1)
        } catch (e: Exception) {
            logError("getModuleId Exception: $e", e)
        }
        logDebug("getModuleId moduleId=$moduleId")
        return moduleId
    }

    fun createCustomAssetManager(
        moduleId: String,
        appendBaseApkDir: Boolean = true,
    ): AssetManager {
        // Reflection failures and errors from addAssetPath are not caught here;
        // getCustomAssetManager catches them and falls back.
        val assetManager = AssetManager::class.java.newInstance()

        // addAssetPath 为隐藏 API，通过反射调用
        val makeMethod: Method =
            assetManager.javaClass.getMethod(METHOD_NAME, String::class.java)

        // The base APK directory is added before the module file. If both are skipped, the manager
        // has no asset paths.
        if (appendBaseApkDir) {
            val baseApkDir = VFlutter.context?.getBaseApkDir()
            logDebug("createCustomAssetManager baseApkDir=$baseApkDir")
            if (baseApkDir != null) {
                makeMethod.invoke(assetManager, baseApkDir)
            }
        }

        val assetsFile = ModuleInfo[moduleId].finalAssetsFile
        if (assetsFile.exists()) {
            logDebug("createCustomAssetManager assetsFile=${assetsFile.absolutePath}")
            makeMethod.invoke(assetManager, assetsFile.absolutePath)
        }
        if (VFlutter.isDebugMode()) {
            // Only in debug mode, this lists the Flutter image assets as a check; a null listing
            // is logged as a marker string.
            val images =
                assetManager.list(FLUTTER_ASSETS_PATH)?.toList()?.toString() ?: "null !!!!!!!!!!!!!!!"
            logDebug("createCustomAssetManager images=$images")
        }
        return assetManager
    }
}
