package com.evmerel.appstore.flutter.sdk.core.event

import io.flutter.plugin.common.c_2

import om.a_2

interface IMsgChannel : a_2 {
    fun registerChannels(binaryMessenger: c_2)
    fun destroy()
    /**
     * All pairs are sent in one map together with an "eventName" entry.
     */
    fun sendEvent(eventName: String, vararg args: Pair<String, Any?>)

    override fun onFlutterUiDisplayed()
    override fun onFlutterUiNoLongerDisplayed()
}
