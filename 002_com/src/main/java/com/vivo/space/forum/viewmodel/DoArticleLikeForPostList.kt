/*
 * Sends a like or unlike request for an article in a post list and reports the outcome through an
 * optional listener. When a unite content id is present, the content-like endpoint is used;
 * otherwise the post-like endpoint keyed by tid is used, and any exception leaves the result null.
 * On success the listener's onLikeChanged receives the flipped state, while a nonzero code or a
 * missing result reaches onArticleSelected as a message.
 */
package com.vivo.space.forum.viewmodel

import app.dimen.ResourceUtils
import app.util3.FileIoUtil
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumBaseBean
import com.vivo.space.forum.entity.ForumContentDoLikeRequestBean
import com.vivo.space.forum.entity.ForumPostDoLikeRequestBean
import com.vivo.space.lib.R

internal suspend fun InterActionViewModel.doArticleLikeForPostList(
    uniteContentId: String?,
    tid: String,
    isLike: Boolean,
    callback: InterActionViewModel.ArticleLikeListener?
) {
    var result: ForumBaseBean? = null
    try {
        // isNullOrEmpty sends both null and an empty id down the tid-based request.
        if (!uniteContentId.isNullOrEmpty()) {
            val bean = ForumContentDoLikeRequestBean(
                uniteContentId,
                getOperationType(isLike),
                4
            )
            result =
                ForumKotlinApiService.ServiceFactory.createBbsService().doContentLike(bean)
        } else {
            val bean = ForumPostDoLikeRequestBean(tid, getOperationType(isLike))
            result =
                ForumKotlinApiService.ServiceFactory.createBbsService().doArticleLike(bean)
        }
    } catch (e: Exception) {
        // a failed request is handled below as a missing result
    }
    if (result != null) {
        if (result.code == 0) {
            // The listener gets the new state, the inverse of isLike, so isLike=false reports
            // true.
            callback?.onLikeChanged(!isLike)
        } else {
            var message = result.toast
            // Falls back to the generic server-error string when the response carries no toast.
            if (message == null) {
                message = ResourceUtils.getString2(R.string.space_lib_server_exception)
            }
            callback?.onArticleSelected(message)
        }
    } else {
        // Reached when the request threw or returned null, and the message goes to the same
        // listener method as server errors.
        FileIoUtil.showNetExceptionMessage { _, message -> callback?.onArticleSelected(message) }
    }
}
