/*
 * Defines the contract for a container that hosts a Flutter view. init builds the view,
 * tryRemoveFlutterView and tryReAddFlutterView detach and restore it, and the getters expose the
 * view, its render surface, a start time and the display state. The default add hooks only log
 * through VFlutter.customLogger.
 */
package com.evmerel.appstore.flutter.sdk.core

import android.util.Log
import com.evmerel.appstore.flutter.sdk.init.VFlutter
import com.evmerel.appstore.flutter.sdk.init.config.ILogger
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.renderer.RenderSurface

interface IVFlutterView {
    /**
     * 初始化
     * @param useTextureView 是否使用TextureView
     */
    fun init(@Suppress("SameParameterValue") useTextureView: Boolean)


    fun tryRemoveFlutterView()
    fun tryReAddFlutterView()


    // 在添加FlutterView之前
    fun beforeAddFlutterView() {
        // getSimpleName is empty for anonymous classes, so "object" is logged instead.
        val className = javaClass.simpleName
        val log = "${className.ifEmpty { "object" }} beforeAddFlutterView"
        val customLogger: ILogger = VFlutter.customLogger
        // A throwing custom logger is caught here and reported through Android's Log, so the hook
        // itself never throws.
        try {
            customLogger.debug("vFlutterSDK", log)
        } catch (e: Throwable) {
            Log.e("vFlutterSDK", "fLog Exception: ${e.message}", e)
        }
    }

    // 在添加FlutterView之后
    fun afterAddFlutterView() {
        val className = javaClass.simpleName
        val log = "${className.ifEmpty { "object" }} afterAddFlutterView"
        val customLogger: ILogger = VFlutter.customLogger
        try {
            customLogger.debug("vFlutterSDK", log)
        } catch (e: Throwable) {
            Log.e("vFlutterSDK", "fLog Exception: ${e.message}", e)
        }
    }


    /**
     * 获取FlutterView
     */
    fun getFlutterView(): FlutterView?


    fun getRenderSurface(): RenderSurface?
    fun startTime(): Long


    fun isUiDisplayed(): Boolean


}
