package com.vivo.space.forum.flutter

import android.app.Activity
import com.evmerel.appstore.flutter.sdk.core.event.MsgChannel
import com.vivo.space.lib.utils.AppLogger
import io.flutter.plugin.common.c_2
import qm.ForumBridge

/**
 * The forum Flutter pages' channels: the event channel of [MsgChannel], and a method channel on
 * which the app calls Dart ([methodChannel]) and Dart calls the bound page (pop, login, the page's
 * taps).
 */
class SpaceMsgChannel : MsgChannel() {

    /** Set once the engine's messenger is there; calls before that are dropped. */
    var methodChannel: MethodChannel? = null
        private set

    private var activity: Activity? = null
    private var pageActionCallback: FlutterPageActionCallback? = null

    fun bindActivity(activity: Activity?) {
        this.activity = activity
    }

    fun setPageActionCallback(callback: FlutterPageActionCallback?) {
        pageActionCallback = callback
    }

    override fun registerChannels(binaryMessenger: c_2) {
        super.registerChannels(binaryMessenger)
        methodChannel = MethodChannel(binaryMessenger, CHANNEL_NAME).also {
            it.setHandler { method, arguments -> onMethodCall(method, arguments) }
        }
    }

    override fun destroy() {
        methodChannel?.setHandler(null)
        methodChannel = null
        activity = null
        pageActionCallback = null
        super.destroy()
    }

    /** A call from Dart; the answer goes back to it (null for none). */
    private fun onMethodCall(method: String?, arguments: Any?): Any? {
        AppLogger.log("SpaceMsgChannel", "onMethodCall $method")
        val page = activity
        return when (method) {
            METHOD_POP -> (page as? FlutterHostCallback)?.popSystemNavigator() ?: false
            METHOD_PERSON_PAGE_HINT -> pageActionCallback?.onShowPersonPageHint()?.let { true } ?: false
            METHOD_TITLE_BACK -> pageActionCallback?.onTitleBackClick()?.let { true } ?: false
            else -> ForumBridge.dispatch(page as? ForumBridge.Callback, method, arguments)
        }
    }

    /**
     * A method channel over the engine's messenger: a call is sent as {"method", "args"} and its
     * answer handed to the reply; calls from Dart come in the same form.
     */
    class MethodChannel(private val messenger: c_2, private val name: String) {

        fun invokeMethod(method: String, arguments: Any?, reply: c_2.Reply?) {
            messenger.send(name, mapOf("method" to method, "args" to arguments), reply)
        }

        fun setHandler(handler: ((String?, Any?) -> Any?)?) {
            if (handler == null) {
                messenger.setMessageHandler(name, null)
                return
            }
            messenger.setMessageHandler(name) { message, reply ->
                val call = message as? Map<*, *>
                val answer = handler(call?.get("method") as? String, call?.get("args"))
                reply?.reply(answer)
            }
        }
    }

    companion object {
        const val CHANNEL_NAME = "com.vivo.space.flutter.module.forum/method"
        const val METHOD_POP = "popSystemNavigator"
        const val METHOD_PERSON_PAGE_HINT = "onShowPersonPageHint"
        const val METHOD_TITLE_BACK = "onTitleBackClick"
    }
}
