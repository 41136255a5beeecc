/*
 * Works as a stream handler. registerChannels creates a channel on the messenger and installs
 * itself as the handler, onListen keeps the sink that Flutter supplies, and sendEvent pushes maps
 * through that sink. Before onListen runs, or after destroy, the sink is null and events are
 * dropped without error.
 */
package com.evmerel.appstore.flutter.sdk.core.event

import com.evmerel.appstore.flutter.sdk.ext.log
import com.evmerel.appstore.flutter.sdk.ext.logError
import androidx.annotation.CallSuper

import io.flutter.plugin.common.c_2
import io.flutter.plugin.common.d

open class MsgChannel : d.c_2, IMsgChannel {

    private var mEventChannel: d? = null
    private var mEventSink: d.a_2? = null

    @CallSuper
    override fun destroy() {
        // Passes null to the same setter that registerChannels calls with this, then drops the
        // sink.
        mEventChannel?.d(null)
        mEventSink = null
    }

    @CallSuper
    override fun onListen(arguments: Any?, events: d.a_2?) {
        log { "onListen, args=$arguments ,isNull=${events == null}" }
        mEventSink = events
    }

    /**
     * Only logs, and the stored sink is left in place.
     */
    override fun onCancel(arguments: Any?) {
        log { "onCancel ,args=$arguments" }
    }

    @CallSuper
    override fun sendEvent(eventName: String, vararg args: Pair<String, Any?>) {
        try {
            val mapOf = mutableMapOf<String, Any?>(
                "eventName" to eventName
            )
            // The map always starts with "eventName", and the arg pairs are written over it, so an
            // arg named "eventName" replaces it. For example, sendEvent("a", "k" to 1) sends
            // {eventName=a, k=1}.
            mEventSink?.a(args.toMap(mapOf))
        } catch (ex: Exception) {
            logError(ex) { "sendEvent Exception" }
        }
    }

    @CallSuper
    override fun registerChannels(binaryMessenger: c_2) {
        mEventChannel = d(binaryMessenger)
        mEventChannel?.d(this)
    }

    override fun onFlutterUiDisplayed() {
        log { "onFlutterUiDisplayed" }
    }

    override fun onFlutterUiNoLongerDisplayed() {
        log { "onFlutterUiNoLongerDisplayed" }
    }

}
