package com.vivo.space.live.controller

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.forum.utils.ForumExtend

/**
 * 列表touch 监听
 */
class CommentTouchListener internal constructor(private val commentController: LiveCommentController2) :
    RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(parent: RecyclerView, e: MotionEvent): Boolean {
        ForumExtend.handleVideoRoute("onInterceptTouchEvent e = $e", "ILiveCommentController")
        return commentController.commentRenderer.onTouchEvent(e)
    }

    override fun onTouchEvent(parent: RecyclerView, e: MotionEvent) {
        ForumExtend.handleVideoRoute("onTouchEvent e = $e", "ILiveCommentController")
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
