/*
 * Draws the overlay of a live-photo preview on top of a video player: a cover image, a live-photo
 * on/off control and a volume toggle. The state it shows is read from the controller it is given,
 * which every method casts to PreviewPlayerCallBack, so that controller must implement that type
 * or the cast throws. Construction inflates the layout, binds the views and, when auto-play is
 * off, shows and loads the cover. Player callbacks then switch the cover and controls as the play
 * state changes. Taps on the control layout and volume icon go to companion functions that flip
 * auto-play or silent mode and redraw the views.
 */
package com.vivo.space.forum.utils

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumImagePreViewActivity
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.videoplayer.VideoPlayerController
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import app.dimen.ResourceUtils

internal class LivePhotoCoverView(
    ctx: FragmentActivity,
    private val controller: PreviewController
) : VideoPlayerController(ctx), LivePhotoListener {
    private val coverImage: ImageView
    private val volumeImage: ImageView
    private val controlLayout: ViewGroup
    private val livePhotoIcon: SpaceImageView
    private val livePhotoText: SpaceTextView

    companion object {
        /**
         * Flips silent mode: when silent, shows the open icon, clears the flag and unmutes the
         * player; otherwise shows the closed icon, sets the flag and mutes, so the icon always
         * matches the state just entered.
         */
        internal fun onVolumeIconClick(cover: LivePhotoCoverView) {
            val callBack = cover.controller as PreviewPlayerCallBack
            LogUtils.v("ForumImagePreviewLivePhotoController", " initVolumeIv: volumeIv clicked, current silent mode is ${callBack.isSilentMode}")
            val isSilentMode = callBack.isSilentMode
            val volumeImage = cover.volumeImage
            if (isSilentMode) {
                volumeImage.setImageResource(R.drawable.space_forum_livephoto_volumn_open_icon)
                callBack.setSilentMode(false)
                cover.player.unmute()
            } else {
                volumeImage.setImageResource(R.drawable.space_forum_livephoto_volumn_close_icon)
                callBack.setSilentMode(true)
                cover.player.mute()
            }
        }

        /** The control layout's tap (also ForumMultiTypeClickListener's default kind). */
        @JvmStatic
        fun onAutoPlayClick(cover: LivePhotoCoverView) {
            // The new flag is the inverse of the callback's isAutoPlay and is handed only to a
            // ForumImagePreViewActivity host. updateLivePhotoState then rereads isAutoPlay from
            // the callback, so the labels change only if setAutoPlay updates what the callback
            // reports.
            val callBack = cover.controller as PreviewPlayerCallBack
            val autoPlayFlag = callBack.isAutoPlay.not()
            val fragment = callBack.fragment
            if (fragment.activity is ForumImagePreViewActivity) {
                (fragment.activity as ForumImagePreViewActivity).setAutoPlay(autoPlayFlag)
            }
            LogUtils.e("ForumImagePreviewFragment", "setAutoPlayFlag getActivity is not ForumImagePreViewActivity")
            cover.updateLivePhotoState()
        }

        internal fun fadeIn(view: View) {
            view.visibility = View.VISIBLE
            // 已经fadeIn，直接返回即可
            if (view.alpha == 1f) return

            // The animation restarts alpha at 0, so a partly faded view jumps to transparent
            // before rising to opaque over 300 ms.
            val fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            fadeIn.duration = 300L
            fadeIn.start()
        }
    }

    /**
     * Empty marker type; every use here also needs the object to be a PreviewPlayerCallBack.
     */
    interface PreviewController

    init {
        // Inflated with attachToRoot true, so the views become children of this controller and the
        // findViewById calls below can reach them.
        LayoutInflater.from(ctx).inflate(R.layout.space_forum_live_photo_preview_cover_layout, this, true)
        coverImage = findViewById(R.id.cover_img)
        volumeImage = findViewById(R.id.volumn_img)
        controlLayout = findViewById(R.id.control_layout)
        livePhotoIcon = findViewById(R.id.live_photo_icon)
        livePhotoText = findViewById(R.id.live_photo_tv)

        val callBack = controller as PreviewPlayerCallBack
        LogUtils.v(
            "ForumImagePreviewLivePhotoController",
            "getAutoPlayFlag:${callBack.isAutoPlay} --${ForumImagePreviewFragment.getImageObject(callBack.fragment).displayType}--${callBack.isSilentMode}"
        )
        // With auto-play on, the cover keeps its layout visibility until a play-state callback
        // changes it.
        if (callBack.isAutoPlay.not()) {
            updateLivePhotoState()
            coverImage.visibility = View.VISIBLE
            callBack.loadCover(coverImage)
        }
        controlLayout.setOnClickListener { onAutoPlayClick(this) }
        updateVolumeIconMargins()
    }

    /**
     * Also chooses the volume icon from silent mode and installs its click listener. The bottom
     * margin is dp100 when the host uses the scale animation and dp66 otherwise, with dp16 on the
     * right in both cases. Any host other than ForumImagePreViewActivity counts as not using the
     * scale animation.
     */
    private fun updateVolumeIconMargins() {
        val callBack = controller as PreviewPlayerCallBack
        if (callBack.isSilentMode) {
            volumeImage.setImageResource(R.drawable.space_forum_livephoto_volumn_close_icon)
        } else {
            volumeImage.setImageResource(R.drawable.space_forum_livephoto_volumn_open_icon)
        }
        volumeImage.setOnClickListener { onVolumeIconClick(this) }
        val isUseScaleAnim = if (callBack.fragment.activity is ForumImagePreViewActivity) {
            (callBack.fragment.activity as ForumImagePreViewActivity).isUseScaleAnim
        } else {
            false
        }
        if (isUseScaleAnim) {
            val margin = volumeImage.layoutParams as ViewGroup.MarginLayoutParams
            margin.setMargins(0, 0, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16, context), ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp100, context))
            volumeImage.layoutParams = margin
        } else {
            val margin = volumeImage.layoutParams as ViewGroup.MarginLayoutParams
            margin.setMargins(0, 0, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16, context), ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp66, context))
            volumeImage.layoutParams = margin
        }
    }

    private fun updateLivePhotoState() {
        val callBack = controller as PreviewPlayerCallBack
        val isAutoPlay = callBack.isAutoPlay
        if (isAutoPlay) {
            livePhotoIcon.setImageDrawable(ResourceUtils.getDrawable3(R.drawable.space_forum_live_photo_icon))
            livePhotoText.text = ResourceUtils.getString2(R.string.space_forum_live_photo_tv_hint)
            // While auto-play is on, the volume icon shows only for displayType 0; with auto-play
            // off it is always hidden.
            if (ForumImagePreviewFragment.getImageObject(callBack.fragment).displayType == 0) {
                volumeImage.visibility = View.VISIBLE
            } else {
                volumeImage.visibility = View.GONE
            }
        } else {
            livePhotoIcon.setImageDrawable(ResourceUtils.getDrawable3(R.drawable.space_forum_live_close_photo_icon))
            livePhotoText.text = ResourceUtils.getString2(R.string.space_forum_close_live_photo_tv_hint)
            volumeImage.visibility = View.GONE
        }
    }

    override fun onPrepareView() {
    }

    /**
     * The progress timer hooks only log; no progress state is kept here.
     */
    override fun startUpdateProgressTimer2() {
        LogUtils.v("ForumImagePreviewLivePhotoController", " startUpdateProgressTimer() called, but do nothing")
    }

    override fun cancelUpdateProgressTimer2() {
        LogUtils.v("ForumImagePreviewLivePhotoController", " cancelUpdateProgressTimer() called, but do nothing")
    }

    override fun updateProgress2() {
    }

    /**
     * Redraws the live-photo labels, the volume icon and its margins from the callback's current
     * flags.
     */
    override fun onFinished() {
        updateLivePhotoState()
        updateVolumeIconMargins()
    }

    override fun onProgressChanged(height: Int) {
        // The int received is applied unchanged as the cover image's layout height in pixels.
        val layoutParams = coverImage.layoutParams
        layoutParams.height = height
        coverImage.layoutParams = layoutParams
    }

    override fun onBufferingChanged(percent: Int) {
    }

    override fun onScreenModeChanged(screenMode: Int) {
    }

    override fun onTapped() {
    }

    override fun onBrightnessGestureEnd() {
    }

    override fun onVolumeGestureEnd() {
    }

    override fun onPlayStateChanged2(playState: Int) {
        LogUtils.v("ForumImagePreviewLivePhotoController", " onPlayStateChanged: $playState")
        val previewController = controller
        // Only states 7, 3 and 2 change anything. 7 shows and reloads the cover, then fades in the
        // controls and, for displayType 0, the volume icon. 3 hides the cover, and 2 also hides
        // the fragment's loading view.
        when (playState) {
            7 -> {
                coverImage.visibility = View.VISIBLE
                (previewController as PreviewPlayerCallBack).loadCover(coverImage)
                fadeIn(controlLayout)
                if (ForumImagePreviewFragment.getImageObject(previewController.fragment).displayType == 0) {
                    fadeIn(volumeImage)
                }
            }
            3 -> {
                coverImage.visibility = View.GONE
            }
            2 -> {
                (previewController as PreviewPlayerCallBack).fragment.loadingView.visibility = View.GONE
                coverImage.visibility = View.GONE
            }
            else -> {}
        }
    }
}
