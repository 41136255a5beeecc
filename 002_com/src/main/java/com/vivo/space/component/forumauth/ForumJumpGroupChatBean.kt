/*
 * Carries the fields of a group chat, read from the JSON keys in SerializedName, with every value
 * defaulting to an empty string.
 */
package com.vivo.space.component.forumauth

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ForumJumpGroupChatBean(
    @SerializedName("groupId")
    val groupId: String = "",
    @SerializedName("chatAvatar")
    val chatAvatar: String = "",
    @SerializedName("chatName")
    val chatName: String = "",
    @SerializedName("chatNum")
    val chatNum: String = ""
) : Serializable
