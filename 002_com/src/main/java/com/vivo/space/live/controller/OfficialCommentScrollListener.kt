/*
 * Runs on each scroll state change of the comment list: it clears the controller's
 * scrolled-to-bottom flag when scrolling stops, hides the bottom bar whenever the list is at its
 * bottom, and logs the flag and state.
 */
package com.vivo.space.live.controller

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.forum.utils.ForumExtend

internal class OfficialCommentScrollListener(
    private val controller: LiveOfficialCommentController,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Dragging and settling states keep the flag, so the logged value shows it after this
        // check.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            controller.clearScrolledToBottom()
        }
        // Once the list is back at the bottom, the "new comments" hint is no longer needed
        if (controller.officialLayout?.isListAtBottom() == true) {
            controller.hideBottomBar()
            controller.officialLayout?.getOfficialListLayout()?.textView?.visibility = View.GONE
        }
        ForumExtend.handleVideoRoute(
            "onScrollStateChanged isScrollFlag " + controller.isScrolledToBottom() + "  newState = " + newState,
            "LiveOfficialCommentController",
        )
    }
}
