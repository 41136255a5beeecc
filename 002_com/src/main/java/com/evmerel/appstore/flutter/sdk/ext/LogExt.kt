package com.evmerel.appstore.flutter.sdk.ext

import com.evmerel.appstore.flutter.sdk.init.VFlutter

private const val SDK_TAG = "vFlutterSDK"

/** A logged message, which can be logged again as an error with its cause. */
class FLogEntry internal constructor(private val tag: String, private val message: String) {
    fun error(throwable: Throwable? = null): FLogEntry {
        VFlutter.customLogger.error(tag, message, throwable)
        return this
    }
}

/** Logs the message at debug level under the SDK's tag. */
fun fLog(message: () -> Any?): FLogEntry {
    val text = message().toString()
    VFlutter.customLogger.debug(SDK_TAG, text)
    return FLogEntry(SDK_TAG, text)
}

/** Logs the text at debug level under the SDK's tag, or as an error when a cause is given. */
fun fLog(message: String, tr: Throwable? = null) {
    if (tr == null) {
        VFlutter.customLogger.debug(SDK_TAG, message)
    } else {
        VFlutter.customLogger.error(SDK_TAG, message, tr)
    }
}

/** Logs the message and its cause as an error under the SDK's tag. */
fun fLog(throwable: Throwable?, message: () -> Any?) {
    VFlutter.customLogger.error(SDK_TAG, message().toString(), throwable)
}

/** Logs this text, prefixed by the name of the class that logs, under tag. */
fun String.fLog(className: String, tag: String) {
    VFlutter.customLogger.debug(tag, "$className $this")
}

/** Logs this text and its cause as an error under tag. */
fun String.fLog(throwable: Throwable?, tag: String) {
    VFlutter.customLogger.error(tag, this, throwable)
}

/** Logs the message under tag, only in debug mode. */
fun fDLog(tag: String = SDK_TAG, message: () -> Any?) {
    if (VFlutter.isDebugMode()) {
        VFlutter.customLogger.debug(tag, message().toString())
    }
}

/** Logs the message at debug level under tag. */
fun fDebug(tag: String = SDK_TAG, message: () -> Any?) {
    VFlutter.customLogger.debug(tag, message().toString())
}

/** Logs the message and its cause as an error under tag. */
fun fError(throwable: Throwable?, tag: String = SDK_TAG, message: () -> Any?) {
    VFlutter.customLogger.error(tag, message().toString(), throwable)
}

/** Logs the text at debug level under the SDK's tag, prefixed by the receiver's class name. */
fun Any.log(msg: String) {
    VFlutter.customLogger.debug(SDK_TAG, "${this.javaClass.simpleName.ifEmpty { "object" }} $msg")
}

/** Logs the message at debug level under the SDK's tag, prefixed by the receiver's class name. */
fun Any.log(message: () -> Any?) {
    log(message().toString())
}

/** Logs the message and its cause as an error under the SDK's tag, prefixed by the receiver's class name. */
fun Any.logError(throwable: Throwable?, message: () -> Any?) {
    VFlutter.customLogger.error(SDK_TAG, "${this.javaClass.simpleName.ifEmpty { "object" }} ${message()}", throwable)
}
