/*
 * Binds one forum post video to a RecyclerView row and, for a playable video, attaches an inline
 * player with its own controller. onBindData first sizes the player, the content image and the
 * check background from the video's height-to-width ratio. It then uses videoDto.status to choose
 * between an inline VideoPlayer (status 1) and a static cover with a check-status badge (statuses
 * 2 and 3). The anonymous controller is built only when the player's URL differs from the
 * entity's, so rebinding the same URL keeps the existing controller and playback. The companion
 * isSilent flag is shared by every holder and controller: binding reads it, and the mute button
 * and volume sync write it.
 */
package com.vivo.space.forum.widget

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.vivo.space.component.videoplayer.AbstractVideoPlayerController
import com.vivo.space.component.videoplayer.VideoPlayer
import com.vivo.space.component.videoplayer.VideoPlayerUtils
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder
import app.obveto.NetConnectUtil
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.post.ForumPostDetailActivity
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.video.ForumVideoHelper
import imageloader.ImageLoader
import com.vivo.vivospace_forum.R

/**
 * Row holder whose playEvent is injected by Factory; the three layout params edited in onBindData
 * are changed in place, so every binding overwrites both width and height of each view.
 */
class ForumPostDetailVideoViewHolder(itemView: View) :
    SmartRecyclerViewBaseViewHolder(itemView) {

    companion object {
        /**
         * Held on the companion and exposed as a static field, so one mute state is shared by all
         * rows; it starts true, so the first binding starts its player muted.
         */
        @JvmField
        public var isSilent = true
    }

    /**
     * Stays null only if the holder is built without Factory; every use goes through ?.let, so
     * null skips the activity callbacks.
     */
    var playEvent: VideoPlayEvent? = null
    val videoPlayer: VideoPlayer = itemView.findViewById(R.id.video_player)!!
    private val contentImage: ImageView = itemView.findViewById(R.id.content_image)!!
    private val checkStatus: ImageView = itemView.findViewById(R.id.check_status)!!
    private val checkBg: ImageView = itemView.findViewById(R.id.check_bg)!!

    /**
     * Picks a layout branch from the ratio, then a visibility and click branch from
     * videoDto.status; both run on every bind, because a recycled holder may carry state from
     * another post.
     */
    override fun onBindData(iType: Any?, position: Int) {
        // Any other type throws ClassCastException here; Factory.getDataClass declares
        // ForumPostVideoEntity as the type this holder binds.
        iType as ForumPostVideoEntity
        with(iType) {
            val width = videoDto.width
            val height = videoDto.height
            val videoLp = videoPlayer.layoutParams
            val contentImageLp = contentImage.layoutParams
            val checkBgLp = checkBg.layoutParams
            // Both non-portrait branches use this fixed height, and widths are scaled from it.
            val defaultH = ForumExtend.getDimen(R.dimen.dp254)
            if (width > 0 && height > 0) {
                // Float division keeps the fraction, for example 1080 / 1920f = 0.5625; integer
                // division would give 0 and every landscape video would fall into the next-but-one
                // branch.
                val raw = height/width.toFloat()
                when {
                    // Square videos (ratio exactly 1) also take this branch, so all three views
                    // get full width and the dp180 height.
                    raw >= 1 -> {//竖拍
                        with(videoLp) {
                            this.width = ViewGroup.LayoutParams.MATCH_PARENT
                            this.height = ForumExtend.getDimen(R.dimen.dp180)
                        }
                        with(contentImageLp) {
                            this.width = ViewGroup.LayoutParams.MATCH_PARENT
                            this.height = ForumExtend.getDimen(R.dimen.dp180)
                        }
                        with(checkBgLp) {
                            this.width = ViewGroup.LayoutParams.MATCH_PARENT
                            this.height = ForumExtend.getDimen(R.dimen.dp180)
                        }
                    }

                    // For example 400 × 1000 gives 0.4, and all three views get width defaultH *
                    // 0.5, half of their own height.
                    raw <= 0.5 -> {//超横
                        videoLp.height = defaultH
                        contentImageLp.height = defaultH
                        checkBgLp.height = defaultH
                        val realW = (defaultH * 0.5).toInt()
                        videoLp.width = realW
                        contentImageLp.width = realW
                        checkBgLp.width = realW
                    }

                    else -> {//普通比例
                        videoLp.height = defaultH
                        contentImageLp.height = defaultH
                        checkBgLp.height = defaultH
                        // The video width follows the ratio: with 1080 × 1920 and a defaultH of
                        // 700 px, realW = (700 * 0.5625).toInt() = 393.
                        val realW = (defaultH * raw).toInt()
                        videoLp.width = realW
                        // The content image and the check background always get half of defaultH
                        // here, whatever the ratio, while only the player uses realW.
                        val lpW = (defaultH * 0.5).toInt()
                        checkBgLp.width = lpW
                        contentImageLp.width = lpW
                    }
                }
            } else {//兜底
                // Reached when either dimension is zero or negative, which also keeps the division
                // above from running on a zero width.
                with(videoLp) {
                    this.width = ViewGroup.LayoutParams.MATCH_PARENT
                    this.height = ForumExtend.getDimen(R.dimen.dp180)
                }
                with(contentImageLp) {
                    this.width = ViewGroup.LayoutParams.MATCH_PARENT
                    this.height = ForumExtend.getDimen(R.dimen.dp180)
                }
                with(checkBgLp) {
                    this.width = ViewGroup.LayoutParams.MATCH_PARENT
                    this.height = ForumExtend.getDimen(R.dimen.dp180)
                }
            }
            if (videoDto.status == 1) {
                videoPlayer.visibility = View.VISIBLE
                checkStatus.visibility = View.GONE
                checkBg.visibility = View.GONE
                contentImage.visibility = View.GONE
                // Removes a preview click listener left by an earlier status 2 or 3 binding of
                // this recycled row, so taps go to the player and controller instead.
                itemView.setOnClickListener(null)
                videoPlayer.looping = false
                videoPlayer.enableGravityRotation()
                videoPlayer.setupPlayerConfig()
                // The player receives 18 as its swipe-seek threshold; the player decides how it
                // uses the value.
                videoPlayer.swipeSeekThreshold = 18f
                // startMuted is only ever set to true here, never reset, so an unmuted global
                // state leaves the player's previous startMuted value in place.
                if (isSilent) {
                    videoPlayer.startMuted = true
                }
                // setUp and the new controller run only on a URL change; rebinding the same video
                // skips them, so the running controller and its listeners stay.
                if (videoPlayer.url != videoUrl) {
                    videoPlayer.setUp(videoUrl, null)
                    val posterUrl = videoDto.coverUrl
                    // Locals are captured because inside the object expression an unqualified this
                    // means the controller, and holder gives its lambdas a fixed reference to this
                    // row.
                    val tid = tid
                    val holder = this@ForumPostDetailVideoViewHolder
                    val vpCtrl = object : AbstractVideoPlayerController(context) {

                        // Kotlin runs initializers and init blocks in declaration order, so this
                        // inflation must come before the findViewById properties below or they
                        // would find nothing and the !! would throw.
                        init {
                            LayoutInflater.from(context)
                                .inflate(R.layout.space_forum_post_detail_video_controller_layout, this, true)
                        }

                        private val playInNetErr: ImageView = findViewById(R.id.play_in_net_err)!!
                        private val netErrorLayout: ViewGroup = findViewById(R.id.net_error_layout)!!
                        private val loadingLayout: ViewGroup = findViewById(R.id.loading)!!
                        private val coverImage: ImageView = findViewById(R.id.image)!!
                        private val startButton: ImageView = findViewById(R.id.start)!!
                        private val positionText: TextView = findViewById(R.id.position)!!
                        private val silentButton: ImageView = findViewById(R.id.silent)!!

                        init {
                            // After the settings screen is opened, isAdPlaying resets the overlay
                            // to the cover and start-button state and stops the progress timer.
                            playInNetErr.setOnClickListener {
                                NetConnectUtil.openNetworkSettings(context)
                                isAdPlaying()
                            }
                            // The start button opens the preview screen for this post instead of
                            // starting inline playback, as a single tap does too.
                            startButton.setOnClickListener { holder.openVideoPreview(tid) }
                            silentButton.setOnClickListener {
                                // Flips the shared flag and then applies it to this row's player,
                                // so rows bound later start with the same mute state.
                                isSilent = !isSilent
                                updateSilentIcon(isSilent)
                            }
                            // With no cover URL, the coverImage keeps whatever the inflated layout
                            // gives it.
                            if (posterUrl != null) {
                                ImageLoader.getInstance()
                                    .loadImage(holder.context, posterUrl, coverImage,
                                        R.drawable.space_lib_default_pingpai,
                                        R.drawable.space_lib_default_pingpai)
                            }
                            // Runs before setController; the row's player takes the mute state
                            // at once.
                            updateSilentIcon(isSilent)
                            // Keeps the controller from taking focus inside the list.
                            isFocusable = false
                            isFocusableInTouchMode = false
                            clearFocus()
                        }

                        //显示网络错误提示
                        private fun showNetworkError() {
                            // Pausing first stops playback before the error overlay replaces the
                            // loading and start views.
                            holder.videoPlayer.pause()
                            loadingLayout.visibility = View.GONE
                            startButton.visibility = View.GONE
                            netErrorLayout.visibility = View.VISIBLE
                        }

                        // Reacts to the status codes the player reports; the paused-like checks in
                        // cases 1 and 3 only decide whether the start button reappears, and codes
                        // not listed do nothing.
                        override fun onPlayStateChanged2(netStatus: Int) {
                            when (netStatus) {
                                -1 -> {
                                    // For -1 a video that is already playing keeps going, with
                                    // only the spinner hidden and a toast shown; any other state
                                    // gets the full error overlay.
                                    if (holder.videoPlayer.isPlaying()) {
                                        loadingLayout.visibility = View.GONE
                                        ForumExtend.showToast(ForumExtend.getString(R.string.space_lib_msg_network_error))
                                    } else {
                                        showNetworkError()
                                    }
                                }

                                // Shows the start button for paused, buffering-paused, completed
                                // or idle players; a playing one keeps its current overlay.
                                1 -> {
                                    run {
                                        netErrorLayout.visibility = View.GONE
                                        when {
                                            holder.videoPlayer.isPaused() -> {
                                                startButton.visibility = View.VISIBLE
                                            }
                                            holder.videoPlayer.isBufferingPaused -> {
                                                startButton.visibility = View.VISIBLE
                                            }
                                            holder.videoPlayer.isCompleted() -> {
                                                startButton.visibility = View.VISIBLE
                                            }
                                            holder.videoPlayer.isIdle() -> {
                                                startButton.visibility = View.VISIBLE
                                            }
                                            else -> {}
                                        }
                                        // Runs whichever branch matched above; the VideoPlayEvent
                                        // given to Factory must be a ForumPostDetailActivity or
                                        // this cast throws.
                                        holder.playEvent?.let { (it as ForumPostDetailActivity).markVideoAutoPaused() }
                                    }
                                }
                                // The toast appears only if playback is active or about to start,
                                // but the pause and the reset of the overlay happen in every case.
                                2 -> {
                                    if (holder.videoPlayer.isPlaying() ||
                                        holder.videoPlayer.isBufferingPlaying ||
                                        holder.videoPlayer.isPreparing() ||
                                        holder.videoPlayer.isPrepared) {
                                        ForumExtend.showToast(ForumExtend.getString(R.string.space_forum_video_confirm_flow_hint))
                                    }
                                    holder.videoPlayer.pause()
                                    startButton.visibility = View.VISIBLE
                                    loadingLayout.visibility = View.GONE
                                    netErrorLayout.visibility = View.GONE
                                }
                                3 -> {
                                    run {
                                        netErrorLayout.visibility = View.GONE
                                        // the play hint is shown only once
                                        if (!ForumVideoHelper.hasShownVCardPlayHint) {
                                            ForumExtend.showToast(ForumExtend.getString(R.string.space_forum_video_preview_vcard_play_hint))
                                            // The flag lives on ForumVideoHelper, so once set, no
                                            // other row shows the hint either.
                                            ForumVideoHelper.hasShownVCardPlayHint = true
                                        }
                                        when {
                                            holder.videoPlayer.isPaused() -> {
                                                startButton.visibility = View.VISIBLE
                                            }
                                            holder.videoPlayer.isBufferingPaused -> {
                                                startButton.visibility = View.VISIBLE
                                            }
                                            holder.videoPlayer.isCompleted() -> {
                                                startButton.visibility = View.VISIBLE
                                            }
                                            else -> {}
                                        }
                                        holder.playEvent?.let { (it as ForumPostDetailActivity).markVideoAutoPaused() }
                                    }
                                }
                                // Like case 2, but an idle player also gets the toast, and then
                                // the same pause and overlay reset follow.
                                4 -> {
                                    when {
                                        holder.videoPlayer.isPlaying() ||
                                            holder.videoPlayer.isBufferingPlaying ||
                                            holder.videoPlayer.isPreparing() ||
                                            holder.videoPlayer.isPrepared -> {
                                            ForumExtend.showToast(ForumExtend.getString(R.string.space_forum_video_confirm_flow_hint))
                                        }
                                        holder.videoPlayer.isIdle() -> {
                                            ForumExtend.showToast(ForumExtend.getString(R.string.space_forum_video_confirm_flow_hint))
                                        }
                                    }
                                    holder.videoPlayer.pause()
                                    startButton.visibility = View.VISIBLE
                                    loadingLayout.visibility = View.GONE
                                    netErrorLayout.visibility = View.GONE
                                }
                                else -> {}
                            }
                        }

                        override fun onNetworkChanged(playMode: Int) {

                        }

                        override fun onPlayerReady() {
                            // Tells the activity, through the same cast as above, that this row's
                            // player is ready.
                            holder.playEvent?.let { (it as ForumPostDetailActivity).setVideoResumePending() }
                        }

                        override fun onSingleTap() {
                            // A tap anywhere on the controller opens the same preview route as the
                            // start button.
                            holder.openVideoPreview(tid)
                        }

                        override fun onSeekProgressChanged(
                            duration: Long,
                            newPositionProgress: Int
                        ) {
                        }

                        override fun onVolumeChanged(newVolumeProgress: Int) {
                        }

                        override fun onBrightnessChanged(newBrightnessProgress: Int) {
                        }

                        override fun isAdPlaying() {
                            // Returns the overlay to its pre-play look: cover and start button
                            // shown, loading, error and position text hidden, and no more progress
                            // updates.
                            loadingLayout.visibility = View.GONE
                            netErrorLayout.visibility = View.GONE
                            coverImage.visibility = View.VISIBLE
                            startButton.visibility = View.VISIBLE
                            positionText.visibility = View.GONE
                            cancelUpdateProgressTimer();
                        }

                        override fun onProgressUpdate() {
                            // Shows the remaining time: a duration of 60000 at position 15000
                            // shows formatTime(45000).
                            val duration = holder.videoPlayer.duration
                            // remaining play time
                            positionText.text = VideoPlayerUtils.formatTime(duration - holder.videoPlayer.currentPosition)
                        }

                        override fun onSeekComplete() {
                        }

                        override fun onGestureEnd() {
                        }

                        override fun endVolumeAdjust() {
                        }

                        override fun endBrightnessAdjust() {
                        }

                        override fun onStateSyncHook(curVolume: Int) {
                            // Syncs only while the player is playing, buffering or preparing, so a
                            // volume reading from a stopped player does not change the shared
                            // flag; any volume of 0 or below counts as silent.
                            if (holder.videoPlayer.isPlaying() ||
                                holder.videoPlayer.isBufferingPlaying ||
                                holder.videoPlayer.isPreparing()) {
                                isSilent = curVolume <= 0
                                updateSilentIcon(isSilent)
                            }
                        }

                        // Sets both the icon and the player's real audio, so each call both mutes
                        // or unmutes and redraws the button.
                        fun updateSilentIcon(isSilent: Boolean) {
                            if (!isSilent) {
                                silentButton.setImageResource(R.drawable.space_forum_post_detail_video_no_silent_icon)
                                holder.videoPlayer.unMute()
                            } else {
                                silentButton.setImageResource(R.drawable.space_forum_video_silent_icon)
                                holder.videoPlayer.mute()
                            }
                        }

                        override fun togglePlayPause() {
                        }

                        // Despite its name, this receives player state codes: 1 shows loading, 3
                        // shows the playing overlay and starts the timer, and -1 and 7 stop the
                        // timer.
                        override fun onOrientationChanged(playState: Int) {
                            // a network type of -1 means no network
                            when (playState) {
                                1 -> {
                                    startButton.visibility = View.GONE
                                    loadingLayout.visibility = View.VISIBLE
                                }
                                3 -> {
                                    // Re-applies the shared flag as playback starts, which picks
                                    // up a mute toggle made in another row since this one was
                                    // bound.
                                    updateSilentIcon(isSilent)
                                    loadingLayout.visibility = View.GONE
                                    coverImage.visibility = View.GONE
                                    startButton.visibility = View.GONE
                                    netErrorLayout.visibility = View.GONE
                                    positionText.visibility = View.VISIBLE
                                    startUpdateProgressTimer()
                                }
                                6 -> {
                                    if (getNetworkType() == -1) {
                                        showNetworkError()
                                    }
                                }
                                -1 -> {
                                    if (getNetworkType() == -1) {
                                        showNetworkError()
                                    }
                                    cancelUpdateProgressTimer()
                                }
                                4 -> {
                                    if (getNetworkType() == -1) {
                                        showNetworkError()
                                        // The early return leaves the loading and start views as
                                        // showNetworkError set them.
                                        return
                                    }
                                    loadingLayout.visibility = View.GONE
                                    startButton.visibility = View.VISIBLE
                                }
                                5 -> {
                                    updateSilentIcon(isSilent)
                                    if (getNetworkType() == -1) {
                                        showNetworkError()
                                    }
                                }
                                7 -> {
                                    cancelUpdateProgressTimer()
                                }
                                else -> {
                                }
                            }
                        }
                    }
                    // The controller drives the row's videoPlayer it is attached to here.
                    videoPlayer.controller = vpCtrl
                    // The listener is added only on a URL change, together with the new
                    // controller, and receives this holder.
                    videoPlayer.viewTreeObserver.addOnGlobalLayoutListener(VideoPlayerGlobalLayoutListener(holder))
                }
            } else {
                // Any status other than 1 hides the inline player; only statuses 2 and 3 set up
                // the cover and badge below, and other values change nothing else.
                videoPlayer.visibility = View.GONE
                when (videoDto.status) {
                    2 -> {
                        // Statuses 2 and 3 differ only in which badge drawable goes into
                        // checkStatus.
                        checkStatus.setImageResource(R.drawable.space_forum_video_illegal_no_pass)
                        contentImage.visibility = View.VISIBLE
                        checkStatus.visibility = View.VISIBLE
                        checkBg.visibility = View.VISIBLE
                        // isEmpty treats both null and "" as missing, so no load is attempted and
                        // the image keeps its previous content.
                        if (!TextUtils.isEmpty(videoDto.coverUrl)) {
                            ImageLoader.getInstance()
                                .loadImage(context, videoDto.coverUrl, contentImage,
                                    R.drawable.space_lib_default_pingpai,
                                    R.drawable.space_lib_default_pingpai)
                        }
                        if (!TextUtils.isEmpty(videoUrl)) {
                            // The whole row opens the preview by tid, but only when a video URL
                            // exists; otherwise any listener from an earlier binding stays.
                            itemView.setOnClickListener {
                                ARouter.getInstance().build("/forum/videoPreview").withString("tid", tid).navigation()
                            }
                        }
                    }
                    3 -> {
                        checkStatus.setImageResource(R.drawable.space_forum_video_illegal_checking)
                        contentImage.visibility = View.VISIBLE
                        checkStatus.visibility = View.VISIBLE
                        checkBg.visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(videoDto.coverUrl)) {
                            ImageLoader.getInstance()
                                .loadImage(context, videoDto.coverUrl, contentImage,
                                    R.drawable.space_lib_default_pingpai,
                                    R.drawable.space_lib_default_pingpai)
                        }
                        if (!TextUtils.isEmpty(videoUrl)) {
                            itemView.setOnClickListener {
                                ARouter.getInstance().build("/forum/videoPreview").withString("tid", tid).navigation()
                            }
                        }
                    }
                }
            }
        }
    }

    fun openVideoPreview(tid: String) {
        // Routes to /forum/videoPreview with the post's tid; the start button and a tap on the
        // controller both come here.
        ARouter.getInstance().build("/forum/videoPreview").withString("tid", tid).navigation()
    }

    /**
     * Builds holders from the video row layout and hands each one the VideoPlayEvent it was
     * created with.
     */
    class Factory(private val iVideoPlayEvent: VideoPlayEvent) :
        SmartRecyclerViewBaseViewHolder.ViewHolderFactory {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmartRecyclerViewBaseViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.space_forum_post_detail_video_itemview, parent, false)
            val holder = ForumPostDetailVideoViewHolder(itemView)
            // Every holder from this factory shares one event object, which the controller later
            // casts to ForumPostDetailActivity.
            holder.playEvent = iVideoPlayEvent
            return holder
        }

        override fun getDataClass(): Class<*> {
            // Declares ForumPostVideoEntity as the data type this factory's holders bind, matching
            // the cast in onBindData.
            return ForumPostVideoEntity::class.java
        }
    }

    /**
     * Row data: videoDto supplies size, status and cover, a null videoUrl never matches a set
     * player URL, and tid keys the preview route.
     */
    data class ForumPostVideoEntity(
        val videoDto: ForumPostDetailServerBean.DataBean.VideoDtosBean,
        val videoUrl: String?,
        val tid: String
    )

    /**
     * Has no members; holders only pass it around, and the controller casts it to the activity
     * type before using it.
     */
    interface VideoPlayEvent
}
