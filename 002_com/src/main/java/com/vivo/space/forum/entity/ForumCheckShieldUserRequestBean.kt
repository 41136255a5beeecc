/*
 * Request body for the check made before blocking a user, carrying the blocked user's openId under
 * the JSON key shieldOpenId.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * @description 用户屏蔽前置校验接口请求数据bean
 */
class ForumCheckShieldUserRequestBean(
    /**
     * 屏蔽用户的openId
     * */
    @SerializedName("shieldOpenId") private val shieldOpenId: String?
) {
    override fun toString(): String {
        return "ForumCheckShieldUserRequestBean(shieldOpenId=$shieldOpenId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForumCheckShieldUserRequestBean) return false
        if (shieldOpenId != other.shieldOpenId) return false
        return true
    }

    /**
     * The openId is fixed at construction and may be null, which hashes to 0.
     */
    override fun hashCode(): Int {
        return shieldOpenId?.hashCode() ?: 0
    }
}
