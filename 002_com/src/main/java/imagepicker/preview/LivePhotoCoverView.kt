/*
 * Overlay for a live photo preview that sits on a video player controller and shows a cover image,
 * a live toggle with title and icon, and a volume button. The selected, muted and enabled states
 * live in the LivePhotoCallback. Each toggle reads the state, acts on the VideoPlayer, asks the
 * callback to change the state, then reads it again to repaint. Construction inflates the layout
 * into this view, binds the child views, paints the icons from the current state, wires clicks and
 * has the callback load the cover. Screen mode changes hide or show the cover, and a tap asks the
 * callback to open full screen.
 */
package imagepicker.preview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.fenlalin.ActionClickListener
import app.media4.MediaUtils
import com.vivo.space.imagepicker.picker.R
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.videoplayer.VideoPlayer
import com.vivo.space.lib.videoplayer.VideoPlayerController

class LivePhotoCoverView @JvmOverloads constructor(context: Context?, player: VideoPlayer?, private val listener: LivePhotoCallback) : VideoPlayerController(context) {

    /**
     * The preview page behind the overlay: it keeps whether the live photo is selected (playing)
     * and muted, and acts on taps.
     */
    interface LivePhotoCallback {
        fun onLivePhotoSelectChanged()
        fun onMuteChanged()
        val isLivePhotoSelected: Boolean
        val isLivePhotoEnabled: Boolean
        val isMuted: Boolean
        fun openFullScreen()
        fun loadImage(imageView: ImageView)
    }

    /**
     * Root returned by inflating with attachToRoot true, which is this view itself, so hiding it
     * in init hides the whole overlay.
     */
    private val mContentView: View
    /**
     * Child views are nullable and every use goes through safe calls, so a layout without one of
     * them just skips that update.
     */
    private val mLiveIconLayout: View?
    private val mLiveIconTitle: TextView?
    private val mVolumeImg: ImageView?
    private val mLiveIcon: ImageView?
    private val coverImg: ImageView
    /**
     * The overlay takes no action on these player events.
     */
    override fun onPrepareView() {}
    override fun updateProgress2() {}
    override fun onBufferingChanged(bufferPercentage: Int) {}
    override fun onBrightnessGestureEnd() {}
    override fun onVolumeGestureEnd() {}
    override fun onPlayStateChanged2(playState: Int) {}
    /**
     * Modes other than 2, 3, 4 and 7 leave the cover as it was.
     */
    override fun onScreenModeChanged(screenMode: Int) {
        // The cover is hidden in modes 2 and 3 and shown again in modes 4 and 7
        when (screenMode) {
            2 -> coverImg.visibility = GONE
            3 -> coverImg.visibility = GONE
            4 -> coverImg.visibility = VISIBLE
            7 -> coverImg.visibility = VISIBLE
            else -> {}
        }
    }

    /**
     * Each non-negative margin is added to a dp16 base, and a negative value leaves that view
     * untouched. With leftTopMargin 20, the live icon gets left dp16 and top dp16 plus 20, and its
     * right and bottom become 0. The volume button gets right dp16, bottom dp16 plus
     * rightBottomMargin, and left and top 0.
     */
    fun setIconMargins(leftTopMargin: Int, rightBottomMargin: Int) {
        if (leftTopMargin >= 0 && mLiveIconLayout != null) {
            val layoutParams = mLiveIconLayout.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(MediaUtils.getPixelDimension(LibR.dimen.dp16, context), MediaUtils.getPixelDimension(LibR.dimen.dp16, context) + leftTopMargin, 0, 0)
            // Setting the params back is what makes the view lay out again with the new margins.
            mLiveIconLayout.layoutParams = layoutParams
        }
        if (rightBottomMargin >= 0 && mVolumeImg != null) {
            val layoutParams = mVolumeImg.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, 0, MediaUtils.getPixelDimension(LibR.dimen.dp16, context), MediaUtils.getPixelDimension(LibR.dimen.dp16, context) + rightBottomMargin)
            mVolumeImg.layoutParams = layoutParams
        }
    }

    override fun onTapped() {
        listener.openFullScreen()
    }

    /**
     * The title, icon and volume button follow listener.isLivePhotoSelected. The volume button is
     * hidden while live playback is off.
     */
    private fun updateLiveIcon() {
        // Title, icon and volume button visibility all come from this one read, so they stay
        // consistent with each other.
        val isPlaying = listener.isLivePhotoSelected
        if (isPlaying) {
            mLiveIconTitle?.text = MediaUtils.getString(R.string.image_picker_live_photo_title)
            mLiveIcon?.setImageResource(R.drawable.image_picker_preview_live_photo_icon)
            mVolumeImg?.visibility = VISIBLE
        } else {
            mLiveIconTitle?.text = MediaUtils.getString(R.string.image_picker_live_photo_lable_close)
            mLiveIcon?.setImageResource(R.drawable.image_picker_preview_live_photo_close_icon)
            mVolumeImg?.visibility = GONE
        }
    }

    companion object {
        @JvmStatic
        fun toggleLivePlayback(view: LivePhotoCoverView, mPlayer: VideoPlayer) {
            // updateLiveIcon runs after onLivePhotoSelectChanged, so it reads the updated state rather than
            // this value.
            val isPlaying = view.listener.isLivePhotoSelected
            // The branch uses the state before the toggle. Selected means playback is running, so
            // it is paused and the video surface hidden; otherwise the surface is shown first and
            // playback restarts.
            if (isPlaying) {
                mPlayer.pause3()
                mPlayer.textureView?.visibility = GONE
            } else {
                mPlayer.textureView?.visibility = VISIBLE
                mPlayer.restart()
            }
            view.listener.onLivePhotoSelectChanged()
            view.updateLiveIcon()
        }

        @JvmStatic
        fun toggleVolume(view: LivePhotoCoverView, mPlayer: VideoPlayer) {
            val isVolumeOn = !view.listener.isMuted
            // Volume on means this tap mutes and off means it unmutes. For example, isMuted false
            // leads to mute(), and once onMuteChanged reports muted the plain volume icon is
            // shown.
            if (isVolumeOn) {
                mPlayer.mute()
            } else {
                mPlayer.unmute()
            }
            view.listener.onMuteChanged()
            // The state is read again after onMuteChanged, so the icon shows the new state: the
            // open icon when volume is on.
            val isVolumeOpen = !view.listener.isMuted
            if (!isVolumeOpen) {
                view.mVolumeImg?.setImageResource(R.drawable.image_picker_preview_live_photo_volume_icon)
            } else {
                view.mVolumeImg?.setImageResource(R.drawable.image_picker_preview_live_photo_volume_open_icon)
            }
        }
    }

    /**
     * Views must be bound before updateLiveIcon and the icon setup below, which read them.
     */
    init {
        mContentView = LayoutInflater.from(context).inflate(R.layout.image_picker_preview_live_photo_cover_layout, this, true)
        mLiveIconLayout = findViewById(R.id.live_icon_layout)
        mLiveIconTitle = findViewById(R.id.live_icon_title)
        mVolumeImg = findViewById(R.id.volume_img)
        mLiveIcon = findViewById(R.id.live_icon)
        coverImg = findViewById(R.id.cover_img)
        updateLiveIcon()
        // The live icon toggles playback through the companion, using the player given to the
        // constructor.
        mLiveIconLayout?.setOnClickListener { toggleLivePlayback(this, player!!) }
        // The starting volume icon uses the same mapping as toggleVolume: not muted gives the open
        // icon.
        val isVolumeOn = !listener.isMuted
        if (isVolumeOn) {
            mVolumeImg?.setImageResource(R.drawable.image_picker_preview_live_photo_volume_open_icon)
        } else {
            mVolumeImg?.setImageResource(R.drawable.image_picker_preview_live_photo_volume_icon)
        }
        mVolumeImg?.setOnClickListener(ActionClickListener(this, 1, player))
        listener.loadImage(coverImg)
        // When live photos are not enabled the whole overlay is gone, though the views are still
        // bound and the cover still loaded.
        if (listener.isLivePhotoEnabled) {
            mContentView.visibility = VISIBLE
        } else {
            mContentView.visibility = GONE
        }
    }
}
