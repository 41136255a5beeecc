package com.vivo.space.outpush

import android.content.Context
import dp.ForegroundMessageCallback
import dp.OaidCallback
import dp.TokenCallback

/**
 * The single constant is the instance. Every member does nothing here, and callbacks passed in are
 * never invoked.
 */
enum class OutPushManager {

    INSTANCE;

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
}
