package com.vivo.space.ui.vpick.rec

import android.content.Context
import android.view.View
import com.vivo.livebasesdk.LiveStreamPlayer
import com.vivo.space.lib.utils.LogUtils

/**
 * Follows the stream of a live card: once prepared it plays muted unless the card is paused, the
 * first rendered frame takes the cover away, and a failure brings the cover back and lets the
 * next attach or scroll check open the stream again.
 */
class PlayerErrorListener(
    private val holder: VPickLiveVideoViewDelegate.ViewHolder,
    private val delegate: VPickLiveVideoViewDelegate,
    private val context: Context
) : LiveStreamPlayer.LiveStreamListener {

    override fun onPrepared() {
        if (holder.paused) return
        holder.player?.play()
        holder.player?.setMute(true)
    }

    override fun onRenderStarted() {
        holder.streamStarted = true
        if (holder.paused) return
        holder.coverView.run {
            alpha = 0.0f
            visibility = View.GONE
        }
    }

    override fun onError2(errcode: Int) {
        LogUtils.error(TAG, "live card stream error $errcode holder=${holder.hashCode()} delegate=${delegate.hashCode()}")
        holder.streamStarted = false
        holder.streamDataSourceSet = false
        holder.coverView.run {
            alpha = 1.0f
            visibility = View.VISIBLE
        }
    }

    override fun onReleased2() {
        holder.streamStarted = false
    }

    override fun onBufferingStart() {
        LogUtils.debug(TAG, "onBufferingStart holder=${holder.hashCode()}")
    }

    override fun onBufferingEnd() {
        LogUtils.debug(TAG, "onBufferingEnd holder=${holder.hashCode()}")
    }

    companion object {
        private const val TAG = "VPickLiveVideoViewDelegate"
    }
}
