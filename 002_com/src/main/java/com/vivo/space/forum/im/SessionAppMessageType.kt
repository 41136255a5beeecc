/*
 * Maps an integer message type to its enum entry, and returns ERROR_TYPE for any value that
 * matches no entry.
 */
package com.vivo.space.forum.im

/**
 * 会话消息内type类型
 */
enum class SessionAppMessageType(val type: Int) {

    ERROR_TYPE(-1),
    GROUP_CHAT_INVITE_CARD(1);

    companion object {
        fun fromType(typeValue: Int): SessionAppMessageType {
            return values().firstOrNull { entry ->
                entry.type == typeValue
            } ?: ERROR_TYPE
        }
    }

}
