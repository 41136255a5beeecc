/*
 * Hosts a Flutter view inside a FragmentActivity. onCreate reads the launch config from the intent
 * and checks that the native library is available. If it is, onCreate attaches the view and hands
 * it, the activity and the config to a FlutterViewController. Back presses go to that controller
 * first and reach the default handling only if it declines. popSystemNavigator skips the
 * controller and goes straight to the default back handling.
 */
package com.evmerel.appstore.flutter.sdk.core.ui

import android.os.Bundle
import androidx.compose.ui.draw.a_2
import androidx.fragment.app.FragmentActivity
import com.evmerel.appstore.flutter.sdk.core.VFlutterView
import com.evmerel.appstore.flutter.sdk.core.config.FlutterLaunchConfig
import com.evmerel.appstore.flutter.sdk.core.controller.FlutterViewController
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.init.config.ILogger
import com.evmerel.appstore.flutter.sdk.module.ModuleInfo
import qm.b_2

// Logs "<simple class name> <msg>" through the custom logger; an empty class name shows as "object".
private fun Any.fLog(msg: String) {
    val name = javaClass.simpleName
    // simpleName is empty for anonymous classes, hence the fallback.
    val text = (if (name.isEmpty()) "object" else name) + " " + msg
    val logger: ILogger = VFlutter.customLogger
    // A throwing logger is caught here, so logging never breaks the caller.
    try {
        logger.debug("vFlutterSDK", text)
    } catch (e: Throwable) {
        a_2.e(e, StringBuilder("fLog Exception: "), "vFlutterSDK", e)
    }
}

class FlutterViewActivity : FragmentActivity(), b_2.c_2 {

    /**
     * Built on first access, which is the init call in onCreate, so it exists only once the
     * early-exit checks have passed.
     */
    private val mFlutterView: VFlutterView by lazy {
        VFlutterView(this)
    }
    /**
     * Stays null if onCreate returns early, and then onBackPressed falls through to the default
     * because null == true is false.
     */
    private var mViewController: FlutterViewController? = null

    override fun onBackPressed() {
        if (mViewController?.onBackPressed() == true) return
        super.onBackPressed()
    }

    /**
     * Calls the superclass directly so the request is not routed back through mViewController, and
     * always reports it as handled.
     */
    override fun popSystemNavigator(): Boolean {
        super.onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a config, onCreate returns with no content and no controller.
        val launchConfig = FlutterLaunchConfig.getFromIntent(intent) ?: return
        val module = ModuleInfo[launchConfig.moduleId]
        // Finishes only when there is no built-in library and the module cannot enable one either.
        if (!VFlutter.hasBuiltInSo() && !module.canEnableSo()) {
            fLog("onCreate: quick finish & return")
            finish()
            return
        }
        mFlutterView.init(false)
        setContentView(mFlutterView)
        // The controller is created after the view is the content view, and its hooks are
        // installed at once.
        mViewController = FlutterViewController(this, mFlutterView, launchConfig).apply {
            hookActivityAndView()
        }
    }


}
