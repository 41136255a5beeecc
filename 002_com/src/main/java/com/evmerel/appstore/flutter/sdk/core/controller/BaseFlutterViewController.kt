/*
 * Binds a lazily built engine to a host ComponentActivity and forwards the activity's callbacks
 * and lifecycle to it. hookActivityAndView must run first: it creates the platform plugin,
 * attaches the engine to the activity, lifecycle and view, registers this object as a lifecycle
 * observer and calls onRegister. unhookActivityAndView undoes these steps and ends with
 * mEngine.e(). Lifecycle events become "AppLifecycleState.*" strings sent through mEngine.j().
 * When the over-visible flag is set, onResume and onPause stop sending, and the owner must call
 * onResumeTruth or onPauseTruth itself.
 */
package com.evmerel.appstore.flutter.sdk.core.controller

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.util.Log

import androidx.annotation.CallSuper
import androidx.core.app.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.evmerel.appstore.flutter.sdk.core.IVFlutterView
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.init.config.ILogger

import io.flutter.embedding.android.b_2
import io.flutter.embedding.engine.a_2

@SuppressLint("RestrictedApi")
abstract class BaseFlutterViewController(
    val activity: ComponentActivity,
    private val flutterView: IVFlutterView,
) : DefaultLifecycleObserver, b_2<Activity>, IFlutterViewController {
    /**
     * initEngine() runs on the first access of mEngine or flutterEngine, which normally happens
     * inside hookActivityAndView, so a subclass must be able to build the engine by then.
     */
    protected val mEngine: a_2 by lazy {
        initEngine()
    }

    private var mPlatformPlugin: qm.b_2? = null
    /**
     * Set only through setOverVisibleLifeCycle; when it is true, onResume and onPause skip
     * onResumeTruth and onPauseTruth, while onStop and onDestroy still send their states.
     */
    private var mOverVisibleLifeCycle = false //不进入真正的可见生命周期

    override fun getAppComponent(): Activity {
        return activity
    }

    val flutterEngine :a_2
        get() = mEngine

    // Debug log prefixed with the runtime class name
    private fun logDebug(message: String) {
        val simpleName = javaClass.simpleName
        val text = (if (simpleName.isEmpty()) "object" else simpleName) + " " + message
        val logger: ILogger = VFlutter.customLogger
        try {
            logger.debug("vFlutterSDK", text)
        } catch (e: Throwable) {
            Log.e("vFlutterSDK", "fLog Exception: " + e.message, e)
        }
    }

    /**
     * Marked final so subclasses cannot change creation handling; it only runs the interface
     * default.
     */
    final override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun detachFromFlutterEngine() {
        logDebug("detachFromFlutterEngine")
    }

    @CallSuper
    override fun hookActivityAndView() {
        logDebug("hookActivityAndView")

        // The activity goes in as the third argument only if it implements qm.b_2.c_2; otherwise
        // null is passed.
        if (activity is qm.b_2.c_2) {
            mPlatformPlugin = qm.b_2(
                activity, mEngine.n(),
                activity
            )
        } else {
            mPlatformPlugin = qm.b_2(
                activity, mEngine.n(),
                null
            )
        }

        mEngine.g()
            .c(this, activity.lifecycle)
        flutterView.getFlutterView()?.k(mEngine)
        // The observer is added last. androidx replays the missed events to a newly added
        // observer, so hooking an already resumed activity runs onStart and onResume here at once.
        activity.lifecycle.addObserver(this)
        onRegister()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        logDebug("onActivityResult, requestCode=$requestCode, resultCode=$resultCode")
        mEngine.g().onActivityResult(requestCode, resultCode, data)
    }

    open fun onBackPressed(): Boolean {
        // Returning false lets the host handle back itself while the UI is not displayed;
        // otherwise "popRoute" is sent and the press counts as consumed.
        if (!flutterView.isUiDisplayed()) {
            return false
        }
        mEngine.m().a.c("popRoute", null, null)
        return true
    }

    @CallSuper
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        logDebug("onDestroy")
        // "detached" is sent before unhooking, while the engine is still attached.
        mEngine.j().a.c("AppLifecycleState.detached", null)
        unhookActivityAndView()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        logDebug("onPause")
        if (!mOverVisibleLifeCycle) {
            onPauseTruth()
        }
    }

    override fun onPauseTruth(isInVisible: Boolean) {
        logDebug("onPauseTruth")
        // isInVisible true sends "paused", false sends "inactive".
        if (isInVisible) {
            mEngine.j().a.c("AppLifecycleState.paused", null)
        } else {
            mEngine.j().a.c("AppLifecycleState.inactive", null)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        logDebug("onRequestPermissionsResult, requestCode=$requestCode")
        mEngine.g()
            .onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        logDebug("onResume")
        if (!mOverVisibleLifeCycle) {
            onResumeTruth()
        }
    }

    override fun onResumeTruth() {
        logDebug("onResumeTruth")
        mEngine.j().a.c("AppLifecycleState.resumed", null)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        logDebug("onStart")
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        logDebug("onStop")
        // Sent on every stop, even when the over-visible flag suppresses onPause forwarding.
        mEngine.j().a.c("AppLifecycleState.paused", null)
    }

    override fun onUserLeaveHint() {
        logDebug("onUserLeaveHint")
        mEngine.g().onUserLeaveHint()
    }

    @CallSuper
    override
    fun unhookActivityAndView() {
        logDebug("unhookActivityAndView")
        // Removing the observer first stops further lifecycle events from reaching the engine
        // during teardown.
        activity.lifecycle.removeObserver(this)
        mEngine.g()
            .d()
        // mPlatformPlugin is still null if hookActivityAndView never ran, so this guard skips its
        // cleanup.
        if (null != mPlatformPlugin) {
            mPlatformPlugin!!.m()
        }
        flutterView.getFlutterView()?.m()
        onUnregister()
        // mEngine.e() runs after onUnregister, so subclass cleanup still sees the engine before
        // this final call.
        mEngine.e()
    }


    override fun setOverVisibleLifeCycle(flag: Boolean) {
        mOverVisibleLifeCycle = flag
    }

}
