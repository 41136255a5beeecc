/*
 * Holds one comment draft for a thread, with its text, an optional picked image, the input mode,
 * the comment or reply being answered, a position string and the users mentioned with @.
 */
package com.vivo.space.forum.activity.fragment

import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.normalentity.AtUserBean
import com.vivo.space.imagepicker.picker.constants.PickedMedia

/**
 * Only tid has no default, and every other field is a var, so the draft can be filled in as the
 * user edits.
 */
data class CommentContent(
    val tid: String,                          // 帖子id（必填）
    var openId: String = "",          // openId（可选）
    var text: String = "",         // 文本（默认空）
    var image: PickedMedia? = null,            // 图片（可选）
    var inputType: InputType = InputType.CommentToArticle,  // 输入类型（默认评论文章）
    var forumCommentItemBean: ForumCommentItemBean? = null,  // 评论数据（可选）
    var replyDto: ForumCommentItemBean.TopReplyDtosBean? = null,  // 回复（可选）
    var commentPos: String = "",                // 位置
    var friendInfoMap: Map<String, AtUserBean> = linkedMapOf()  // 艾特用户信息（默认空）
)
