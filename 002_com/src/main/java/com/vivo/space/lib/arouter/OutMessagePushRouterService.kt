package com.vivo.space.lib.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.vivo.space.lib.utils.outpush.OutPushResponse.OutPushData.OutPushRecord

/**
 * 消息中转模块
 */
public interface OutMessagePushRouterService : IProvider {


    /**
     * 处理消息
     */
    suspend fun insertMessage(context: Context, messages: List<OutPushRecord>)

    /**
     * 消息是否可用
     */
    suspend fun isValidMessage(messageId: String): Boolean

    /**
     * 分发消息
     */
    suspend fun dispatchMessage(messageId: String)
}
