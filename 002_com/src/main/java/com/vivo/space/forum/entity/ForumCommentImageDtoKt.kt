/*
 * Links an image DTO to a ForumCommentImgDetailLayout. One helper sets a
 * ForumCommentImageClickListener on the layout. The other passes antispamStatus, width, height and
 * currentOpenId to updateState.
 */
package com.vivo.space.forum.entity

import com.vivo.space.forum.widget.ForumCommentImgDetailLayout

fun ForumCommentImageDto.bindClickListener(
    parent: ForumCommentImgDetailLayout,
    currentOpenId: String,
    showExceptionToast: () -> Unit,
) {
    parent.setOnClickListener(
        ForumCommentImageClickListener(
            this,
            parent,
            currentOpenId,
            showExceptionToast
        )
    )
}

fun ForumCommentImageDto.bindImageState(parent: ForumCommentImgDetailLayout, currentOpenId: String) {
    parent.updateState(antispamStatus, width, height, currentOpenId)
}
