package com.vivo.space.live.data

import com.google.gson.annotations.SerializedName

/**
 * Request parameters for one page of official comments. OfficialCommentViewModel.requestComment
 * passes every field to getOfficialCommentList, and a pageNum of 1 marks the first page.
 */
data class LiveOfficialDiscusReqBean(
    @SerializedName("pageNum") val pageNum: Int,
    @SerializedName("roomId") val roomId: String,
    @SerializedName("liveRoomTimeId") val liveRoomTimeId: String,
    @SerializedName("lastCommentId") val lastCommentId: String?,
    @SerializedName("locationCommentId") val locationCommentId: String?
)
