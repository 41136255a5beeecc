/*
 * Asks the server to flip a comment's hot-comment state on a post. On a response code of 0 it
 * publishes that comment to topCommentItem; otherwise it shows the server's toast, or a generic
 * failure string when there is no toast or no response.
 */
package com.vivo.space.forum.viewmodel

import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumBaseBean
import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.entity.PostDetailOperationDto
import com.vivo.space.forum.utils.ForumExtend
import app.dimen.ResourceUtils

suspend fun InterActionViewModel.runHotComment(forumCommentItemBean: ForumCommentItemBean, tid: String) {
    // The Boolean becomes 1 or 0 so that xor 1 below sends the other value: true sends 0 and false
    // sends 1.
    val isHotCommentDto = if (forumCommentItemBean.isHotCommentDto) 1 else 0
    // Any exception from creating the service or from the call becomes null, which leads to the
    // failure toast below.
    val baseBean: ForumBaseBean? = try {
        val bbsService = ForumKotlinApiService.ServiceFactory.createBbsService()
        // request the opposite of the current hot-comment state
        val hotCommentReqDto = PostDetailOperationDto.HotCommentReqDto(
            tid, forumCommentItemBean.id, isHotCommentDto xor 1
        )
        bbsService.hotComment(hotCommentReqDto)
    } catch (e: Exception) {
        null
    }
    if (baseBean != null && baseBean.code == 0) {
        topCommentItem.value = forumCommentItemBean
    } else {
        ForumExtend.showToast(null, baseBean?.toast ?: ResourceUtils.getString2(
                R.string.space_forum_post_detail_operation_failed_hint
            ))
    }
}
