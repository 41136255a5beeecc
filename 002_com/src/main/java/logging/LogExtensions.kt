package logging

import com.vivo.space.lib.utils.LogUtils

/**
 * Logs msg with the exception's message as an error under tag.
 */
fun logException(msg: String, tag: String, e: Throwable) {
    LogUtils.errorWithThrowable(tag, msg + e.message, e)
}

/**
 * Logs this text followed by the other parts, in order, under tag.
 */
fun String.concatLogs(vararg parts: Any?, tag: String) {
    val builder = StringBuilder(this)
    for (part in parts) {
        builder.append(part)
    }
    LogUtils.debug(tag, builder.toString())
}
