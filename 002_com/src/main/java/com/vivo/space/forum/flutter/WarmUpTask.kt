package com.vivo.space.forum.flutter

import com.evmerel.appstore.flutter.sdk.core.controller.EngineGroupController
import com.evmerel.appstore.flutter.sdk.module.ModuleInfo
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.AppLogger

/**
 * Readies the forum Flutter module off the main thread: the app's engine group is created ahead
 * of the next page. Kind 1 (the store has told [NotifyFlutterInfoProvider] of a module update)
 * first checks the module's version again; kind 2 runs when a forum Flutter page is created.
 */
class WarmUpTask(private val kind: Int) : Runnable {
    override fun run() {
        try {
            if (kind == 1) {
                ModuleInfo.get(FlutterStartupHelper.FORUM_MODULE_ID).checkAndUpdateVersion()
            }
            EngineGroupController.getEngineGroup(BaseApplication.a())
        } catch (e: Throwable) {
            AppLogger.log("WarmUpTask", "warm up $kind failed: ${e.message}")
        }
    }
}
