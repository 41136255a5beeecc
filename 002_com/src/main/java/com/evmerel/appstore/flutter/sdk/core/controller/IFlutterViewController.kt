/*
 * Declares what a Flutter view controller must provide: init data and plugins for building the
 * engine, hooks into the host activity and view, and a message channel for events. It also
 * receives the lifecycle, permission and activity-result callbacks forwarded to it.
 */
package com.evmerel.appstore.flutter.sdk.core.controller

import android.content.Intent

import com.evmerel.appstore.flutter.sdk.core.event.IMsgChannel

import io.flutter.embedding.engine.a_2

import im.a_2 as ImPlugin

interface IFlutterViewController {

    fun setOverVisibleLifeCycle(overVisibleLifeCycle: Boolean)

    fun getInitData(): Map<String, Any>
    fun getRegisterPlugins(): Set<ImPlugin>

    fun initEngine(): a_2
    fun hookActivityAndView()
    fun unhookActivityAndView()

    fun sendSimpleEvent(eventName: String)
    fun initMsgChannel(): IMsgChannel

    fun onRegister()
    fun onUnregister()
    fun onResumeTruth()
    /**
     * Callers that omit isInVisible pass false.
     */
    fun onPauseTruth(isInVisible: Boolean = false)

    fun onUserLeaveHint()
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    )
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    )

}
