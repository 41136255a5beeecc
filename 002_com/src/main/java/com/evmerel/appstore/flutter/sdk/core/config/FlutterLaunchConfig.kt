/*
 * Describes how to launch a module: its route, an optional engine id, where it opens from
 * (activity or tab), and "--key=value" arguments. It travels between components as a Serializable
 * extra inside an Intent. Callers start with get(moduleId), chain the fluent setters, then call
 * putToIntent. The receiving side calls getFromIntent to read it back. The host Intent is not
 * serialized, so getFromIntent reattaches the Intent it read from.
 */
package com.evmerel.appstore.flutter.sdk.core.config

import android.content.Intent
import android.util.Log

import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.init.config.ILogger

import java.io.Serializable

class FlutterLaunchConfig private constructor(val moduleId: String) : Serializable {
    var route: String = ""
        private set

    var engineId: String? = null
        private set

    /**
     * Holds FROM_ACTIVITY (1) by default, or FROM_TAB (2) once fromActivity(false) is called.
     */
    var from: Int = FROM_ACTIVITY
        private set

    /**
     * Transient, so it is skipped during serialization and is null after an Intent round trip
     * until getFromIntent or putToIntent sets it again.
     */
    @Transient
    var hostLaunchIntent: Intent? = null
        private set

    val args = mutableListOf<String>()

    companion object {
        private const val INTENT_KEY_FLUTTER_LAUNCH_CONFIG = "intent_key_flutter_launch_config"

        private const val FROM_TAB = 2

        private const val FROM_ACTIVITY = 1

        @JvmStatic
        fun get(moduleId: String): FlutterLaunchConfig {
            return FlutterLaunchConfig(moduleId)
        }

        @JvmStatic
        fun getFromIntent(intent: Intent?): FlutterLaunchConfig? {
            return try {
                // The inner catch turns a failed extra lookup into null, and as? gives null when
                // the extra has another type. Only an error outside that block reaches the outer
                // catch, which logs it and returns null.
                val config = try {
                    intent?.getSerializableExtra(INTENT_KEY_FLUTTER_LAUNCH_CONFIG) as? FlutterLaunchConfig
                } catch (e: Exception) {
                    null
                }
                config?.also { it.hostLaunchIntent = intent }
            } catch (e: Throwable) {
                // Inside the companion object, javaClass is the companion's own class, so the log
                // tag uses its simple name.
                val simpleName = javaClass.simpleName
                val message = (if (simpleName.isEmpty()) "object" else simpleName) + " getFromIntent"
                val logger: ILogger = VFlutter.customLogger
                try {
                    logger.error("vFlutterSDK", message, e)
                } catch (logError: Throwable) {
                    Log.e("vFlutterSDK", "fLog Exception: " + logError.message, logError)
                }
                null
            }
        }
    }

    fun fromActivity(isFromActivity: Boolean): FlutterLaunchConfig {
        this.from = if (isFromActivity) FROM_ACTIVITY else FROM_TAB
        return this
    }

    fun route(route: String): FlutterLaunchConfig {
        this.route = route
        return this
    }

    fun withEngineId(engineId: String?): FlutterLaunchConfig {
        this.engineId = engineId
        return this
    }

    fun withArg(key: String, value: Any?) :FlutterLaunchConfig{
        // For example, withArg("port", 8080) adds "--port=8080", and a null value gives
        // "--port=null"; repeated keys are all kept.
        val arg = "--$key=$value"
        this.args.add(arg)
        return this
    }

    fun putToIntent(intent: Intent?) :FlutterLaunchConfig{
        this.hostLaunchIntent = intent
        // With a null intent nothing is stored and hostLaunchIntent becomes null.
        intent?.putExtra(INTENT_KEY_FLUTTER_LAUNCH_CONFIG, this)
        return this
    }

    fun withArgs(args :Map<String, Any?>) :FlutterLaunchConfig{
        // Arguments are added in the map's iteration order.
        for ((key, value) in args) {
            withArg(key, value)
        }
        return this
    }

    override fun toString(): String {
        return "moduleId=$moduleId, route=$route, engineId=$engineId, from=$from, args=$args"
    }
}
