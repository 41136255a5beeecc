/*
 * Receives Xiaomi SDK callbacks for registration, notifications, pass-through messages and command
 * results. Only a "register" command result has a lasting effect. On success, its first argument
 * becomes the registration id and is saved under XiaoMiRegId in the private OutPushSP preferences,
 * which XiaomiPushClient.getToken reads. The id is then handed to the token callback of the client
 * that OutPushManager returns.
 */
package com.vivo.space.outpush.xiaomi

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.vivo.space.outpush.OutPushManager
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

class XiaomiPushReceiver : PushMessageReceiver() {

    /**
     * Changed only by a "register" command with result code 0, so any other result leaves whatever
     * this instance held before, null if nothing was set.
     */
    private var registrationId: String? = null

    override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {
        Log.d("PushMsgService", "onReceiveRegisterResult")
        val command: String? = message.getCommand()
        val arguments: List<String>? = message.getCommandArguments()
        // The argument list may be null or shorter than expected, and the size checks yield null
        // instead of throwing; for "register", the first argument is taken as the registration id.
        val cmdArg1: String? = (if (arguments != null && arguments.size > 0) arguments[0] else null)
        val cmdArg2: String? = (if (arguments != null && arguments.size > 1) arguments[1] else null)
        if ("register" == command) {
            // Result code 0 is the only one treated as success.
            if (message.getResultCode() == 0L) {
                registrationId = cmdArg1
            }
        }
    }

    override fun onNotificationMessageArrived(context: Context, message: MiPushMessage) {
        Log.d("PushMsgService", "onNotificationMessageArrived")
        val content = message.content
        val arguments = message.topic
        // Picks a label by priority: topic, then alias, then user account, otherwise an empty
        // string; for example, an empty topic with alias "a1" gives "a1".
        val cmdArg1 = if (!TextUtils.isEmpty(arguments)) message.topic else if (!TextUtils.isEmpty(message.alias)) message.alias else if (!TextUtils.isEmpty(message.userAccount)) message.userAccount else ""
        Log.d("PushMsgService", "onNotificationMessageArrived  $message")
    }

    override fun onNotificationMessageClicked(context: Context, message: MiPushMessage) {
        Log.d("PushMsgService", "onNotificationMessageClicked msg $message")
        val content = message.content
        val arguments = message.topic
        // Uses the same topic, alias and account fallback as onNotificationMessageArrived.
        val cmdArg1 = if (!TextUtils.isEmpty(arguments)) message.topic else if (!TextUtils.isEmpty(message.alias)) message.alias else if (!TextUtils.isEmpty(message.userAccount)) message.userAccount else ""
    }

    override fun onReceivePassThroughMessage(context: Context, message: MiPushMessage) {
        Log.d("PushMsgService", "onReceivePassThroughMessage")
        val content = message.content
        val arguments = message.topic
        val cmdArg1 = if (!TextUtils.isEmpty(arguments)) message.topic else if (!TextUtils.isEmpty(message.alias)) message.alias else if (!TextUtils.isEmpty(message.userAccount)) message.userAccount else ""
    }

    override fun onCommandResult(context: Context, message: MiPushCommandMessage) {
        Log.d("PushMsgService", "onCommandResult")
        val command = message.command
        val arguments = message.commandArguments
        val cmdArg1 = if (arguments != null && arguments.size > 0) arguments[0] else null
        val cmdArg2 = if (arguments != null && arguments.size > 1) arguments[1] else null
        if ("register" == command) {
            if (message.resultCode == 0L) {
                registrationId = cmdArg1
                // apply writes to disk asynchronously, but the value is visible at once to later
                // reads in this process, such as the delayed read in getToken.
                val sp = context.getSharedPreferences("OutPushSP", Context.MODE_PRIVATE)
                sp.edit().putString("XiaoMiRegId", registrationId).apply()
            }

            // The callback runs even when registration failed, and it then receives the field's
            // current value, which can be null.
            val pushClient = OutPushManager.getPushClient()
            if (pushClient != null) {
                val tokenCallback = pushClient.getTokenCallback()
                if (tokenCallback != null) {
                    tokenCallback.onToken(registrationId)
                }
            }
        } else if ("set-alias" == command) {
            // The remaining commands only read their result code and change no state.
            message.resultCode
        } else if ("unset-alias" == command) {
            message.resultCode
        } else if ("subscribe-topic" == command) {
            message.resultCode
        } else if ("unsubscibe-topic" == command) {
            message.resultCode
        } else if ("accept-time" == command) {
            message.resultCode
        }
    }
}
