/*
 * Tracks a seek target chosen by the user and, when the progress bar shows, seeks the current
 * video there, shows the comment hint, hides the overlay and flags the controller as seeking;
 * hiding reverses the UI and the flag.
 */
package com.vivo.space.forum.activity

import android.view.View
import com.vivo.space.forum.layout.video.ForumVideoProgressView

class VideoSeekListenerHost internal constructor(internal val activity: ForumVideoListActivity) :
    ForumVideoProgressView.OnSeekListener {

    private var seekPosition = 0L

    fun setSeekPosition(seekPosition: Long, isUser: Boolean) {
        // Programmatic progress updates are ignored, so only user drags change the target.
        if (isUser) {
            this.seekPosition = seekPosition
        }
    }

    fun onProgressShown() {
        val current = activity.currentFragment ?: return
        current.videoPlayer?.seekTo(seekPosition)
        activity.viewBinding.commentHint.visibility = View.VISIBLE
        val fragment = activity.currentFragment
        fragment?.setOverlayVisible(false)
        activity.currentFragment?.videoController?.seeking = true

    }

    fun onProgressHidden() {
        activity.viewBinding.commentHint.visibility = View.GONE
        val fragment = activity.currentFragment
        fragment?.setOverlayVisible(true)
        activity.currentFragment?.videoController?.seeking = false

    }
}
