/*
 * Card item with view type 1034 that carries a local text and a link text, both empty by default.
 */
package com.vivo.space.service.jsonparser.customservice.carditem

class CtsCardMsgItem(
        /**
         * 机器人本地消息
         */
        var cardLocalText: String = "",
        /**
         * 链接文案
         */
        var cardLinkText: String = "") : CtsCardItem() {

    init {
        mItemViewType = 1034
    }

}
