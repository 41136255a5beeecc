/*
 * Gson-mapped holder for a user's fan and following counts, a relation bean and an Author,
 * compared by value over all four fields.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName
import com.vivo.space.common.bean.Author

class UserDto {
    @SerializedName("fansCount")
    var fansCount = 0

    /**
     * Private with no accessor, yet still part of equals, hashCode and toString.
     */
    @SerializedName("followingsCount")
    private var followingsCount = 0

    @SerializedName("relate")
    var relate: ForumFollowAndFansUserDtoBean.RelateDtoBean? = null

    @SerializedName("user")
    var user: Author? = null
    /**
     * Folds the fields in with multiplier 31, nulls as 0; e.g. fansCount 3, followingsCount 2 and
     * both objects null gives (3*31+2)*31*31 = 91295.
     */
    override fun hashCode(): Int {
        var result = fansCount.hashCode()
        result = result * 31 + followingsCount.hashCode()
        result = result * 31 + (relate?.hashCode() ?: 0)
        result = result * 31 + (user?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserDto(fansCount=$fansCount, followingsCount=$followingsCount, relate=$relate, user=$user)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserDto) return false

        if (fansCount != other.fansCount) return false
        if (followingsCount != other.followingsCount) return false
        if (relate != other.relate) return false
        if (user != other.user) return false

        return true
    }
}
