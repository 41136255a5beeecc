/*
 * Writes each message it receives, with any throwable, to the Android debug log under tag
 * PushClient.
 */
package com.vivo.space.outpush.xiaomi

import android.util.Log

import gw.a_2

class PushLogger : a_2 {
    override fun a(s: String?) {
        Log.d("PushClient", s!!)
    }

    override fun b(s: String?, throwable: Throwable?) {
        Log.d("PushClient", s, throwable)
    }
}
