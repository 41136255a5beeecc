/*
 * Pairs one official comment with the comment it replies to. Both can be null when the server
 * omits them. It also carries a mutable flag that tells the list whether to draw the selected
 * background.
 */
package com.vivo.space.live.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vivo.space.live.entity.LiveCommentServerBean
import kotlinx.parcelize.Parcelize

/**
评论的内容
 */
@Parcelize
data class LiveOfficialCommentListBean(
    /**
     * 官方的评论
     */
    @SerializedName("comment")
    val comment: LiveCommentServerBean?,

    /**
     *被回复的对象
     */
    @SerializedName("refComment")
    val refComment: LiveCommentServerBean?,

    /**
     * 是否需要显示被选中的背景
     */
    var isShowSelectBg: Boolean
) : Parcelable {

    /**
     * 标记是否需要显示被选中的背景
     */
    fun markShowSelectBg(){
        // This method only ever sets the flag to true. Nothing in this class clears it again.
        isShowSelectBg = true
    }

    override fun toString(): String {
        return "LiveOfficialCommentListBean(comments=$comment, refComment=$refComment, isShowSelectBg=$isShowSelectBg)"
    }
}
