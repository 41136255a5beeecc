/*
 * Receives data messages through the HeyTap callback service, keeping the base handling and then
 * logging each message.
 */
package com.vivo.space.outpush.oppo

import android.content.Context
import android.util.Log
import com.heytap.msp.push.service.DataMessageCallbackService

class PushMsgService : DataMessageCallbackService() {

    override fun a(context: Context, message: b2.b_2) {
        super.a(context, message)
        Log.d("PushMsgService", " dataMessage = $message")
    }
}
