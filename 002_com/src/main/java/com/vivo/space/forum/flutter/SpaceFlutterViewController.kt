/*
 * Extends the SDK view controller so that the message channel it creates is a SpaceMsgChannel kept
 * in a field. Activities then send calls to Dart through getMsgChannel.
 */
package com.vivo.space.forum.flutter

import androidx.activity.ComponentActivity
import com.evmerel.appstore.flutter.sdk.core.VFlutterView
import com.evmerel.appstore.flutter.sdk.core.config.FlutterLaunchConfig
import com.evmerel.appstore.flutter.sdk.core.controller.FlutterViewController
import com.evmerel.appstore.flutter.sdk.core.event.MsgChannel

class SpaceFlutterViewController(
    activity: ComponentActivity,
    view: VFlutterView,
    config: FlutterLaunchConfig
) : FlutterViewController(activity, view, config) {

    private var msgChannel: SpaceMsgChannel ?= null

    override fun initMsgChannel(): MsgChannel {
        msgChannel = SpaceMsgChannel()
        msgChannel?.bindActivity(activity)
        return msgChannel!!
    }

    /**
     * Returns null until initMsgChannel has run.
     */
    fun getMsgChannel(): SpaceMsgChannel? {
        return msgChannel
    }
}
