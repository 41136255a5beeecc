/*
 * Holds one keyword rule read by Gson from JSON: a title, a content, a receive-time window kept as
 * raw strings and a keep-last flag. Equality and hash cover all five fields.
 */
package com.vivo.space.message

import com.google.gson.annotations.SerializedName

class KeyWordsBean {
    /**
     * Keys absent from the JSON keep these defaults of empty strings and false, because Gson fills
     * fields on an instance made with the no-argument constructor.
     */
    @SerializedName("pushTitle")
    val pushTitle: String = ""

    @SerializedName("pushContent")
    val pushContent: String = ""

    @SerializedName("msgReceiverTimeStart")
    val msgReceiverTimeStart: String = ""

    @SerializedName("msgReceiverTimeEnd")
    val msgReceiverTimeEnd: String = ""

    // 是否保留最后的一条推送消息
    @SerializedName("isKeepLastPush")
    val isKeepLastPush: Boolean = false

    /**
     * Folds the five field hashes in declaration order with the multiplier 31. These are the same
     * fields equals compares, so equal rules always hash alike.
     */
    override fun hashCode(): Int {
        var result: Int = pushTitle.hashCode()
        result = 31 * result + pushContent.hashCode()
        result = 31 * result + msgReceiverTimeStart.hashCode()
        result = 31 * result + msgReceiverTimeEnd.hashCode()
        result = 31 * result + isKeepLastPush.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyWordsBean) return false

        if (pushTitle != other.pushTitle) return false
        if (pushContent != other.pushContent) return false
        if (msgReceiverTimeStart != other.msgReceiverTimeStart) return false
        if (msgReceiverTimeEnd != other.msgReceiverTimeEnd) return false
        if (isKeepLastPush != other.isKeepLastPush) return false

        return true
    }

    override fun toString(): String {
        return "KeyWordsBean(pushTitle=$pushTitle, pushContent=$pushContent, msgReceiverTimeStart=$msgReceiverTimeStart, msgReceiverTimeEnd=$msgReceiverTimeEnd, isKeepLastPush=$isKeepLastPush)"
    }

}
