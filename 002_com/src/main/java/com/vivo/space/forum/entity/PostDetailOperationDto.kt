package com.vivo.space.forum.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 帖子详情相关操作接口相关 Dto
 */

class PostDetailOperationDto {

    /**
     * These constants name the two values of the Int on/off switches in the request bodies below,
     * such as shield, sink, digest, setOrCancel, operation and allowComment. In each, 1 applies
     * the action and 0 reverses it. For example, a DigestPostReqDto built with
     * OPERATION_STATUS_TRUE marks the post as digest, and one built with OPERATION_STATUS_FALSE
     * removes that mark. Being const val, they are inlined at each use. The Boolean topComment
     * fields are not expressed with these constants.
     */
    companion object {
        /**
         * 帖子操作状态：0：否
         */
        const val OPERATION_STATUS_FALSE = 0

        /**
         * 帖子操作状态：1：是
         */
        const val OPERATION_STATUS_TRUE = 1
    }

    /**
     * 版主操作（屏蔽/取消屏蔽）帖子 请求体
     */
    data class BlockPostReqDto(
        /**
         * 标识帖子的 ID
         */
        @SerializedName("tid")
        private val tid: String,

        /**
         * 是否是屏蔽帖子：1屏蔽，0取消
         */
        @SerializedName("shield")
        private val block: Int
    )

    /**
     * 版主操作（沉底/取消沉底）帖子 请求体
     */
    data class SinkPostReqDto(
        /**
         * 标识帖子的 ID
         */
        @SerializedName("tid")
        private val tid: String,

        /**
         * 是否是沉底帖子：1沉底，0取消
         */
        @SerializedName("sink")
        private val sink: Int
    )

    /**
     * 版主操作（精华/取消精华）帖子 请求体
     */
    data class DigestPostReqDto(
        /**
         * 标识帖子的 ID
         */
        @SerializedName("tid")
        private val tid: String,

        /**
         * 是否是精华帖子：1精华，0取消
         */
        @SerializedName("digest")
        private val digest: Int
    )

    /**
     * 作者操作（置顶/取消置顶）帖子 请求体
     */
    @Parcelize
    data class TopPostReqDto(
        /**
         * 标识帖子的 ID
         */
        @SerializedName("tid")
        val tid: String,

        /**
         * 版块 id
         */
        @SerializedName("forumId")
        private val forumId: String = "",

        /**
         * 话题 id
         */
        @SerializedName("topicId")
        private val topicId: String = "",

        /**
         * 进入话题列表置顶时有值置0
         */
        @SerializedName("topicTop")
        val topicTop: Int = 0,

        /**
         * 进入版块列表置顶时有值置0
         */
        @SerializedName("forumTop")
        val forumTop: Int = 0,

        /**
         * 帖子标题
         */
        @SerializedName("title")
        private val title: String = "",

        /**
         * 置顶开始时间
         */
        @SerializedName("topStartTime")
        private val topStartTime: Long = 0,

        /**
         * 置顶结束时间
         */
        @SerializedName("topEndTime")
        private val topEndTime: Long = 0
    ) : Parcelable

    /**
     * 作者操作（提前置顶）帖子 请求体
     */
    data class PreTopPostReqDto(
        /**
         * 标识帖子的 ID
         */
        @SerializedName("tid")
        private val tid: String,

        /**
         * 置顶开始时间
         */
        @SerializedName("topStartTime")
        private val topStartTime: Long,

        /**
         * 置顶结束时间
         */
        @SerializedName("topEndTime")
        private val topEndTime: Long,
    )

    /**
     * 提前置顶返回的Data
     */
    data class PreTopPostServerDto(
        /**
         * 论坛置顶是否超标，超标不可保存置顶
         */
        @SerializedName("forumOverhead")
        var forumOverhead: Boolean = false,

        /**
         * 论坛置顶的时间段列表
         */
        @SerializedName("forumTopList")
        var forumTopList: List<String> = emptyList(),

        /**
         * 话题置顶是否超标，超标不可保存置顶
         */
        @SerializedName("topicOverhead")
        var topicOverhead: Boolean = false,

        /**
         * 话题置顶的时间段列表
         */
        @SerializedName("topicTopList")
        var topicTopList: List<String> = emptyList(),
    )

    /**
     * 作者操作（搬家）帖子 请求体
     */
    data class MovePostReqDto(
        /**
         * 帖子id
         */
        @SerializedName("tid")
        private val tid: String,

        /**
         * 目标版块id
         */
        @SerializedName("destForumId")
        private val destForumId: String,

        /**
         * 目标话题id 列表
         */
        @SerializedName("destTopicId")
        private val destTopicId: List<String>
    )

    /**
     * 作者操作（个人帖子置顶或取消） 请求体
     */
    data class PersonPostTopReqDto(
        /**
         * 帖子id
         */
        @SerializedName("tid")
        private val tid: String,

        /**
         * 操作：1置顶 0取消置顶
         */
        @SerializedName("setOrCancel")
        private val setOrCancel: Int
    )

    /**
     * 作者操作（置顶回复/取消）帖子 请求体
     */
    data class TopReplyReqDto(
        /**
         * 帖子id
         */
        @SerializedName("tid")
        private val tid: String,

        /**
         * 回复所属的一级评论id
         */
        @SerializedName("commentId")
        private val commentId: String,

        /**
         * 子评论id 为空操作一级评论、不为空操作二级评论，保存后刷新评论/回复列表
         */
        @SerializedName("replyId")
        private val replyId: String,

        /**
         * true：置顶评论/回复
         * false：取消一级评论置顶
         */
        @SerializedName("topComment")
        private val topComment: Boolean
    )

    /**
     * 作者操作（热评/取消热评）帖子 请求体
     */
    data class HotCommentReqDto(
        /**
         * 帖子id
         */
        @SerializedName("tid")
        private val tid: String,

        /**
         * 评论id
         */
        @SerializedName("commentId")
        private val commentId: String,

        /**
         * 操作标志 0：取消 1：设置热评
         */
        @SerializedName("operation")
        private val operation: Int
    )

    /**
     * 作者操作（开启/关闭评论）帖子 请求体
     */
    data class CommentPermissionReqDto(
        /**
         * 标识帖子的 ID
         */
        @SerializedName("tid")
        private val tid: String,

        /**
         * 权限操作类型，1表示允许评论，0表示禁止评论
         */
        @SerializedName("allowComment")
        private val allowComment: Int
    )

    /**
     * 作者操作（一级评论置顶/取消）帖子 请求体
     */
    data class TopCommentReqDto(
        /**
         * 标识帖子的 ID
         */
        @SerializedName("tid")
        private val tid: String,

        /**
         * 评论id
         */
        @SerializedName("commentId")
        private val commentId: String,

        /**
         * true：置顶评论/回复
         * false：取消一级评论置顶
         */
        @SerializedName("topComment")
        private val topComment: Boolean
    )
}
