package com.vivo.space.outpush

import android.content.Context
import push.ForegroundMessageCallback
import push.OaidCallback
import push.TokenCallback
import sp.AbstractPushClient

/**
 * A process-wide singleton. Every member does nothing here, and callbacks passed in are
 * never invoked.
 */
object OutPushManager {

    /**
     * Always false, whether or not init has been called.
     */
    fun isInited(): Boolean = false

    fun init(context: Context?) {}

    fun register() {}

    fun enable() {}

    fun disable() {}

    fun getToken(context: Context?, tokenCallBack: TokenCallback?) {}

    fun getChannelName(): String = ""

    fun registerForegroundNewMessage(tokenCallBack: ForegroundMessageCallback?) {}

    fun getOaid(context: Context?, outOaidGetter: OaidCallback?) {}

    /**
     * The vendor client in use. None is set up here, so a vendor receiver finds no token callback
     * to hand a token to.
     */
    fun getPushClient(): AbstractPushClient? = null
}
