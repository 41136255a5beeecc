/*
 * Holds a forum vote as Gson reads it from JSON: the poll's title, its options, deadlines and
 * totals, and whether the current user has voted. Three more fields hold the post id, the user's
 * openId and whether options animate. Their @Expose flags only take effect when the Gson instance
 * honours Expose annotations.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The default of "1" for the type property equals VOTE_TYRE_SINGLE.
 */
const val VOTE_TYRE_SINGLE = "1"
const val VOTE_TYRE_MULTI = "2"

/**
 * Every property has a default, so Kotlin gives a no-argument constructor, and Gson keeps these
 * defaults for keys missing from the JSON.
 */
data class VoteDto(
    @SerializedName("antispamStatus")
    var antispamStatus: Int = 1,
    @SerializedName("createDate")
    var createDate: String? = "",
    @SerializedName("updateDate")
    var updateDate: String? = "",
    @SerializedName("deadline")
    var deadline: Long = 0L,
    @SerializedName("deadlineSeconds")
    var deadlineSeconds: Long = 0L,
    @SerializedName("myVoted")
    var myVoted: Boolean = false,
    @SerializedName("options")
    var options: List<Option>? = emptyList(),
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("totalNum")
    var totalNum: Long = 0L,
    @SerializedName("totalPersonNum")
    var totalPersonNum: Long = 0L,
    @SerializedName("type")
    var type: String? = "1",
    @SerializedName("voteId")
    var voteId: String? = "",

    @Expose(deserialize = false, serialize = false)
    var tid: String? = "", // 帖子id

    @Expose(deserialize = false, serialize = false)
    var openId: String? = "", // 用户openId

    @Expose(deserialize = false, serialize = false)
    var needAnim: Boolean = false, //选项是否有动画
)
