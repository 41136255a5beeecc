/*
 * A message-center entry used as a time section, adding a show flag and an unread count.
 */
package com.vivo.space.core.utils.msgcenter

/**
 * 消息中心的时间类型的消息体
 *
 */
class MessageCenterInfoTimeSection : MessageCenterInfo() {
    var mIsShow: Boolean = false
    var mUnreadNumer: Int = 0
}
