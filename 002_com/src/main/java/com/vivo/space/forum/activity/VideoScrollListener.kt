/*
 * Handles video list scroll changes for the activity.
 */
package com.vivo.space.forum.activity

import com.vivo.space.forum.utils.ForumSp

class VideoScrollListener internal constructor(internal val activity: ForumVideoListActivity) {

    fun onScrollPositionChanged(position: Int) {
        // Reaching any position past 0 stores forumVideoScrollGuide as true; returning to 0 never
        // clears it.
        if (position > 0) {
            ForumSp.getInstance().putBoolean("forumVideoScrollGuide", true)
        }
        activity.updateEdgeAlpha(position)
    }

    fun resetAlpha() {
        activity.viewBinding.seekView.alpha = 1f
    }
}
