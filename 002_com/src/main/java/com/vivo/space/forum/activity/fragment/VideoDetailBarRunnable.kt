/*
 * Posted task that sets the video player's bottom margin to the fragment's player padding, which
 * is computed from the inverse of the show flag.
 */
package com.vivo.space.forum.activity.fragment

class VideoDetailBarRunnable(
    private val fragment: VideoDetailFragment,
    private val show: Boolean
) : Runnable {

    override fun run() {
        fragment.viewBinding.videoPlayer.setBottomMargin(
            fragment.getPlayerBottomPadding(!show)
        )
    }
}
