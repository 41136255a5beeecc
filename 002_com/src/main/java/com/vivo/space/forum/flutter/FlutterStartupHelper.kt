package com.vivo.space.forum.flutter

import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.AppLogger

/** Start-up of the forum's Flutter pages. */
object FlutterStartupHelper {
    /** The forum module every forum Flutter page launches. */
    const val FORUM_MODULE_ID = "com.vivo.space.flutter.module.forum"

    /**
     * A forum Flutter page was created: the Flutter SDK is set up with the app's context if
     * nothing has set it up yet (as the update provider does).
     */
    @JvmStatic
    fun onPageCreate(page: String) {
        if (VFlutter.context == null) {
            VFlutter.init(BaseApplication.a())
        }
        AppLogger.log("FlutterStartupHelper", "onPageCreate $page")
    }
}
