/*
 * Overlays a live photo on the post detail page with a cover image, a top-left auto-play switch
 * (an icon and a label) and a volume button. Auto-play, the mute value, the cover URL and the
 * position come from the VideoCoverCallback listener. The silent flag is read from the hosting
 * context through ILivePhotoSilentListener, and defaults to silent when the context does not
 * implement it. Play-state callbacks show or hide the cover, and progress callbacks resize it.
 * Click handlers go through static companion functions, which call back into the instance.
 */
package com.vivo.space.forum.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.vivo.space.forum.R
import com.vivo.space.forum.share.activity.ForumPostPreviewActivity
import com.vivo.space.lib.R as LibR
import com.vivo.space.lib.utils.ContextUtils
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceTextView
import forum.delegate.VideoCoverCallback
import app.dimen.ResourceUtils

/**
 * 论坛帖子详情-实况照片-封面图+控件视图
 */
class ForumPostDetailShowLivePhotoController @JvmOverloads constructor(
    context: Context,
    listener: VideoCoverCallback
) : AbsLivePhotoController(context, listener) {

    /**
     * These lazy lookups resolve on first use. In init, that happens after the inflate call, so
     * findViewById finds the inflated children.
     */
    private val coverImg by lazy {
        findViewById<SpaceImageView>(R.id.cover_img)
    }
    private val volumeImg by lazy {
        findViewById<SpaceImageView>(R.id.volumn_img)
    }
    private val controllerLayout by lazy {
        findViewById<ViewGroup>(R.id.control_layout)
    }
    private val livePhotoIcon by lazy {
        findViewById<SpaceImageView>(R.id.live_photo_icon)
    }
    private val livePhotoTv by lazy {
        findViewById<SpaceTextView>(R.id.live_photo_tv)
    }

    companion object {
        /** The volume button, as the shared Java click listener calls it. */
        @JvmStatic
        fun onVolumeClick(this_: ForumPostDetailShowLivePhotoController, context: Context) = this_.onVolumeClick(context)

        /**
         * On the preview activity the switch is inert. Elsewhere it flips auto-play and refreshes
         * the icon, the label and volume visibility. Example: auto-play true becomes false, which
         * shows the closed icon and hides the volume button.
         */
        @JvmStatic
        fun onLeftTopClick(context: Context, listener: VideoCoverCallback, this_: ForumPostDetailShowLivePhotoController) {
            if (context is ForumPostPreviewActivity) {
                LogUtils.i(TAG, "onClick leftTopController, context is ForumPostPreviewActivity, do nothing")
                return
            }
            listener.setAutoPlay(!listener.isAutoPlay())
            this_.setLeftTopControllerStatus()
        }

        private const val TAG = "ForumPostDetailShowLivePhotoController"
    }

    init {
        // Inflating first is required, because every lazy view used below resolves against these
        // children.
        LayoutInflater.from(context).inflate(R.layout.space_forum_live_photo_detail_sub_banner_layout, this, true)
        controllerLayout.setOnClickListener {
            onLeftTopClick(
                context,
                listener,
                this
            )
        }
        // With auto-play on, neither the status nor the cover is set here. They wait for
        // onFinished or for play-state callbacks.
        if (!listener.isAutoPlay()) {
            setLeftTopControllerStatus()
            showCoverImage()
        }
        LogUtils.i(TAG, "liveMuteValue: ${listener.getLiveMuteValue()}")

        // Without the interface the page is treated as silent, so the closed-volume icon shows.
        val silentFlag = if (getContext() is ILivePhotoSilentListener) {
            (getContext() as ILivePhotoSilentListener).isLivePhotoSilent()
        } else {
            LogUtils.e(TAG, "page is not ILivePhotoSilentListener, use default silent")
            true
        }
        if (silentFlag) {
            volumeImg.setImageResource(R.drawable.space_forum_livephoto_volumn_close_icon)
        } else {
            volumeImg.setImageResource(R.drawable.space_forum_livephoto_volumn_open_icon)
        }
        volumeImg.setOnClickListener {
            onVolumeClick(
                context
            )
        }
    }

    /**
     * Toggles the mute state. It reads the current silent flag, writes its opposite to the page,
     * mutes or unmutes the base player and swaps the icon. The log prints the new state, which is
     * !silentFlag.
     */
    private fun onVolumeClick(context: Context) {
        val silentFlag = if (getContext() is ILivePhotoSilentListener) {
            (getContext() as ILivePhotoSilentListener).isLivePhotoSilent()
        } else {
            LogUtils.e(TAG, "page is not ILivePhotoSilentListener, use default silent")
            true
        }
        if (silentFlag) {
            volumeImg.setImageResource(R.drawable.space_forum_livephoto_volumn_open_icon)
            (context as? ILivePhotoSilentListener)?.setLivePhotoSilent(false)
            player.unmute()
        } else {
            volumeImg.setImageResource(R.drawable.space_forum_livephoto_volumn_close_icon)
            (context as? ILivePhotoSilentListener)?.setLivePhotoSilent(true)
            player.mute()
        }
        LogUtils.i(TAG, "onClick volumeIv, silentFlag: ${!silentFlag}")
    }

    /**
     * The volume button is visible only when auto-play is on and getLiveMuteValue() is exactly 0.
     * Any other value, or auto-play off, hides it.
     */
    private fun setLeftTopControllerStatus() {
        val autoPlayFlag = listener.isAutoPlay()
        LogUtils.i(TAG, "setLeftTopControllerStatus, autoPlayFlag: $autoPlayFlag listener.getLiveMuteValue()\uff1a${listener.getLiveMuteValue()}")
        if (autoPlayFlag) {
            livePhotoIcon.setImageDrawable(ResourceUtils.getDrawable3(R.drawable.space_forum_live_photo_icon))
            livePhotoTv.text = ResourceUtils.getString2(R.string.space_forum_live_photo_tv_hint)
            if (listener.getLiveMuteValue() == 0) {
                volumeImg.visibility = View.VISIBLE
            } else {
                volumeImg.visibility = View.GONE
            }
        } else {
            livePhotoIcon.setImageDrawable(ResourceUtils.getDrawable3(R.drawable.space_forum_live_close_photo_icon))
            livePhotoTv.text = ResourceUtils.getString2(R.string.space_forum_close_live_photo_tv_hint)
            volumeImg.visibility = View.GONE
        }
    }

    private fun loadCover() = Glide.with(context).load(listener.getCoverUrl()).into(coverImg)

    /**
     * Visibility is set at once, but the image loads only if ContextUtils.runIfAlive runs the
     * block for this context.
     */
    private fun showCoverImage() {
        coverImg.visibility = View.VISIBLE
        ContextUtils.runIfAlive(context) { loadCover() }
    }

    /**
     * Repeats init's status and volume-icon setup, so a mute or auto-play change made while
     * playing is reflected here. Re-setting the click listener replaces the earlier one.
     */
    override fun onFinished() {
        setLeftTopControllerStatus()
        val silentFlag = if (getContext() is ILivePhotoSilentListener) {
            (getContext() as ILivePhotoSilentListener).isLivePhotoSilent()
        } else {
            LogUtils.e(TAG, "page is not ILivePhotoSilentListener, use default silent")
            true
        }
        if (silentFlag) {
            volumeImg.setImageResource(R.drawable.space_forum_livephoto_volumn_close_icon)
        } else {
            volumeImg.setImageResource(R.drawable.space_forum_livephoto_volumn_open_icon)
        }
        volumeImg.setOnClickListener {
            onVolumeClick(
                context
            )
        }
    }

    /**
     * t becomes the cover's pixel height. Reassigning layoutParams to itself makes the view take
     * the new height through a fresh layout pass.
     */
    override fun onProgressChanged(t: Int) {
        LogUtils.i(TAG, "heightParams: $t   ${this.getHeight()}")
        coverImg.apply {
            layoutParams.height = t
            layoutParams = layoutParams
        }
    }

    /**
     * The background is reset to transparent on every state change, and only an error (-1) in day
     * mode paints it white. States -1, 0, 4 and 7 show the cover, 2 and 3 hide it, and any other
     * value leaves it unchanged.
     */
    override fun onPlayStateChanged2(t: Int) {
        LogUtils.i(TAG, "position: ${listener.getPosition()} onPlayStateChanged:$t")
        setBackgroundColor(ResourceUtils.getColor2(LibR.color.transparent))
        when (t) {
            -1 -> {
                LogUtils.e(TAG, "play livePhoto error")
                if (!ContextUtils.isNightMode(context)) {
                    setBackgroundColor(ResourceUtils.getColor2(LibR.color.white))
                }
                showCoverImage()
            }

            0 -> showCoverImage()

            2 -> coverImg.visibility = View.GONE

            3 -> coverImg.visibility = View.GONE

            4 -> showCoverImage()

            7 -> showCoverImage()
        }
    }

    /**
     * Implemented by the hosting page, so every controller on the same page reads and writes one
     * shared silent flag.
     */
    interface ILivePhotoSilentListener {
        /**
         * 获取当前帖子实况照片是否为静音状态
         */
        fun isLivePhotoSilent(): Boolean

        /**
         * 设置当前帖子实况照片是否为静音状态
         */
        fun setLivePhotoSilent(silent: Boolean)

        fun isForeground(): Boolean

        fun setForeground(b: Boolean)

        /**
         * Whether the page's live photos play by themselves; the controller's top-left switch
         * flips it.
         */
        fun isAutoPlay(): Boolean

        fun setAutoPlay(autoPlay: Boolean)
    }

    interface ILivePhotoListener {
        fun isAutoPlay(): Boolean

        fun setAutoPlay(autoPlay: Boolean)

        fun getLiveMuteValue(): Int

        fun getCoverUrl(): String?

        fun getPosition(): Int
    }
}
