/*
 * On each run, adds 500 ms to the fragment's playDurationMs, but only while its video player is
 * playing.
 */
package com.vivo.space.forum.activity.fragment

import com.vivo.space.forum.databinding.SpaceForumFragmentVideoDetailBinding
import java.util.TimerTask

class ProgressTimerTask internal constructor(private val fragment: VideoDetailFragment) : TimerTask() {
    override fun run() {
        val viewBinding: SpaceForumFragmentVideoDetailBinding = fragment.viewBinding

        // Accumulate play time only while the player is playing
        if (viewBinding.videoPlayer.isPlaying()) {
            // Example: four runs during playback add 2000 ms, and runs while paused add nothing.
            fragment.playDurationMs += 500L
        }
    }
}
