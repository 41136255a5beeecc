/*
 * Works for a VideoDetailFragment. It shows or hides the follow button, bottom mask and controller
 * bar together, and sends a like at a touch point through LoginHelper.
 */
package com.vivo.space.forum.activity.fragment

import android.view.View
import account2.LoginHelper

class VideoLikeController(
    private val fragment: VideoDetailFragment
) {

    fun setBarVisible(visible: Boolean) {
        fragment.setFollowVisible(visible)
        // The margin change is posted to run 100 ms later on the player view, not applied right
        // away.
        fragment.viewBinding.videoPlayer.postDelayed(
            VideoDetailBarRunnable(fragment, visible), 100
        )
        fragment.viewBinding.bottomMask.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            fragment.updateOrientation()
        } else {
            // Hiding also makes the controller bar unclickable, while showing leaves the bar's
            // state to updateOrientation.
            fragment.videoController?.bottomBar?.isClickable = false
            fragment.videoController?.bottomBar?.visibility = View.INVISIBLE
        }
    }

    fun dispatchLikeEvent(x: Float, y: Float) {
        // Passes the touch coordinates as a ClickLikeEvent to LoginHelper, with the "showLike" tag
        // and the fragment.
        LoginHelper.getInstance().runWithoutTag(
            fragment.requireContext(), fragment, "showLike", VideoDetailFragment.ClickLikeEvent(x, y, true)
        )
    }
}
