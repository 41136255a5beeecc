/*
 * Overlays hint, traffic, completion and pause panels on the header video player and reacts to the
 * state and buffering callbacks that VideoPlayerController delivers. Each callback or button shows
 * or hides these four panels and resumes, pauses, restarts or rewinds the player. The confirm
 * buttons go through companion functions that clear the fragment's shared cost-hint flag.
 * Buffering callbacks read that flag and the fragment's playing flag to decide whether to resume
 * or to pause behind a panel. updateProgress2 writes position and buffer progress into the
 * fragment's seek bar.
 */
package com.vivo.space.ui.vpick.showpost

import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.vivo.space.R
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.videoplayer.VideoPlayerController
import android.widget.Toast
import toast.ToastHelper

/**
 * Keeps the fragment so it can read its playing flag, reach its seek bar and open its image
 * preview; the activity goes to the base controller.
 */
internal class VideoOverlayView(
    private val fragment: VpickShowHeaderVideoFragment,
    activity: FragmentActivity?
) : VideoPlayerController(activity) {

    private var hintLayout: RelativeLayout
    private var netLayout: RelativeLayout
    private val completeLayout: RelativeLayout
    private val pauseLayout: RelativeLayout

    init {
        // Attaching to this view makes the panels children of the controller, so the findViewById
        // calls below resolve them.
        LayoutInflater.from(fragment.activity).inflate(R.layout.vivospace_vpick_video_player_controller_layout, this, true)
        hintLayout = findViewById(R.id.hint_layout)
        val cancelBtn: TextView = findViewById(R.id.cancel_btn)
        val continueBtn: TextView = findViewById(R.id.continue_btn)
        val dataTips: TextView = findViewById(R.id.traffic_tips_txt)
        netLayout = findViewById(R.id.traffic_change_hint)
        netLayout = findViewById(R.id.traffic_change_hint)
        val replay: TextView = findViewById(R.id.replay)
        val playBtn: TextView = findViewById(R.id.playbutton)
        completeLayout = findViewById(R.id.complete_layout)
        pauseLayout = findViewById(R.id.pause_layout)
        hintLayout = findViewById(R.id.hint_layout)
        // Both confirm buttons clear the shared cost-hint flag, so later buffering states 2 and 4
        // resume instead of pausing behind a panel again.
        continueBtn.setOnClickListener { confirmPlayback(this) }
        cancelBtn.setOnClickListener { confirmHintPlayback(this) }
        dataTips.setOnClickListener { dismissPauseLayout(this) }
        // Seeking to 0 before resuming makes replay start from the beginning rather than from the
        // completed end position.
        replay.setOnClickListener {
            hintLayout.visibility = GONE
            netLayout.visibility = GONE
            completeLayout.visibility = GONE
            player.seekTo(0L)
            pauseLayout.visibility = GONE
            player.continuePlaying()
        }
        // The play button only brings up the hint panel; playback starts once one of its buttons
        // is pressed.
        playBtn.setOnClickListener {
            hintLayout.visibility = VISIBLE
            netLayout.visibility = GONE
            completeLayout.visibility = GONE
            pauseLayout.visibility = GONE
        }
        // Taps outside the buttons open the image preview, which does nothing until the player is
        // in a playback state.
        setOnClickListener { fragment.openImagePreview() }
    }

    companion object {

        /**
         * 确定播放
         */
        @JvmStatic
        fun confirmPlayback(VideoOverlayView: VideoOverlayView) {
            VpickShowHeaderVideoFragment.isVideoCostHintLayout = false
            VideoOverlayView.netLayout.visibility = GONE
            // A player that is already playing is restarted; otherwise it resumes from its current
            // position.
            if (VideoOverlayView.player.isPlaying()) {
                VideoOverlayView.player.restart()
            } else {
                VideoOverlayView.player.continuePlaying()
            }
        }

        @JvmStatic
        fun dismissPauseLayout(videoOverlayView: VideoOverlayView) {
            videoOverlayView.pauseLayout.visibility = GONE
            videoOverlayView.player?.continuePlaying()
        }

        /**
         * 确定播放
         */
        fun confirmHintPlayback(VideoOverlayView: VideoOverlayView) {
            VpickShowHeaderVideoFragment.isVideoCostHintLayout = false
            VideoOverlayView.hintLayout.visibility = GONE
            if (VideoOverlayView.player.isPlaying()) {
                VideoOverlayView.player.restart()
            } else {
                VideoOverlayView.player.continuePlaying()
            }
        }
    }

    override fun onPrepareView() {}
    override fun onScreenModeChanged(screenMode: Int) {
        // State -1 shows the completion or pause panel and stops the progress timer, 2 starts the
        // timer, 3 hides every panel, 5 and 6 act only when networkType is -1, and 7 stops the
        // timer.
        when (screenMode) {
            -1 -> {
                if (networkType == -1) {
                    showCompletionView()
                } else {
                    // hintLayout is left as it was here, so it can stay visible over the pause
                    // panel.
                    netLayout.visibility = GONE
                    completeLayout.visibility = GONE
                    pauseLayout.visibility = VISIBLE
                }
                cancelUpdateProgressTimer2()
            }
            2 -> startUpdateProgressTimer2()
            3 -> {
                hintLayout.visibility = GONE
                netLayout.visibility = GONE
                completeLayout.visibility = GONE
                pauseLayout.visibility = GONE
            }
            5 -> if (networkType == -1) {
                showCompletionView()
            }
            6 -> if (networkType == -1) {
                showCompletionView()
            }
            7 -> cancelUpdateProgressTimer2()
            else -> {}
        }
    }

    override fun onPlayStateChanged2(playState: Int) {}
    override fun onVolumeGestureEnd() {}
    override fun onBrightnessGestureEnd() {}

    /**
     * Completion is shown alone and the player paused; the replay button is the way out of this
     * panel.
     */
    private fun showCompletionView() {
        netLayout.visibility = GONE
        pauseLayout.visibility = GONE
        completeLayout.visibility = VISIBLE
        player.pause3()
    }

    override fun onTapped() {}

    /**
     * 更新播放进度（视频播放过程中）
     */
    override fun updateProgress2() {
        // A duration of 0 returns early, which keeps the division below from dividing by zero, and
        // a position past the end is ignored.
        var curPos = player.getCurrentPosition2()
        val duration = player.getDuration()
        if (duration == 0L || curPos > duration) {
            return
        }
        // Within 100 of the end the position snaps to the duration so the bar reaches full; curPos
        // 59950 of 60000 becomes 60000, giving 100.
        if (duration - curPos < 100L) {
            curPos = duration
        }
        val bufferedPer = player.getBufferingProgress()
        VpickShowHeaderVideoFragment.getSeekBar(fragment).apply {
            secondaryProgress = bufferedPer
            // The float product truncates on toInt: 1234 of 60000 gives 2.05, so the bar shows 2.
            progress = (curPos * 100f / duration).toInt()
        }
    }

    /**
     * 播放状态变化时更新提示布局
     */
    override fun onBufferingChanged(bufferingState: Int) {
        val hintLayout = hintLayout
        val netLayout = netLayout
        val pauseLayout = pauseLayout
        val completeLayout = completeLayout
        when (bufferingState) {
            -1 -> if (!player.isInPlaybackState()) {
                showCompletionView()
            } else {
                hintLayout.visibility = GONE
                ToastHelper.getInstance()
                Toast.makeText(BaseApplication.getInstance(), R.string.space_lib_play_state_error, 0).show()
            }
            1 -> {
                // Resuming only when the fragment's playing flag is set keeps a paused fragment
                // paused while its panels are still cleared.
                if (fragment.isPlaying()) {
                    player.continuePlaying()
                }
                hintLayout.visibility = GONE
                netLayout.visibility = GONE
                completeLayout.visibility = GONE
                pauseLayout.visibility = GONE
            }
            // With the cost hint still pending, state 2 pauses behind netLayout and state 4 pauses
            // behind hintLayout; once cleared, both states just resume if allowed.
            2 -> if (!VpickShowHeaderVideoFragment.isVideoCostHintLayout) {
                if (fragment.isPlaying()) {
                    player.continuePlaying()
                }
            } else {
                player.pause3()
                hintLayout.visibility = GONE
                netLayout.visibility = VISIBLE
                completeLayout.visibility = GONE
                pauseLayout.visibility = GONE
            }
            3 -> {
                if (fragment.isPlaying()) {
                    player.continuePlaying()
                }
                hintLayout.visibility = GONE
                netLayout.visibility = GONE
                completeLayout.visibility = GONE
                pauseLayout.visibility = GONE
            }
            4 -> if (!VpickShowHeaderVideoFragment.isVideoCostHintLayout) {
                if (fragment.isPlaying()) {
                    player.continuePlaying()
                }
            } else {
                player.pause3()
                hintLayout.visibility = VISIBLE
                netLayout.visibility = GONE
                completeLayout.visibility = GONE
                pauseLayout.visibility = GONE
            }
            else -> {}
        }
    }
}
