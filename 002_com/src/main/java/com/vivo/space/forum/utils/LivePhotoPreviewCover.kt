/*
 * Overlays a video player for a live-photo preview with a still cover, a live switch label and
 * icon, and a volume button. It reads the shown image's state by casting host to LivePhotoCallBack
 * and calling ForumImagePreviewFragment.getImageObject on its fragment. Taps go out through the
 * host's onLivePhotoFlagChanged and onMuteChanged, and the icons are then redrawn from the state
 * read again. Player state 2 or 3 hides the cover, and state 7 shows it again with the cover
 * reloaded. The progress, gesture and timer hooks of the base controller do nothing or only log.
 */
package com.vivo.space.forum.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.vivo.space.forum.R
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.videoplayer.VideoPlayerController
import app.dimen.ResourceUtils

/**
 * host must also be a LivePhotoCallBack, since every cast of it below throws ClassCastException
 * otherwise; useLocalUrl is only written to the play-state log.
 */
class LivePhotoPreviewCover constructor(
    activity: FragmentActivity,
    private val useLocalUrl: Boolean,
    private val host: LivePhotoPreviewCallback
) : VideoPlayerController(activity), LivePhotoListener {

    /**
     * These four views are looked up once in init from the inflated layout and never reassigned.
     */
    private val coverImage: ImageView
    private val liveIcon: TextView
    private val liveIconImage: ImageView
    private val volumeImage: ImageView

    /**
     * What the cover asks of the page it previews for: the live-photo switch and the mute value
     * of the shown image, and its still cover.
     */
    interface LivePhotoPreviewCallback {
        fun onLivePhotoFlagChanged(livePlay: Boolean)

        /**
         * From toggleVolume, 1 means muted and 0 means sound on.
         */
        fun onMuteChanged(mute: Int)

        fun loadLivePhotoCover(coverView: ImageView)
    }

    init {

        // The layout is attached to this controller, and each findViewById below uses !!, so a
        // missing id fails with NullPointerException.
        LayoutInflater.from(activity)
            .inflate(R.layout.space_forum_live_photo_post_preview_cover_layout, this, true)
        coverImage = findViewById<ImageView>(R.id.cover_img)!!
        val liveIconLayout = findViewById<ViewGroup>(R.id.live_icon_layout)!!
        liveIcon = findViewById<TextView>(R.id.live_icon_title)!!
        liveIconImage = findViewById<ImageView>(R.id.live_icon)!!
        volumeImage = findViewById<ImageView>(R.id.volumn_img)!!

        updateLiveIconState()
        liveIconLayout.setOnClickListener { toggleLivePhoto(this) }

        val livePhotoCallback = host as LivePhotoCallBack

        val shown = ForumImagePreviewFragment.getImageObject(livePhotoCallback.fragment)
        // Only muteLive 0 shows the open-volume icon; any other value, and a null status bean,
        // shows the closed one.
        if (shown.livePhotoStatusBean?.muteLive == 0) {
            volumeImage.setImageResource(R.drawable.space_forum_livephoto_volumn_open_icon)
        } else {
            volumeImage.setImageResource(R.drawable.space_forum_livephoto_volumn_close_icon)
        }
        volumeImage.setOnClickListener { toggleVolume(this) }
        val shown2 = ForumImagePreviewFragment.getImageObject(livePhotoCallback.fragment)
        // A null bean counts as not live, so the still cover is loaded and the switch shown, and
        // the icon state is drawn again.
        if (shown2.livePhotoStatusBean?.isLivePhoto != true) {
            livePhotoCallback.loadLivePhotoCover(coverImage)
            liveIconLayout.visibility = View.VISIBLE
            updateLiveIconState()
        }
    }

    /**
     * isLivePhoto true shows the live hint, live icon and volume button; false or a null bean
     * shows the closed icon and hint and hides the volume button.
     */
    private fun updateLiveIconState() {
        val liveState = ForumImagePreviewFragment.getImageObject((host as LivePhotoCallBack).fragment)
            .livePhotoStatusBean?.isLivePhoto == true

        if (liveState) {
            liveIcon.text = ResourceUtils.getString2(R.string.space_forum_live_photo_tv_hint)
            liveIconImage.setImageResource(
                com.vivo.space.imagepicker.picker.R.drawable.image_picker_preview_live_photo_icon
            )
            volumeImage.visibility = View.VISIBLE
        } else {
            liveIconImage.setImageResource(
                com.vivo.space.imagepicker.picker.R.drawable.image_picker_preview_live_photo_close_icon
            )
            liveIcon.text = ResourceUtils.getString2(R.string.space_forum_close_live_photo_tv_hint)
            volumeImage.visibility = View.GONE
        }
    }

    protected override fun onPrepareView() {}


    /**
     * The base controller's timer is not used here, so start and cancel only log.
     */
    override fun startUpdateProgressTimer2() {
        LogUtils.verbose(
            "ForumImagePreviewForPostLivePhotoController",
            " startUpdateProgressTimer() called, but do nothing"
        )
    }

    protected override fun updateProgress2() {}

    /**
     * When playback finishes, the switch is redrawn from the current live flag.
     */
    override fun onFinished() {
        updateLiveIconState()
    }

    /**
     * progress is used as the cover height in pixels, so 300 makes it 300 px tall; setLayoutParams
     * is needed for the new height to take effect.
     */
    override fun onProgressChanged(progress: Int) {
        coverImage.layoutParams.height = progress
        coverImage.setLayoutParams(coverImage.layoutParams)
    }

    override fun cancelUpdateProgressTimer2() {
        LogUtils.verbose(
            "ForumImagePreviewForPostLivePhotoController",
            " cancelUpdateProgressTimer() called, but do nothing"
        )
    }

    protected override fun onTapped() {}

    protected override fun onBrightnessGestureEnd() {}

    override fun onBufferingChanged(buffering: Int) {}

    protected override fun onScreenModeChanged(screenMode: Int) {}

    override fun onPlayStateChanged2(playState: Int) {
        LogUtils.verbose(
            "ForumImagePreviewForPostLivePhotoController",
            " onPlayStateChanged: " + playState + ", useLocalUrl: " + this.useLocalUrl
        )
        // Despite its name, this refers to the cover and is shown or hidden by state.
        var gone = coverImage
        when (playState) {
            2 -> {
                gone.visibility = View.GONE
            }

            3 -> {
                gone.visibility = View.GONE
            }

            // In state 7 the cover comes back and is reloaded; all other states except 2 and 3
            // leave it untouched.
            7 -> {
                gone.visibility = View.VISIBLE
                val livePhotoCallback =
                    host as LivePhotoCallBack
                livePhotoCallback.loadLivePhotoCover(gone)
                return
            }

            else -> return
        }
    }

    protected override fun onVolumeGestureEnd() {}

    companion object {

        /**
         * Mute state is read once from the shown image; muteLive 0 mutes the player and reports 1,
         * and any other value unmutes and reports 0, so the next tap flips only if the host stores
         * the reported value.
         */
        @JvmStatic
        fun toggleVolume(livePhotoPreviewCover: LivePhotoPreviewCover) {
            val shown = ForumImagePreviewFragment.getImageObject(
                (livePhotoPreviewCover.host as LivePhotoCallBack).fragment
            )
            val muteStateBefore = shown.livePhotoStatusBean?.muteLive
            val livePhotoCallback =
                livePhotoPreviewCover.host as LivePhotoCallBack
            val volumeImageView = livePhotoPreviewCover.volumeImage
            if (muteStateBefore == 0) {
                volumeImageView.setImageResource(R.drawable.space_forum_livephoto_volumn_close_icon)
                livePhotoCallback.onMuteChanged(1)
                livePhotoPreviewCover.player.mute()
            } else {
                volumeImageView.setImageResource(R.drawable.space_forum_livephoto_volumn_open_icon)
                livePhotoCallback.onMuteChanged(0)
                livePhotoPreviewCover.player.unmute()
            }
            LogUtils.d(
                "ForumImagePreviewForPostLivePhotoController",
                " mVivoSpaceVideoPlayer.currentState:" + livePhotoPreviewCover.player.currentState
            )
            val currentState = livePhotoPreviewCover.player.currentState
            // In player state 7 playback is restarted from cache so the new volume is heard.
            if (currentState == 7) {
                livePhotoPreviewCover.player.restartWithCache()
            }
        }

        /** A tap on the cover's live icon (ActionClickListener kind 1): the live photo is toggled. */
        @JvmStatic
        fun onCoverClick(livePhotoPreviewCover: LivePhotoPreviewCover) = toggleLivePhoto(livePhotoPreviewCover)

        /**
         * Reports the opposite of the current live flag, with a null bean counting as off and so
         * reporting true, then redraws from the flag read again.
         */
        @JvmStatic
        fun toggleLivePhoto(livePhotoPreviewCover: LivePhotoPreviewCover) {
            val livePhotoCallback =
                livePhotoPreviewCover.host as LivePhotoCallBack
            val llIsPhotoOpen =
                ForumImagePreviewFragment.getImageObject(livePhotoCallback.fragment)
                    .livePhotoStatusBean?.isLivePhoto == true
            if (llIsPhotoOpen) {
                livePhotoCallback.onLivePhotoFlagChanged(false)
            } else {
                livePhotoCallback.onLivePhotoFlagChanged(true)
            }
            livePhotoPreviewCover.updateLiveIconState()
        }
    }
}
