/*
 * Wraps a follow response made of code, a RelateDtoBean payload, msg and toast. All four are
 * private vals exposed only through getters, so only reflection, such as Gson's, can fill them.
 * equals and hashCode use the same four fields, so objects that are equal also hash alike.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * @desc 关注接口
 */
class ForumFollowBaseServerBean {
    private val code = 0

    @SerializedName("data")
    private val data: ForumFollowAndFansUserDtoBean.RelateDtoBean? = null

    private val msg: String? = ""
    private val toast: String? = ""
    fun getCode(): Int {
        return code
    }

    fun getData(): ForumFollowAndFansUserDtoBean.RelateDtoBean? {
        return data
    }

    fun getMsg(): String? {
        return msg
    }

    fun getToast(): String? {
        return toast
    }

    override fun toString(): String {
        return "ForumFollowBaseServerBean(code=$code, data=$data, msg=$msg, toast=$toast)"
    }

    /**
     * Checks code, data, msg and toast in turn. For data it relies on RelateDtoBean's own equals.
     */
    override fun equals(other: Any?): Boolean=when{
        this === other -> true
        other !is ForumFollowBaseServerBean -> false
        code != other.code -> false
        data != other.data -> false
        msg != other.msg -> false
        toast != other.toast -> false
        else -> true
    }

    /**
     * Combines the fields with a multiplier of 31, and null fields add 0. For example, code 0 with
     * every other field null gives 0.
     */
    override fun hashCode(): Int {
        var result = code
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (msg?.hashCode() ?: 0)
        result = 31 * result + (toast?.hashCode() ?: 0)
        return result
    }
}
