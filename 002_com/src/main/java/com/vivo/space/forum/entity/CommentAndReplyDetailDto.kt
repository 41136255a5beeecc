/*
 * Holds one forum comment or reply as the server describes it: ids, author, nickname, avatar,
 * text, attached images, @-mentioned users, IP location, allowed operations and feedback-button
 * status. Every field is a val initialised to null, and there is no constructor that takes them,
 * so non-null values can only be put in by reflection. equals, hashCode and toString all cover the
 * same seventeen fields, private ones included, so two instances match only when every field
 * matches.
 */
package com.vivo.space.forum.entity

import com.vivo.space.common.bean.Author
import com.vivo.space.forum.entity.ForumPostDetailServerBean.DataBean.CanDtoBean

/**
 * @Desc 帖子评论信息
 */
class CommentAndReplyDetailDto {
    /**
     * 评论Id
     */
    val id: String? = null

    /**
     * 用户id
     */
    val userId: String? = null

    /*
    评论的作者
     */
    val author: Author? = null

    /**
     * 昵称
     */
    val nickName: String? = null

    /**
     * 用户类型
     */
    private val userType: Int? = null

    /**
     * 头像
     */
    val avatar: String? = null

    /*
     评论的内容
      */
    val content: String? = null

    /**
     * 评论/回复带图列表
     */
    val imageDtos: List<ForumCommentImageDto>? = null

    /**
     * 积分
     */
    private val points: Int? = null

    /**
     * 发布时间
     */
    private val createTime: String? = null

    /**
     * ip信息
     */
    val ipLocation: String? = null

    /**
     * 被@的用户
     */
    val atUsers: List<Author>? = null

    /**
     * openId
     */
    val threadOpenId: String? = null

    /**
     * 可操作权限
     */
    val canDtoBean: CanDtoBean? = null

    /**
     * 自定义是否首条评论
     */
    private val cusFirstComment: Boolean? = null

    /**
     * 图片列表信息
     */
    private val errorImageList: List<String>? = null

    /**
     * 反馈按钮的状态
     */
    val threadFeedbackStatus: Int? = null

    override fun hashCode(): Int {
        // author is nullable, and Kotlin's hashCode on a nullable receiver returns 0 for null, so
        // this start needs no ?: guard. An instance with all seventeen fields null hashes to 0.
        var result = author.hashCode()
        // Each step multiplies the running value by 31 and adds the next field's hash, with null
        // counting as 0. The order of the fields changes the result. The set of fields hashed here
        // must stay the same as the set compared in equals.
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (createTime?.hashCode() ?: 0)
        result = 31 * result + (cusFirstComment?.hashCode() ?: 0)
        result = 31 * result + (errorImageList?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + (points?.hashCode() ?: 0)
        result = 31 * result + (threadFeedbackStatus?.hashCode() ?: 0)
        result = 31 * result + (threadOpenId?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (userType?.hashCode() ?: 0)
        result = 31 * result + (ipLocation?.hashCode() ?: 0)
        result = 31 * result + (atUsers?.hashCode() ?: 0)
        result = 31 * result + (imageDtos?.hashCode() ?: 0)
        result = 31 * result + (canDtoBean?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints the fields in the same order as hashCode. This includes the private createTime,
        // points, userType, cusFirstComment and errorImageList, so log output shows values that no
        // getter exposes.
        return "CommentAndReplyDetailDto(" +
                "author=$author, " +
                "avatar=$avatar, " +
                "content=$content, " +
                "createTime=$createTime, " +
                "cusFirstComment=$cusFirstComment, " +
                "errorImageList=$errorImageList, " +
                "id=$id, " +
                "nickName=$nickName, " +
                "points=$points, " +
                "threadFeedbackStatus=$threadFeedbackStatus, " +
                "threadOpenId=$threadOpenId, " +
                "userId=$userId, " +
                "userType=$userType, " +
                "ipLocation=$ipLocation, " +
                "atUsers=$atUsers, " +
                "imageDtos=$imageDtos, " +
                "canDtoBean=$canDtoBean" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        // The identity check is a short cut. The is check then rejects other types and null, and
        // because the class is final, no subclass can pass it.
        if (this === other) return true
        if (other !is CommentAndReplyDetailDto) return false
        // != on nullable values calls equals with null safety, so two nulls count as equal. The
        // lists and nested objects are compared by their own equals.
        if (author != other.author) return false
        if (avatar != other.avatar) return false
        if (content != other.content) return false
        if (createTime != other.createTime) return false
        if (cusFirstComment != other.cusFirstComment) return false
        if (errorImageList != other.errorImageList) return false
        if (id != other.id) return false
        if (nickName != other.nickName) return false
        if (points != other.points) return false
        if (threadFeedbackStatus != other.threadFeedbackStatus) return false
        if (threadOpenId != other.threadOpenId) return false
        if (userId != other.userId) return false
        if (userType != other.userType) return false
        if (ipLocation != other.ipLocation) return false
        if (atUsers != other.atUsers) return false
        if (imageDtos != other.imageDtos) return false
        if (canDtoBean != other.canDtoBean) return false
        return true
    }
}
