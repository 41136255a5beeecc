/*
 * Runs ModuleInfo.get over each package listed in the built-in manifest and forwards
 * version-change events to the listener registered on VFlutter.
 */
package com.evmerel.appstore.flutter.sdk.module.helper

import com.evmerel.appstore.flutter.sdk.ext.log
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.module.ModuleInfo

internal object ModuleUpdateHelper {

    /**
     * 对内置包名列表中的每个模块调用 ModuleInfo.get
     */
    @JvmStatic
    fun detectVersionUpdate() {
        ManifestInfoHelper.internalPackageList.forEach { packageName ->
            ModuleInfo.get(packageName)
        }
    }

    fun notifyUpdate(moduleId: String, newVersion: Int, oldVersion: Int, type: Int) {
        log("notifyUpdate moduleId=$moduleId newVersion=$newVersion oldVersion=$oldVersion type=$type")
        // Nothing happens when no listener is registered.
        VFlutter.moduleUpdateListener?.onUpdate(moduleId, newVersion, oldVersion, type)
    }

}
