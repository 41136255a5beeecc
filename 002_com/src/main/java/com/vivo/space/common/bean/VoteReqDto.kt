/*
 * Builds the JSON body that submits or revokes a vote. Its fields are private, so only Gson
 * reflection and the generated data-class methods read them.
 */
package com.vivo.space.common.bean

import com.google.gson.annotations.SerializedName

data class VoteReqDto(
    @SerializedName("positions")
    private var positions: List<String>,

    @SerializedName("revoke")
    private var revoke: Boolean,

    @SerializedName("tid")
    private var tid: String,

    @SerializedName("voteId")
    private var voteId: String,

    @SerializedName("updateDate")
    private var updateDate: String
)
