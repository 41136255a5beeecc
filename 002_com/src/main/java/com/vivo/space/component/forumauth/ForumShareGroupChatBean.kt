/*
 * Describes a post shared into a group chat: its author, title, cover, link and whether it has
 * video, read from the JSON keys in SerializedName. Every property has a default (an empty string,
 * 0 or false), so the class can be built with no arguments. Serializable lets it be passed as one
 * value.
 */
package com.vivo.space.component.forumauth

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ForumShareGroupChatBean(
    /**
     * 作者昵称
     */
    @SerializedName("authorName")
    val authorName: String = "",
    /**
     * 作者头像
     */
    @SerializedName("authorAvatar")
    val authorAvatar: String = "",
    /**
     * 作者类型
     */
    @SerializedName("authorType")
    val authorType: Int = 0,
    /**
     * 帖子标题
     */
    @SerializedName("title")
    val title: String = "",
    /**
     * 主图
     */
    @SerializedName("cover")
    val cover: String = "",
    /**
     * 分享链接
     */
    @SerializedName("link")
    val link: String = "",
    /**
     * 是否带有视频
     */
    @SerializedName("isHasVideo")
    val isHasVideo: Boolean = false
) : Serializable
