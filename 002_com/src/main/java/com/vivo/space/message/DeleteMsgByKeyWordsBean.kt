/*
 * Wraps the "data" JSON array of keyword rules as a list of KeyWordsBean. A missing array leaves
 * an empty list, and equality and hash follow the list, so element order matters.
 */
package com.vivo.space.message

import com.google.gson.annotations.SerializedName

class DeleteMsgByKeyWordsBean {
    @SerializedName("data")
    val keyWordsBeanList: List<KeyWordsBean> = ArrayList()

    override fun hashCode(): Int {
        return keyWordsBeanList.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteMsgByKeyWordsBean) return false

        if (keyWordsBeanList != other.keyWordsBeanList) return false

        return true
    }

    override fun toString(): String {
        return "DeleteMsgByKeyWordsBean(keyWordsBeanList=$keyWordsBeanList)"
    }
}
