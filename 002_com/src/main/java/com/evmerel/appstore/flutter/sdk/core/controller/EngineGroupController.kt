package com.evmerel.appstore.flutter.sdk.core.controller

import android.content.Context

import io.flutter.embedding.engine.d

/**
 * Holds the one engine group of the app, so that the engines of grouped controllers share it.
 */
object EngineGroupController {

    @Volatile
    private var engineGroup: d? = null

    /** The app's engine group, created from the application context on first use. */
    @JvmStatic
    fun getEngineGroup(context: Context): d {
        return engineGroup ?: synchronized(this) {
            engineGroup ?: d(context.applicationContext ?: context).also { engineGroup = it }
        }
    }
}
