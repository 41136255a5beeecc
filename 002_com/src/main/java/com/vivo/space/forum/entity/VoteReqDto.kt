/*
 * Carries a vote submission: the chosen option ids, whether it revokes the vote, and the post id,
 * vote id and updateDate.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

data class VoteReqDto(
    //投票项id
    @SerializedName("positions")
    val positions: List<String>,
    //是否撤销
    @SerializedName("revoke")
    val revoke: Boolean,
    @SerializedName("tid")
    val tid: String,
    @SerializedName("voteId")
    val voteId: String,
    @SerializedName("updateDate")
    val updateDate: String,
)
