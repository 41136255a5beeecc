/*
 * Request body for applying to join a group. It holds the group id and the application text under
 * the JSON keys groupId and content.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

class ForumApplyJoinGroupReqBean() {
    @SerializedName("groupId")
    private var groupId: String = ""

    @SerializedName("content")
    private var content: String = ""

    override fun toString(): String {
        return "ForumApplyJoinGroupReqBean(groupId=$groupId, content=$content)"
    }

    /**
     * Both values are non-null Strings, so the no-argument constructor leaves them as "" and this
     * constructor replaces both. Because neither can be null, hashCode needs no null guard.
     */
    constructor(groupId: String, content: String) : this() {
        this.groupId = groupId
        this.content = content
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForumApplyJoinGroupReqBean) return false
        if (groupId != other.groupId) return false
        if (content != other.content) return false
        return true
    }

    override fun hashCode(): Int {
        var result = groupId.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }
}
