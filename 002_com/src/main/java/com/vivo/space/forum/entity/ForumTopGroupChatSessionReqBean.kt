/*
 * Carries a group ID, top time and modify value as a Gson-serialized request body, with value
 * equality over all three fields.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

class ForumTopGroupChatSessionReqBean(
    @SerializedName("groupId") private val groupId: Long,
    @SerializedName("topTime") private val topTime: Long,
    @SerializedName("modify") private val modify: Short,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForumTopGroupChatSessionReqBean) return false
        if (groupId != other.groupId) return false
        if (modify != other.modify) return false
        return topTime == other.topTime
    }

    /**
     * Combines groupId, modify and topTime with the multiplier 31, using the same fields as
     * equals, so equal objects hash equally.
     */
    override fun hashCode(): Int {
        var result = groupId.hashCode()
        result = 31 * result + modify.hashCode()
        result = 31 * result + topTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "ForumTopGroupChatSessionReqBean(groupId=$groupId, modify=$modify, topTime=$topTime)"
    }
}
