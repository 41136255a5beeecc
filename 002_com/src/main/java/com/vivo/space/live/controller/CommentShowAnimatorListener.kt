package com.vivo.space.live.controller

import android.animation.Animator
import android.view.View
import com.vivo.space.live.delegate.LiveCommentItemDelegate
import com.vivo.space.live.utils.LiveUtils

class CommentShowAnimatorListener(
    private val liveCommentController: LiveCommentController,
    private val msg: LiveCommentItemDelegate.LiveCommentDto
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        liveCommentController.commentLayout?.officialItemLayout?.visibility = View.VISIBLE
        liveCommentController.commentLayout?.officialItemLayout?.avatarImage
            ?.setOnClickListener {
                liveCommentController.showLiveUserDialog(msg)
                LiveUtils.reportFollow(msg.commentOpenId, false)
            }
        liveCommentController.commentLayout?.officialItemLayout?.setOnClickListener {
            liveCommentController.showLiveUserDialog(msg)
            LiveUtils.reportFollow(msg.commentOpenId, false)
        }
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
