/*
 * Decides which version of a module is active at check time. A downloaded package whose dynamic
 * version is higher than the bundled internalVersion wins; otherwise the internal version is used.
 * If the chosen version differs from the stored one and is non-zero, it is saved and update
 * listeners are notified with 1 as the last argument.
 */
package com.evmerel.appstore.flutter.sdk.module.helper

import android.util.Log
import com.evmerel.appstore.flutter.sdk.ext.tryDelete
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.init.config.ILogger
import com.evmerel.appstore.flutter.sdk.module.ModuleInfo

/**
 * <pre>
 *     desc   : 这里负责完成版本比较的逻辑。
 *     如果版本号不同则需要进行更新操作
 * </pre>
 */
object VersionCheckHelper {

    fun checkAndUpdateVersion(moduleInfo: ModuleInfo) {
        val moduleId = moduleInfo.moduleId
        val oldVersion = moduleInfo.getVersion()
        val internalVersion = ManifestInfoHelper.internalVersion
        log("checkAndUpdateVersion: moduleId=$moduleId, internalVersion=$internalVersion oldVersion=$oldVersion")
        //判断是否已下载到本地
        val lastVersion = if (moduleInfo.finalAssetsFile.exists()) {
            //本地下载的版本超过内置版本才需要采用
            val dynamicVersion = moduleInfo.getDynamicVersion()
            log("checkAndUpdateVersion: moduleId=$moduleId, internalVersion=$internalVersion, dynamicVersion=$dynamicVersion")
            // Example: internal version 4 and dynamic version 6 give 6. A dynamic version of 4
            // counts as not newer, so the so and assets files are deleted and 4 is used. Only the
            // existence of finalAssetsFile decides whether this check runs.
            if (dynamicVersion > internalVersion) {
                dynamicVersion
            } else {
                //清理掉动态包
                moduleInfo.finalSoFile.tryDelete()
                moduleInfo.finalAssetsFile.tryDelete()
                internalVersion
            }
        } else {
            internalVersion
        }
        log("checkAndUpdateVersion moduleId=$moduleId, oldVersion=$oldVersion, newVersion=$lastVersion")
        // Unlike UpdateDownloadHelper.onFinish, this also handles a lower version: stored version
        // 6 with the dynamic package removed and internal version 4 saves 4 and calls
        // notifyUpdate(moduleId, 4, 6, 1).
        if (oldVersion != lastVersion && lastVersion != 0) {
            //1.通知业务方版本升级了
            moduleInfo.setVersion(lastVersion).save()
            ModuleUpdateHelper.notifyUpdate(
                moduleId,
                lastVersion,
                oldVersion,
                1
            )
        }
    }

    // 以接收者类名为前缀输出调试日志
    private fun Any.log(msg: String) {
        val logger: ILogger = VFlutter.customLogger
        try {
            // Same logging as the other helpers: the receiver's class name prefixes the message,
            // and a logger failure goes to Android Log.
            logger.debug("vFlutterSDK", "${this.javaClass.simpleName.ifEmpty { "object" }} $msg")
        } catch (e: Throwable) {
            Log.e("vFlutterSDK", "fLog Exception: ${e.message}", e)
        }
    }

}
