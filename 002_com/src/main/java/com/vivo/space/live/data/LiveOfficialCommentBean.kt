/*
 * Holds one page of official comments as Gson parses it from the server, with the paging fields
 * pageNum, pageSize, hasNext and total. @Parcelize makes it Parcelable.
 */
package com.vivo.space.live.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
官方评论
 */
@Parcelize
data class LiveOfficialCommentBean(

    @SerializedName("pageNum") val pageNum: Int,
    @SerializedName("pageSize") val pageSize: Int,
    @SerializedName("hasNext") val hasNext: Boolean ,
    @SerializedName("data") val data: List<LiveOfficialCommentListBean>?,
    @SerializedName("total") val total: Int

) : Parcelable {

    /**
     * Spells out every field for log output, such as the debug log in OfficialCommentViewModel.
     */
    override fun toString(): String {
        return "LiveOfficialCommentBean(pageNum=$pageNum, pageSize=$pageSize, hasNest=$hasNext, data=$data, total=$total)"
    }
}
