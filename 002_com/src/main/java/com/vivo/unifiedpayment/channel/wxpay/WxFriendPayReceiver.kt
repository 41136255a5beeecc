/*
 * Turns a share-result broadcast into a payment result by reporting the pending merchant order to
 * the pay manager.
 */
package com.vivo.unifiedpayment.channel.wxpay

import app.logging.PayManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.amap.api.col._2sl.ab_2

class WxFriendPayReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Null intents or other actions return early, so nothing is reported for them.
        if (intent == null || "com.vivo.space.action.ACTION_SHARE_RESULT" != intent.action) {
            return
        }
        // May be null if the pay parameters hold no order number, and it is still reported.
        val merchantOrderNo = PayManager.getInstance().getPayParams()["merchantOrderNo"] as String?
        ab_2.f("WxFriendPayReceiver", "merchantOrderNo=$merchantOrderNo")
        // A missing extra defaults to -5, so only an explicit 0 counts as success.
        if (0 == intent.getIntExtra("com.vivo.space.ikey.SHARE_RESULT", -5)) {
            PayManager.getInstance().notifyPayResult(merchantOrderNo, "WECHAT_OFFIACCOUNT", 0, true)
        } else {
            PayManager.getInstance().notifyPayResult(merchantOrderNo, "WECHAT_OFFIACCOUNT", -1002, false)
        }
    }
}
