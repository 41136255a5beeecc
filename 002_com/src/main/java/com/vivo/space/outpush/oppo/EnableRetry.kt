/*
 * Waits three seconds, then passes a new EnableRetryListener to s1.a_2.d().b; onEnableRetryCode
 * only logs the code it is given.
 */
package com.vivo.space.outpush.oppo

import android.util.Log
import kotlinx.coroutines.delay

/**
 * 打开OPPO 通知Push
 */
internal suspend fun enableRetry() {
    delay(3000L)
    val enableRetryListener = EnableRetryListener()
    s1.a_2.d().b(enableRetryListener)
}

fun onEnableRetryCode(code: Int) {
    Log.d("OppoPushClient", "retry enableAppNotificationSwitch code $code")
}
