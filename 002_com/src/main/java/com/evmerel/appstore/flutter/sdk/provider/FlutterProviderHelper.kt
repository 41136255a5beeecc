package com.evmerel.appstore.flutter.sdk.provider

import android.net.Uri
import android.os.Bundle
import android.util.Log

import com.evmerel.appstore.flutter.sdk.ext.getPackageInfo
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.module.ModuleInfo

/** 用于查询与管理插件的工具类 */
object FlutterProviderHelper {
    private val authoritiesUri = Uri.parse("content://com.evmerel.appstore.vflutter.flutterProvider")

    private const val METHOD_GET_CONFIG_VERSION = "getConfigVersion"
    private const val METHOD_GET_MODULE_FILE_URI = "getModuleFileUri"
    private const val METHOD_REQUEST_DELETE_FILE = "requestDeleteFile"
    private const val METHOD_UPDATE_IN_USE_VERSION = "updateInUseVersion"
    private const val RESULT_SUCCESS = "success"
    private const val RESULT_VERSION = "version"
    private const val RESULT_URI = "uri"
    private const val PARAM_PACKAGE_NAME = "packageName"
    private const val PARAM_MODULE_ID = "moduleId"
    private const val PARAM_VERSION = "version"

    /**
     * Query the configuration version of a plugin.
     *
     * @param moduleId The ID of the plugin.
     * @return The current configuration version, or 0 if the query failed.
     */
    @JvmStatic
    fun getConfigVersion(moduleId: String): Int {
        val result = callToGetBundle(moduleId, METHOD_GET_CONFIG_VERSION)
        // A null bundle means the call was blocked, unreachable or failed, and it reads as version
        // 0.
        val configVersion = result?.getInt(RESULT_VERSION, 0) ?: 0
        "getConfigVersion configVersion=$configVersion".log()
        return configVersion
    }

    /**
     * The content provider is used to retrieve the plugin file's URI along with the in-use version.
     *
     * @param moduleId The ID of the plugin.
     * @return Triple<Boolean, Int, Uri?>, where:
     *          Boolean indicates whether the query succeeded.
     *          Int represents the in-use version.
     *          Uri? is the URI of the plugin file, which may be null.
     */
    @JvmStatic
    fun getModuleFileInfo(moduleId: String): Triple<Boolean, Int, Uri?> {
        val result = callToGetBundle(moduleId, METHOD_GET_MODULE_FILE_URI)
        // A null bundle yields (false, 0, null), the same result as a bundle missing all three
        // keys.
        val success = result?.getBoolean(RESULT_SUCCESS) ?: false
        val inUseVersion = result?.getInt(RESULT_VERSION, 0) ?: 0
        val fileUri = result?.getParcelable<Uri>(RESULT_URI)
        "getModuleFileUri success=$success, inUseVersion=$inUseVersion, fileUri=$fileUri".log()
        return Triple(success, inUseVersion, fileUri)
    }

    /**
     * Requests the deletion of a plugin.
     *
     * @param moduleId The ID of the plugin.
     * @return Boolean, indicating whether the call was successful.
     */
    @JvmStatic
    fun requestDeleteFile(moduleId: String): Boolean {
        val result = callToGetBundle(moduleId, METHOD_REQUEST_DELETE_FILE)
        // This is false both when the provider reports failure and when the call never happened.
        val success = result?.getBoolean(RESULT_SUCCESS) ?: false
        "requestDeleteFile success=$success".log()
        return success
    }

    /**
     * Requests an update of the in-use plugin version.
     *
     * @param moduleId The ID of the plugin.
     * @return Boolean, indicating whether the call was successful.
     */
    @JvmStatic
    fun updateInUseVersion(moduleId: String): Boolean {
        val result = callToGetBundle(moduleId, METHOD_UPDATE_IN_USE_VERSION)
        val success = result?.getBoolean(RESULT_SUCCESS) ?: false
        "updateInUseVersion success=$success".log()
        return success
    }

    /**
     * 仅当应用商店版本不低于 42500 且不是平板设备时才允许调用；
     * 判断过程出现异常时默认允许调用
     */
    private fun canCallAppStore(): Boolean {
        // A missing context or an uninstalled store gives false. Only a thrown error falls through
        // to allowing the call.
        return try {
            val context = VFlutter.context ?: return false
            val packageInfo = context.getPackageInfo("com.evmerel.appstore") ?: return false
            val versionCode = packageInfo.versionCode
            val isAdaptableDevice = !DeviceTypeUtils.isPadDevice
            "canCallAppStore：versionCode=${versionCode}，isPadDevice=${DeviceTypeUtils.isPadDevice}".log()
            // Both conditions must hold. For example, version code 42499, or any tablet, blocks
            // every provider call.
            versionCode >= 42500 && isAdaptableDevice
        } catch (e: Throwable) {
            "callToGetBundle: Exception:".log(e)
            true
        }
    }

    /**
     * This is the shared path for all four public methods. It returns null instead of throwing on
     * any failure: a missing context, a refusal from canCallAppStore, or an error from the
     * provider.
     */
    private fun callToGetBundle(moduleId: String, method: String): Bundle? {
        try {
            val context = VFlutter.context ?: return null
            val client = authoritiesUri
            // The check runs before the bundle is built, so a blocked device never reaches the
            // provider or ModuleInfo.
            if (!canCallAppStore()) return null

            val bundle = Bundle()
            bundle.putString(PARAM_PACKAGE_NAME, context.packageName)
            bundle.putString(PARAM_MODULE_ID, moduleId)
            // The provider receives the caller's package, the module id, and the version
            // ModuleInfo holds for that module.
            bundle.putInt(PARAM_VERSION, ModuleInfo.get(moduleId).getVersion())
            return context.contentResolver.call(client, method, null, bundle)
        } catch (e: Throwable) {
            "callToGetBundle: Exception:".log(e)
        }
        return null
    }

    /** 通过自定义日志输出调试信息，日志本身出错时退回系统日志 */
    private fun String.log() {
        val message = "FlutterProviderHelper $this"
        try {
            VFlutter.customLogger.debug("vFlutterSDK", message)
        } catch (e: Throwable) {
            Log.e("vFlutterSDK", "fLog Exception: " + e.message, e)
        }
    }

    /** 通过自定义日志输出错误信息，日志本身出错时退回系统日志 */
    private fun String.log(throwable: Throwable) {
        val message = "FlutterProviderHelper $this"
        try {
            VFlutter.customLogger.error("vFlutterSDK", message, throwable)
        } catch (e: Throwable) {
            Log.e("vFlutterSDK", "fLog Exception: " + e.message, e)
        }
    }
}
