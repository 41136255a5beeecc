/*
 * Builds a Flutter engine for the module named in a launch config and links a message channel to
 * the Flutter view. initEngine turns getInitData into "--KEY=value" entrypoint arguments, adds
 * from, MODULE_ID and the caller's args, and then either builds a standalone engine or spawns one
 * from a shared group, depending on useGroup. mModuleInfo and mMsgChannel are lazy. The channel
 * registers itself on mEngine the first time it is used, so it must not be touched before the
 * engine exists. onRegister attaches the channel to the view, and onUnregister destroys and
 * detaches it.
 */
package com.evmerel.appstore.flutter.sdk.core.controller

import com.evmerel.appstore.flutter.sdk.ext.log
import android.os.Build

import androidx.annotation.CallSuper
import androidx.core.app.ComponentActivity

import com.evmerel.appstore.flutter.sdk.core.IVFlutterView
import com.evmerel.appstore.flutter.sdk.core.config.FlutterLaunchConfig
import com.evmerel.appstore.flutter.sdk.core.event.IMsgChannel
import com.evmerel.appstore.flutter.sdk.core.event.MsgChannel
import com.evmerel.appstore.flutter.sdk.ext.SystemProperties
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.module.ModuleInfo
import com.evmerel.appstore.flutter.sdk.proxy.VFlutterFlavor

import io.flutter.embedding.engine.a_2
import io.flutter.embedding.engine.d

import im.a_2 as ImPlugin

open class FlutterViewController(
    activity: ComponentActivity,
    private val flutterView: IVFlutterView,
    private val launchConfig: FlutterLaunchConfig,
    private val useGroup: Boolean = true
) : BaseFlutterViewController(activity, flutterView) {

    /**
     * Looked up on first use by the launch config's module id, which in practice happens in
     * getEnableSoPath during initEngine.
     */
    protected val mModuleInfo: ModuleInfo by lazy {
        ModuleInfo.get(launchConfig.moduleId)
    }

    /**
     * The first access calls initMsgChannel and registers the channel with mEngine.h().i(), so
     * mEngine must already be set. sendSimpleEvent, onRegister and onUnregister can each trigger
     * this.
     */
    protected val mMsgChannel: IMsgChannel by lazy {
        initMsgChannel().also {
            it.registerChannels(mEngine.h().i())
        }
    }

    /**
     * For example, moduleId "x" gives "--appstore_flutter_module_id=x". Both engine paths in
     * initEngine use it.
     */
    private fun getDartVmArgs(): Array<String> {
        return arrayOf("--appstore_flutter_module_id=${launchConfig.moduleId}")
    }

    protected val mDefaultVivoFontWeight: Int by lazy {
        SystemProperties.getInt("persist.vivo.defaultsize", 550)
    }
    /**
     * Uses the system font-size property, falls back to the default-size property, and uses 550
     * only if both are missing.
     */
    protected val mVivoFontWeight: Int by lazy {
        SystemProperties.getInt("persist.system.vivo.fontsize", mDefaultVivoFontWeight)
    }

    /**
     * Each entry becomes an entrypoint argument in initEngine, for example "--DEBUG=false" or
     * "--ANDROID_VERSION=33".
     */
    override fun getInitData(): Map<String, Any> {
        return mapOf<String, Any>(
            "DEBUG" to VFlutter.isDebugMode(),
            "JIT" to VFlutterFlavor.isJitMode(),
            "VIVO_FONT_WEIGHT" to mVivoFontWeight,
            "VIVO_DEFAULT_FONT_WEIGHT" to mDefaultVivoFontWeight,
            "ANDROID_VERSION" to Build.VERSION.SDK_INT,
            "ANDROID_NAME" to Build.VERSION.RELEASE
        )
    }

    @CallSuper
    override fun initEngine(): a_2 {
        val dartEntrypointArgs = mutableListOf<String>()

        // The arguments keep this order: init data first, then from and MODULE_ID, and
        // launchConfig.args last.
        getInitData().forEach {
            dartEntrypointArgs.add("--${it.key}=${it.value}")
        }

        dartEntrypointArgs.add("--from=${launchConfig.from}")
        dartEntrypointArgs.add("--MODULE_ID=${launchConfig.moduleId}")

        dartEntrypointArgs.addAll(launchConfig.args)

        if (VFlutter.isDebugMode()) {
            log { "initEngine dartEntrypointArgs=$dartEntrypointArgs" }
        }

        val engine: a_2
        log { "initEngine useGroup=$useGroup" }
        if (!useGroup) {
            // Standalone path: the engine is built first, and the route and entrypoint arguments
            // are then set on it directly.
            engine = a_2(activity, null, getDartVmArgs(), getEnableSoPath())

            // set the initial route on the navigation channel
            engine.m().a.c("setInitialRoute", launchConfig.route, null)
            engine.h().h(em.a_2.b_2.a(), dartEntrypointArgs)
        } else {
            // Group path: the same so path, route, entrypoint args and VM args go into the options
            // before the shared group spawns the engine.
            val options = d.b_2(activity).apply {
                f(getEnableSoPath())
                i(launchConfig.route)
                g(dartEntrypointArgs)
                h(getDartVmArgs())
            }

            val group = EngineGroupController.getEngineGroup(activity)
            engine = group.a(options)
        }

        // Both paths register the plugins from getRegisterPlugins. The set here is empty, and
        // subclasses extend it.
        engine.p().f(getRegisterPlugins())

        return engine
    }

    /**
     * Returns an empty string when the module cannot enable its so file.
     */
    private fun getEnableSoPath(): String {
        return if (mModuleInfo.canEnableSo()) {
            mModuleInfo.finalSoFile.absolutePath
        } else {
            ""
        }
    }

    @CallSuper
    override fun getRegisterPlugins(): Set<ImPlugin> {
        return mutableSetOf()
    }

    @CallSuper
    override fun onRegister() {
        flutterView.getFlutterView()?.i(mMsgChannel)
    }

    override fun initMsgChannel(): MsgChannel {
        return MsgChannel()
    }

    /**
     * Destroy runs before detach, which clears the sink, so any later sendSimpleEvent is dropped.
     */
    @CallSuper
    override fun onUnregister() {
        mMsgChannel.destroy()
        flutterView.getFlutterView()?.t(mMsgChannel)
    }

    @CallSuper
    override fun sendSimpleEvent(eventName: String) {
        mMsgChannel.sendEvent(eventName)
    }
}
