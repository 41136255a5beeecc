package com.vivo.space.live.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vivo.space.forum.entity.OfficialSettledVO
import kotlinx.parcelize.Parcelize

/**
 * Both parts are nullable. The staff list from officialSettledVO is read only when the first page
 * is loaded.
 */
@Parcelize
data class LiveOfficialDiscusResBean(
    /**
     * 员工列表
     */
    @SerializedName("officialSettledVO")
    val officialSettledVO: OfficialSettledVO?,

    /**
     *官方评论
     */
    @SerializedName("comments")
    val comments: LiveOfficialCommentBean?,
) : Parcelable
