package com.vivo.space.live.controller

import android.animation.Animator
import android.view.View

class CommentHideAnimatorListener(
    private val liveCommentController: LiveCommentController
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        liveCommentController.commentLayout?.officialItemLayout?.visibility = View.GONE
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
