package com.vivo.space.lib.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import org.json.JSONException

/**
 * 消息中转模块
 */
public interface OutMessagePushRouterService : IProvider {


    /**
     * 处理消息
     */
    @Throws(JSONException::class)
    suspend fun handleOutMessages(
        activity: Context,
        messageQueue: MutableList<*>
    )

    /**
     * 消息是否可用
     */
    fun isValidMessage(message: String): Boolean?

    /**
     * 分发消息
     */
    fun dispatchMessage(message: String): Unit?
}
