/*
 * Hosts a Flutter forum page inside a forum activity. onCreate builds a launch config from the
 * subclass's buildLaunchArgs plus proxy, OS, security-key and app-version values. It shows the
 * Flutter view only when an engine library is available, then wraps that view in a
 * SpaceFlutterViewController. Night mode, screen type and login results later reach Dart over that
 * controller's method channel, and back presses go to the controller before the activity. When the
 * page cannot start, the controller stays null and every channel call does nothing.
 */
package com.vivo.space.forum.flutter

import android.content.res.Configuration
import android.os.Bundle
import app.screen.ScreenSizeUtil
import com.evmerel.appstore.flutter.sdk.core.VFlutterView
import com.evmerel.appstore.flutter.sdk.core.config.FlutterLaunchConfig
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.module.ModuleInfo
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.ReflectionMethod
import account2.LoginHelper
import com.vivo.space.lib.sp.CachePreferences
import device.DeviceUtils
import com.vivo.space.lib.utils.ThemeUtils
import qm.ForumBridge

abstract class BaseForumFlutterActivity : ForumBaseActivity(), FlutterHostCallback, FlutterPageHost,
    ForumBridge.Callback {
    private val flutterView: VFlutterView by lazy {
        VFlutterView(this)
    }

    private var flutterViewController: SpaceFlutterViewController? = null

    protected final override fun isUseImmersionStatusBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val launchArgs = buildLaunchArgs()
        var config = FlutterLaunchConfig.get(FlutterStartupHelper.FORUM_MODULE_ID)
            .putToIntent(intent)

        // Args are applied in the map's insertion order, and each withArg result replaces config:
        // for the special detail page, sid goes in before moduleName.
        if (launchArgs.isNotEmpty()) {
            launchArgs.forEach { (key, value) ->
                config = config.withArg(key, value)
            }
        }

        // Pass the system HTTP proxy on to the Flutter side when one is configured
        val host = System.getProperty("http.proxyHost", "")
        // An unset port falls back to "0" and an unset host to "". Either value missing skips both
        // proxy args, and a port of "8080" is passed as the Int 8080.
        val port = System.getProperty("http.proxyPort", "0")?.toInt() ?: 0
        if (!host.isNullOrEmpty() && port != 0) {
            config = config.withArg("proxyHost", host).withArg("proxyPort", port)
        }
        config = config.withArg("osVersion", DeviceUtils.getOsVersion())
        // openSecKey is true unless the cached preference has been stored as false.
        CachePreferences.getInstance().apply {
            config = config.withArg(
                "openSecKey",
                getBoolean(
                    "com.vivo.space.spkey.NETWORK_OPEN_SECKEY",
                    true
                )
            )
        }
        config = config.withArg("appVersionCode", DeviceUtils.getPackageInfo().versionCode)

        // Without a usable Flutter engine library the page cannot be shown
        val vFlutterInfo = ModuleInfo.get(config.moduleId)
        val canStart =
            VFlutter.hasBuiltInSo() || vFlutterInfo.canEnableSo()

        if (canStart) {
            flutterView.init(false)
            setContentView(flutterView)
        } else {
            finish()
            return
        }

        flutterViewController =
            SpaceFlutterViewController(this, flutterView, config).apply {
                hookActivityAndView()
            }

        // These are sent only after the controller exists, since both calls go through its message
        // channel; onConfigurationChanged sends them again.
        applyNightMode()
        applyScreenType(BaseApplication.a().resources.configuration)
        FlutterStartupHelper.onPageCreate("BaseForumFlutterActivity")
        Thread(WarmUpTask(2)).start()
    }

    abstract fun buildLaunchArgs(): LinkedHashMap<String, Any?>

    @ReflectionMethod
    open fun doLoginActionToDart(json: String?) {
        flutterViewController?.getMsgChannel()?.methodChannel?.invokeMethod("doLoginAction", json, null)
    }

    final override fun onBackPressed() {
        // The controller gets the first chance, and a true result means Flutter handled the back
        // press, so the activity stays open.
        flutterViewController?.let { controller ->
            if (controller.onBackPressed()) {
                return
            }
        }
        super.onBackPressed()
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        applyNightMode()
        applyScreenType(newConfig)
        super.onConfigurationChanged(newConfig)
    }

    protected fun getFlutterViewController() = flutterViewController

    final override fun getFlutterPageController(): SpaceFlutterViewController? = flutterViewController

    private fun applyNightMode() {
        flutterViewController?.getMsgChannel()?.methodChannel?.invokeMethod(
            "setNightMode",
            ThemeUtils.isNightMode(this),
            null
        )
    }

    private fun applyScreenType(configuration: Configuration) {
        flutterViewController?.getMsgChannel()?.methodChannel?.invokeMethod(
            "setScreenType",
            // The screen's type as the configuration now measures it.
            ScreenSizeUtil.getScreenType(this),
            null
        )
    }

    /**
     * Calls the superclass directly rather than onBackPressed, so the request does not pass
     * through the controller check again.
     */
    override final fun popSystemNavigator(): Boolean {
        super.onBackPressed()
        return true
    }

    @ReflectionMethod
    override fun callLoginFromDart(json: String?) {
        LoginHelper.getInstance().login(this, this, "doLoginActionToDart", json)
    }
}
