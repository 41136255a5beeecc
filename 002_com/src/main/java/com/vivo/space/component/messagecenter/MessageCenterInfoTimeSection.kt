/*
 * MessageCenterInfo subtype for a divider entry, carrying a shown flag and an unread count.
 */
package com.vivo.space.component.messagecenter

/**
 * 分割条
 */
class MessageCenterInfoTimeSection : MessageCenterInfo() {

    var mIsShow = false
    var mUnreadNumer = 0
}
