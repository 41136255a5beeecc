package com.evmerel.appstore.flutter.sdk.proxy

import android.util.Log

import com.evmerel.appstore.flutter.sdk.init.VFlutter

/**
 * Forwards SDK-internal log lines to VFlutter.customLogger under a tag separate from the other
 * proxies. Every message is prefixed with this object's class name. If the logger throws, the
 * failure is written through android.util.Log instead of reaching the caller.
 */
internal object VFlutterLog {
    private const val INNER_LOG_TAG = "vFlutterSDKInner"

    @JvmStatic
    fun info(text: Any?) {
        val msg = "${javaClass.simpleName.ifEmpty { "object" }} $text"
        val logger = VFlutter.customLogger
        try {
            logger.debug(INNER_LOG_TAG, msg)
        } catch (e: Throwable) {
            Log.e(INNER_LOG_TAG, "fLog Exception: ${e.message}", e)
        }
    }

    @JvmStatic
    fun e(text: Any?, throwable: Throwable?) {
        val msg = "${javaClass.simpleName.ifEmpty { "object" }} $text"
        val logger = VFlutter.customLogger
        try {
            // The throwable may be null and is passed on to the custom logger as it is.
            logger.error(INNER_LOG_TAG, msg, throwable)
        } catch (e: Throwable) {
            Log.e(INNER_LOG_TAG, "fLog Exception: ${e.message}", e)
        }
    }
}
