package com.vivo.space.live.controller

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.forum.utils.ForumExtend

internal class OfficialCommentTouchListener(
    private val controller: LiveOfficialCommentController,
) : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        ForumExtend.handleVideoRoute(
            "onInterceptTouchEvent e = $e",
            "LiveOfficialCommentController",
        )
        // Once the gesture detector returns true, the list and its children lose the gesture, and the
        // rest of it goes to the no-op onTouchEvent below.
        return controller.gestureDetector.onTouchEvent(e)
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
}
