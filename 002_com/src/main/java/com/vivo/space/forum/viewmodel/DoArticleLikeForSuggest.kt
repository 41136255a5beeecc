/*
 * Likes or unlikes a post through the post-like endpoint and, on success, updates the matching
 * comment item in the caller's list in place before reporting its position. The item is found by
 * tid. Its like flag becomes the inverse of isLike, its count moves by one and an animation flag
 * is set, so the row can be redrawn after onPosition. Server errors and failed requests are shown
 * as toasts and never reach the listener.
 */
package com.vivo.space.forum.viewmodel

import app.dimen.ResourceUtils
import app.util3.FileIoUtil
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumBaseBean
import com.vivo.space.forum.entity.ForumPostDoLikeRequestBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.widget.ForumSuggestAndQuestionViewHolder
import com.vivo.space.lib.R

internal suspend fun InterActionViewModel.doArticleLikeForSuggest(
    tid: String,
    isLike: Boolean,
    dataSource: List<Any>,
    callback: IndexListener,
) {
    var result: ForumBaseBean? = null
    try {
        val bean = ForumPostDoLikeRequestBean(tid, getOperationType(isLike))
        result = ForumKotlinApiService.ServiceFactory.createBbsService().doArticleLike(bean)
    } catch (e: Exception) {
        // a failed request is handled below as a missing result
    }
    if (result != null) {
        if (result.code == 0) {
            val data = ActionDto(tid, ActionType.ARTICLE, result, isLike = isLike)
            // indexOfFirst returns -1 when no CommentItem has this tid, and entries of other types
            // never match.
            val index = dataSource.indexOfFirst {
                (it as? ForumSuggestAndQuestionViewHolder.CommentItem)?.post?.tid == data.id
            }
            if (ForumExtend.isValidIndex(index, dataSource)) {
                (dataSource[index] as? ForumSuggestAndQuestionViewHolder.CommentItem)?.let {
                    it.post.isMyLike = !data.isLike
                    // isLike is the state before the tap, so false means a like was added and 10
                    // likes become 11, while true removes one.
                    if (!data.isLike) {
                        it.post.likes = it.post.likes + 1
                    } else {
                        it.post.likes = it.post.likes - 1
                    }
                    it.isAnimationPending = true
                }
            }
            // onPosition runs only for a valid index, so a post absent from the list triggers no
            // callback.
            if (ForumExtend.isValidIndex(index, dataSource)) {
                callback.onPosition(index)
            }
        } else {
            var message = result.toast
            if (message == null) {
                message = ResourceUtils.getString2(R.string.space_lib_server_exception)
            }
            ForumExtend.showToast(null, message)
        }
    } else {
        // A thrown or null request shows the network message as a toast without calling the
        // listener.
        FileIoUtil.showNetExceptionMessage { _, message -> ForumExtend.showToast(null, message) }
    }
}
