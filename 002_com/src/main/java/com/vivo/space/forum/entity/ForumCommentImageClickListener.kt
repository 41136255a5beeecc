package com.vivo.space.forum.entity

import android.view.View
import com.vivo.space.forum.widget.ForumCommentImgDetailLayout

/**
 * Click on a comment's picture. The picture's layout, its review state and the viewer's openId
 * are bound together by [bindClickListener]; a click on the shown picture runs [onImageClick].
 */
class ForumCommentImageClickListener(
    private val imageDto: ForumCommentImageDto,
    private val parent: ForumCommentImgDetailLayout,
    private val currentOpenId: String,
    private val onImageClick: () -> Unit,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A picture that updateState hid (rejected, or under review for someone else) takes no
        // click.
        if (parent.visibility != View.VISIBLE) return
        onImageClick()
    }
}
