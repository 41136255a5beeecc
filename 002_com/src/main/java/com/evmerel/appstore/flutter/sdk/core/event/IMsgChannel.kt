/*
 * Defines a channel that registers on a messenger, sends named events to Flutter, and receives
 * Flutter UI display callbacks.
 */
package com.evmerel.appstore.flutter.sdk.core.event

import io.flutter.plugin.common.c_2

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener

interface IMsgChannel : FlutterUiDisplayListener {
    fun registerChannels(binaryMessenger: c_2)
    fun destroy()
    fun sendEvent(eventName: String, vararg args: Pair<String, Any?>)

    override fun onFlutterUiDisplayed()
    override fun onFlutterUiNoLongerDisplayed()
}
