/*
 * Logging hook for the SDK: hosts may plug in their own ILogger, and Default forwards every level
 * to android.util.Log.
 */
package com.evmerel.appstore.flutter.sdk.init.config

import android.util.Log

interface ILogger {

    /**
     * Forwards with a null throwable, so implementers need to supply only the three-argument form.
     */
    fun error(tag: String, msg: Any) {
        error(tag, msg, null)
    }

    fun error(tag: String, msg: Any, t: Throwable?)

    fun debug(tag: String, msg: Any)

    fun info(tag: String, msg: Any)

    fun warn(tag: String, msg: Any)

    object Default : ILogger {
        override fun error(tag: String, msg: Any, t: Throwable?) {
            // msg may be any object and is logged through toString(); with a null t no stack trace
            // is printed.
            Log.e(tag, msg.toString(), t)
        }

        override fun debug(tag: String, msg: Any) {
            Log.d(tag, msg.toString())
        }

        override fun info(tag: String, msg: Any) {
            Log.i(tag, msg.toString())
        }

        override fun warn(tag: String, msg: Any) {
            Log.w(tag, msg.toString())
        }
    }
}
