/*
 * Maps one server comment to the comment list's UI model, returning null when the text or user
 * name is missing. It picks a comment type from the author's identity and resolves an inline face
 * tag against the supplied face list.
 */
package com.vivo.space.live.controller

import com.vivo.space.forum.activity.ForumUserUtils
import com.vivo.space.forum.entity.LiveCommentExpressionsDto
import com.vivo.space.live.delegate.LiveCommentItemDelegate.LiveCommentDto
import com.vivo.space.live.delegate.LiveCommentItemDelegate.LiveCommentType
import com.vivo.space.live.entity.LiveCommentServerBean
import com.vivo.space.live.utils.LiveMemberHelper

/**
 * 评论转换器：将服务器模型转换为 UI 模型
 */
object LiveCommentConverter {
    @JvmStatic
    fun toCommentDto(
        serverComment: LiveCommentServerBean,
        anchorOpenId: String,
        isPortraitUi: Boolean,
        lightFaceList: List<LiveCommentExpressionsDto>?
    ): LiveCommentDto? {
        // 无效数据过滤
        if (serverComment.text.isNullOrEmpty() || serverComment.userName.isNullOrEmpty()) {
            return null
        }


        // 判断评论类型
        val type = when {
            // Checks run in order. The anchor's openId wins even for official accounts. The
            // current user becomes Official when userOfficial is 1 and Mine otherwise. Any other
            // user is Official on 1 and Other for every other value.
            serverComment.openId == anchorOpenId -> LiveCommentType.Host
            ForumUserUtils.isSelfUser(serverComment.openId) -> {
                if (serverComment.userOfficial == 1) LiveCommentType.Official else LiveCommentType.Mine
            }
            serverComment.userOfficial == 1 -> LiveCommentType.Official
            else -> LiveCommentType.Other
        }

        // A missing face id is passed to findFaceIn as an empty string; text without a face tag
        // leaves netMemberFace null.
        val faceBean = if (serverComment.text.isNotEmpty() && LiveMemberHelper.containsFaceTag(serverComment.text)) {
            val faceIndex = LiveMemberHelper.extractFaceId(serverComment.text)
            LiveMemberHelper.findFaceIn(faceIndex.orEmpty(), lightFaceList)
        } else null

        // Nullable reply, phone and id fields become empty strings here, while avatar, member
        // level and bubble code pass through unchanged.
        return LiveCommentDto(
            content = serverComment.text,
            authorName = serverComment.userName,
            avatar = serverComment.avatar,
            liveCommentType = type,
            commentOpenId = serverComment.openId,
            vivoId = serverComment.vivoId,
            official = serverComment.userOfficial,
            maskPhoneNum = serverComment.phoneNum.orEmpty(),
            memberLevel = serverComment.memberLevel,
            replyOpenId = serverComment.replyOpenId.orEmpty(),
            replyAuthorName = serverComment.replyUserName.orEmpty(),
            replyMaskPhoneNum = serverComment.replyPhoneNum.orEmpty(),
            replyOfficial = serverComment.replyUserOfficial,
            commentId = serverComment.id.orEmpty(),
            bubbleCode = serverComment.bubbleCode,
            netMemberFace = faceBean
        )
    }
}
