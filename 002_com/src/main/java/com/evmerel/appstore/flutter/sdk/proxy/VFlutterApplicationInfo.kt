/*
 * Assembles Flutter engine start-up settings, either as separate arguments or from a b_2 instance,
 * into a private ParamInfo and sends them as one multi-line debug entry through
 * VFlutter.customLogger. Both public entry points build the same ParamInfo and log it; nothing is
 * kept between calls.
 */
package com.evmerel.appstore.flutter.sdk.proxy

import android.util.Log

import com.evmerel.appstore.flutter.sdk.init.VFlutter

import gm.b_2

internal object VFlutterApplicationInfo {
    private const val LOG_TAG = "vFlutterSDK"

    private data class ParamInfo(
        val aotSharedLibraryName: String?,
        val vmSnapshotData: String?,
        val isolateSnapshotData: String?,
        val flutterAssetsDir: String?,
        val domainNetworkPolicy: String?,
        val nativeLibraryDir: String?,
        val automaticallyRegisterPlugins: Boolean,
    ) {
        /**
         * Turns the data-class string into one "name=value" per line, e.g. "ParamInfo(a=x, b=y)"
         * becomes "ParamInfo\na=x\nb=y\n"; values containing commas, parentheses or spaces are
         * split or squeezed the same way. On failure it falls back to the plain toString().
         */
        fun info(): String = try {
            toString().replace("[,()]".toRegex(), "\n").replace(" ", "")
        } catch (e: Exception) {
            logError(ParamInfo::class.java, "info: Exception: $e", e)
            toString()
        }
    }

    // 日志前缀为类名，类名为空时用 object
    private fun logDebug(owner: Class<*>, msg: String) {
        // A class with an empty simple name (such as an anonymous class) is prefixed "object".
        val text = "${owner.simpleName.ifEmpty { "object" }} $msg"
        val logger = VFlutter.customLogger
        try {
            logger.debug(LOG_TAG, text)
        } catch (e: Throwable) {
            // Any Throwable from the custom logger is caught and reported through
            // android.util.Log, so logging never throws back into the caller.
            Log.e(LOG_TAG, "fLog Exception: ${e.message}", e)
        }
    }

    private fun logError(owner: Class<*>, msg: String, throwable: Throwable) {
        val text = "${owner.simpleName.ifEmpty { "object" }} $msg"
        val logger = VFlutter.customLogger
        try {
            logger.error(LOG_TAG, text, throwable)
        } catch (e: Throwable) {
            Log.e(LOG_TAG, "fLog Exception: ${e.message}", e)
        }
    }

    @JvmStatic
    fun info(
        aotSharedLibraryName: String?,
        vmSnapshotData: String?,
        isolateSnapshotData: String?,
        flutterAssetsDir: String?,
        domainNetworkPolicy: String?,
        nativeLibraryDir: String?,
        automaticallyRegisterPlugins: Boolean,
    ) {
        val paramInfo = ParamInfo(
            aotSharedLibraryName,
            vmSnapshotData,
            isolateSnapshotData,
            flutterAssetsDir,
            domainNetworkPolicy,
            nativeLibraryDir,
            automaticallyRegisterPlugins
        )
        // The prefix here is this object's own class name.
        logDebug(javaClass, "info before : ${paramInfo.info()}")
    }

    @JvmStatic
    fun modify(info: b_2): b_2 {
        // Maps the fields a to g, in order, onto ParamInfo's seven properties.
        val paramInfo = ParamInfo(
            info.a,
            info.b,
            info.c,
            info.d,
            info.e,
            info.f,
            info.g
        )
        logDebug(b_2::class.java, "modify after : ${paramInfo.info()}")
        // The same instance that came in is returned.
        return info
    }

}
