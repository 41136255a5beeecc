/*
 * Provides the overlay for a forum video player, switching between a loading layout and a
 * network-error layout in response to player callbacks. onOrientationChanged receives play-state
 * codes, and for -1, 4, 5 and 6 it checks getNetworkType to choose between the error layout and a
 * retry or loading. onPlayStateChanged2 receives network codes and may switch playback to mobile
 * data. Both paths cast player to VideoPlayer. One-time toasts are gated by flags on
 * ForumVideoHintFlags, so each toast shows only while its flag is still false, and the remaining
 * controller callbacks are empty.
 */
package com.vivo.space.forum.video

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.vivo.space.component.videoplayer.AbstractVideoPlayerController
import com.vivo.space.component.videoplayer.VideoPlayer
import app.obveto.NetConnectUtil
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.vivospace_forum.R

/**
 * 论坛视频播放器控制器
 *
 */
class ForumVideoConfirmController(context: Context, videoSize: Long) :
    AbstractVideoPlayerController(context) {
    private var netErrorLayout: ViewGroup
    private var loadingLayout: ViewGroup
    private val errorIcon: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.space_forum_video_confirm_controller_layout, this, true)
        errorIcon = findViewById(R.id.play_in_net_err)
        netErrorLayout = findViewById(R.id.net_error_layout)
        loadingLayout = findViewById(R.id.loading)
        // Tapping the error icon opens the system network settings, then hides both the loading
        // and the error layouts through isAdPlaying.
        errorIcon.setOnClickListener { NetConnectUtil.openNetworkSettings(context); isAdPlaying() }
    }

    /**
     * Hides the loading layout, shows the network-error layout and calls onNetError on the player;
     * each branch below that finds no network ends here.
     */
    private fun resumePlayback() {
        loadingLayout.setVisibility(View.GONE)
        netErrorLayout.setVisibility(View.VISIBLE)
        (player as VideoPlayer).onNetError()
    }

    // getNetworkType() 为 -1 表示当前无网络
    override fun onOrientationChanged(playState: Int) {
        // For codes -1 and 4, a present network leads to a retry instead of the error layout; for
        // codes 5 and 6, a present network only shows loading. Other codes are ignored.
        when (playState) {
            -1, 4 -> if (getNetworkType() == -1) {
                resumePlayback()
            } else {
                (player as VideoPlayer).retry()
            }
            // Code 1 swaps the error layout for the loading layout.
            1 -> {
                netErrorLayout.setVisibility(View.GONE)
                loadingLayout.setVisibility(View.VISIBLE)
            }
            // Code 3 notifies the player that it is playing and clears both overlays.
            3 -> {
                (player as VideoPlayer).notifyPlaying()
                loadingLayout.setVisibility(View.GONE)
                netErrorLayout.setVisibility(View.GONE)
            }
            5, 6 -> if (getNetworkType() == -1) {
                resumePlayback()
            } else {
                loadingLayout.setVisibility(View.VISIBLE)
            }
            else -> {}
        }
    }

    override fun onPlayStateChanged2(netStatus: Int) {
        when (netStatus) {
            // Clears both overlays and shows the preview hint toast once, after which
            // vcardHintShown stays true and suppresses it.
            3 -> {
                netErrorLayout.setVisibility(View.GONE)
                loadingLayout.setVisibility(View.GONE)
                if (!ForumVideoHintFlags.vcardHintShown) {
                    ForumExtend.showToast( ForumExtend.getString( R.string.space_forum_video_preview_vcard_play_hint))
                    ForumVideoHintFlags.vcardHintShown = true
                }
            }
            -1 -> {
                // With no network, content the player reports as playable offline only hides
                // loading and shows a network-error toast; anything else shows the error layout.
                if ((player as VideoPlayer).isPlayableOffline) {
                    loadingLayout.setVisibility(View.GONE)
                    ForumExtend.showToast( ForumExtend.getString( R.string.space_lib_msg_network_error))
                } else {
                    resumePlayback()
                }
            }
            // Codes 2 and 4 make the player play on mobile network and show the flow hint toast
            // once, tracked by flowHintShown.
            2, 4 -> {
                (player as VideoPlayer).playOnMobileNetwork()
                netErrorLayout.setVisibility(View.GONE)
                loadingLayout.setVisibility(View.GONE)
                if (!ForumVideoHintFlags.flowHintShown) {
                    ForumExtend.showToast(ForumExtend.getString(R.string.space_forum_video_confirm_flow_hint))
                    ForumVideoHintFlags.flowHintShown = true
                }
            }
            else -> {
            }
        }
    }

    override fun onPlayerReady() {
    }

    override fun onPlayModeChanged(playMode: Int) {
    }

    override fun onSingleTap() {
    }

    override fun onSeekComplete() {
    }

    override fun onGestureEnd() {
    }

    override fun onVolumeChanged(newVolumeProgress: Int) {
    }

    override fun endVolumeAdjust() {
    }

    override fun onBrightnessChanged(newBrightnessProgress: Int) {
    }

    override fun endBrightnessAdjust() {
    }

    override fun onProgressUpdate() {
    }

    override fun togglePlayPause() {
    }

    override fun onSeekProgressChanged(duration: Long, newPositionProgress: Int) {
    }

    /**
     * Only hides both overlays here; it also serves as the error icon's click action.
     */
    override fun isAdPlaying() {
        loadingLayout.setVisibility(View.GONE)
        netErrorLayout.setVisibility(View.GONE)
    }
}
