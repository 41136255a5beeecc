package com.evmerel.appstore.flutter.sdk.init.config

/** Told when a flutter module's version changes (the host app may register one on VFlutter). */
interface IModuleUpdateListener {
    fun onUpdate(moduleId: String, newVersion: Int, oldVersion: Int, type: Int)
}
