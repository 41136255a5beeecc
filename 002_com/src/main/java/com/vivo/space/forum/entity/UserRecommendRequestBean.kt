/*
 * Immutable request parameters for a recommended-user page, with every constructor field defaulted
 * so callers can pass only what they need.
 */
package com.vivo.space.forum.entity

class UserRecommendRequestBean(private val pageNum: Int = 1,
                               private val lastId: String = "",
                               private val directTrans: String = "",
                               private val userPoolId: String = "1") {
    /**
     * Fixed at 10 for every instance, so it joins equals and hashCode but never separates two
     * objects.
     */
    private val pageSize = 10

    /**
     * Builds the hash in the same field order toString prints; e.g. pageNum 2 starts at 2*31+10 =
     * 72 before the strings are folded in.
     */
    override fun hashCode(): Int {
        var result = pageNum
        result = 31 * result + pageSize
        result = 31 * result + lastId.hashCode()
        result = 31 * result + directTrans.hashCode()
        result = 31 * result + userPoolId.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserRecommendRequestBean(pageNum=$pageNum, pageSize=$pageSize, lastId=$lastId, directTrans=$directTrans, userPoolId=$userPoolId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserRecommendRequestBean) return false

        if (pageNum != other.pageNum) return false
        if (pageSize != other.pageSize) return false
        if (lastId != other.lastId) return false
        if (directTrans != other.directTrans) return false
        if (userPoolId != other.userPoolId) return false

        return true
    }


}
