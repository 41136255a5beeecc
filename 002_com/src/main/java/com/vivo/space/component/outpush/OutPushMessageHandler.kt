package com.vivo.space.component.outpush

import android.app.Activity

/**
 * Hands a message of the outer push channel, as a RedDotCount event carries it (its push id), on
 * to OutPushMessageHelper, which stores it read and records it as dispatched.
 */
class OutPushMessageHandler(private val activity: Activity) {

    fun handle(message: String?) {
        if (message.isNullOrEmpty()) {
            return
        }
        OutPushMessageHelper.handleNewMessage(message, activity)
    }
}
