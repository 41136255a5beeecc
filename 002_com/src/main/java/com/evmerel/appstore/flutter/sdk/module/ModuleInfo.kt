/*
 * Describes one module by id and hands each operation to a helper, passing itself as the argument.
 * Instances are cached in ModuleInstanceManage and created only through the companion get, which
 * logs creation and saves the new instance. On creation, the version is checked only when the host
 * has a built-in library and the module belongs to the host app. Config getters come from
 * delegates rather than from this class.
 */
package com.evmerel.appstore.flutter.sdk.module

import android.net.Uri
import android.util.Log

import com.evmerel.appstore.flutter.sdk.download.callback.DownloadCallBack
import com.evmerel.appstore.flutter.sdk.download.condition.DownloadCondition
import com.evmerel.appstore.flutter.sdk.ext.getPackageInfo
import com.evmerel.appstore.flutter.sdk.ext.tryMkdirs
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.init.config.ILogger
import com.evmerel.appstore.flutter.sdk.module.config.GlobalConfig
import com.evmerel.appstore.flutter.sdk.module.config.IGlobalConfig
import com.evmerel.appstore.flutter.sdk.module.config.IModuleConfig
import com.evmerel.appstore.flutter.sdk.module.helper.CheckUpdateHelper
import com.evmerel.appstore.flutter.sdk.module.helper.DownloadCheckHelper
import com.evmerel.appstore.flutter.sdk.module.helper.ManifestInfoHelper
import com.evmerel.appstore.flutter.sdk.module.helper.UpdateDownloadHelper
import com.evmerel.appstore.flutter.sdk.module.helper.UriFileSaveHelper
import com.evmerel.appstore.flutter.sdk.module.helper.VersionCheckHelper
import com.evmerel.appstore.flutter.sdk.option.data.CheckResult

import java.io.File
import java.io.Serializable

/**
 * Private constructor, so callers go through get; the module config delegate is looked up by
 * moduleId once, at construction.
 */
class ModuleInfo private constructor(
    val moduleId: String,
) : IModuleInfo, Serializable,
    IModuleConfig by ModuleInstanceManage.getModuleConfig(moduleId),
    IGlobalConfig by GlobalConfig {

    /**
     * Only moduleDir is created here; the other four values are plain paths, and nothing in this
     * class creates those files.
     */
    override val moduleDir: File = File(GlobalConfig.getFilesDir(), moduleId).apply { tryMkdirs() }
    override val finalSoFile: File = File(moduleDir, "libapp.so")
    override val finalAssetsFile: File = File(moduleDir, "assets.zip")
    /**
     * For moduleId "abc" this is "unzip_abc" under the cache directory, so each module gets its
     * own temporary unzip folder.
     */
    override val tempUnZipDir: File = File(GlobalConfig.getCacheDir(), "unzip_$moduleId")
    override val downloadZipFile = File(GlobalConfig.getDownloadDir(), "$moduleId.zip")

    companion object {

        /**
         * 获取ModuleInfo
         */
        @JvmStatic
        operator fun get(moduleId: String): ModuleInfo {
            // A cached instance is returned unchanged, so the version check below runs only when
            // an instance is first created.
            var moduleInfo = ModuleInstanceManage.getModuleInfo(moduleId)
            if (null == moduleInfo) {
                moduleInfo = ModuleInfo(moduleId)
                val simpleName = this::class.java.simpleName
                val logMsg = "${if (simpleName.isEmpty()) "object" else simpleName} get: create Instance moduleId=$moduleId"
                val customLogger: ILogger = VFlutter.customLogger
                // A failing custom logger is caught and reported through android.util.Log, so it
                // cannot stop an instance from being created.
                try {
                    customLogger.debug("vFlutterSDK", logMsg)
                } catch (e: Throwable) {
                    Log.e("vFlutterSDK", "fLog Exception: ${e.message}", e)
                }
                // Saved before the version check, so a lookup made during that check finds this
                // same instance.
                ModuleInstanceManage.saveModuleInfo(moduleInfo)

                // 内置模式下，对使用了内置 so 库的模块，实例化时直接检测更新信息
                if (VFlutter.hasBuiltInSo().not() || moduleInfo.isUsedByAppSelf().not()) {
                    return moduleInfo
                }
                moduleInfo.checkAndUpdateVersion()
            }
            return moduleInfo
        }

    }

    override fun isUsedByAppSelf(): Boolean {
        // Without a context there is no package name to compare, so the module is treated as not
        // the app's own.
        val appPackName = VFlutter.context?.packageName ?: return false
        // Host package "com.a.b" matches a module whose package name is "com.a.b", or whose id is
        // "com.a.b_flutter", since that id contains it.
        return getPackageName() == appPackName || moduleId.contains(appPackName)
    }

    /**
     * The library file must exist on disk as well; an enabled module with nothing downloaded yet
     * gives false.
     */
    override fun canEnableSo(): Boolean = getEnable() && finalSoFile.exists()

    override fun checkAndUpdateVersion() {
        VersionCheckHelper.checkAndUpdateVersion(this)
    }

    override fun checkDownloadCondition(): DownloadCondition {
        return DownloadCheckHelper.checkDownloadCondition(this)
    }

    override fun checkUpdate(callback: (CheckResult?) -> Unit) {
        CheckUpdateHelper.checkUpdate(this, callback)
    }

    override fun downloadUpdate(callback: DownloadCallBack?) {
        UpdateDownloadHelper.downloadUpdate(this, callback)
    }

    override fun getDynamicVersion(): Int {
        return ManifestInfoHelper.getDynamicVersion(this)
    }

    override fun getHostAppVersionCode(): Int {
        // Gives 0 if the context is null or no package info is returned.
        return VFlutter.context?.getPackageInfo(getPackageName())?.versionCode ?: 0
    }

    override fun updateFromUri(uri: Uri, callback: DownloadCallBack) {
        UriFileSaveHelper.updateFromUri(this, uri, callback)
    }

}
