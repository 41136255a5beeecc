/*
 * Wraps the server's reply to publishing a comment or reply: a code, the created comment under the
 * JSON key data, a message, the server time and toast text. It also carries a local flag for
 * whether images were attached, and equals and hashCode include that flag.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

/**
 * @Desc 发布帖子评论发布评论返回的数据bean
 */
class CommentAndReplyPublishDto() {
    /**
     * Defaults to Int.MAX_VALUE rather than null, so an instance whose code was never filled in
     * still holds that value.
     */
    val code: Int? = Int.MAX_VALUE
    @SerializedName("data")
    val detailDto: CommentAndReplyDetailDto? = null
    val msg: String? = null
    private val serverTime: String? = null
    val toast: String? = null

    /**
     * 是否包含带图
     */
    internal var isTakeImageFile: Boolean = false

    fun setTakeImageFile(isTakeImageFile: Boolean) {
        this.isTakeImageFile = isTakeImageFile
    }

    override fun toString(): String {
        return "CommentAndReplyPublishDto(" +
                "code=${code}, detailDto=$detailDto, msg=$msg, serverTime=$serverTime, toast=$toast, isTakeImageFile=$isTakeImageFile)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentAndReplyPublishDto) return false
        if (code != other.code) return false
        if (detailDto != other.detailDto) return false
        if (msg != other.msg) return false
        if (serverTime != other.serverTime) return false
        if (toast != other.toast) return false
        if (isTakeImageFile != other.isTakeImageFile) return false
        return true
    }

    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        result = 31 * result + (detailDto?.hashCode() ?: 0)
        result = 31 * result + (msg?.hashCode() ?: 0)
        result = 31 * result + (serverTime?.hashCode() ?: 0)
        result = 31 * result + (toast?.hashCode() ?: 0)
        // Boolean hashCode on the JVM is 1231 for true and 1237 for false, so the image flag
        // always changes the hash.
        result = 31 * result + isTakeImageFile.hashCode()
        return result
    }
}
