/*
 * Result of a join-group application. joined and applied come from JSON keys of the same names and
 * default to false, while groupId is the only mutable field. All three fields take part in equals,
 * hashCode and toString.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

class ForumApplyJoinGroupResultBean() {
    @SerializedName("joined")
    val joined: Boolean = false

    @SerializedName("applied")
    val applied: Boolean = false

    /**
     * Has no SerializedName, and because it is a public var, callers can set it after the result
     * is built.
     */
    var groupId: String = ""

    override fun hashCode(): Int {
        var result = joined.hashCode()
        result = 31 * result + applied.hashCode()
        result = 31 * result + groupId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ForumApplyJoinGroupResultBean(" +
                "joined=$joined, " +
                "applied=$applied, " +
                "groupId=$groupId" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForumApplyJoinGroupResultBean) return false
        if (joined != other.joined) return false
        if (applied != other.applied) return false
        if (groupId != other.groupId) return false
        return true
    }
}
