/*
 * Waits three seconds, then passes a new DisableRetryListener to s1.a_2.d().a; onDisableRetryCode
 * only logs the code it is given.
 */
package com.vivo.space.outpush.oppo

import android.util.Log
import kotlinx.coroutines.delay

/**
 * 关闭OPPO 通知Push
 */
internal suspend fun disableRetry() {
    delay(3000L)
    val disableRetryListener = DisableRetryListener()
    s1.a_2.d().a(disableRetryListener)
}

fun onDisableRetryCode(code: Int) {
    Log.d("OppoPushClient", "retry disableAppNotificationSwitch code $code")
}
