/*
 * Drives the overlay of a forum video preview player by inflating its layout, wiring click and
 * seek listeners, and switching the cover, play button, loading spinner, network-error, flow-hint
 * and vcard layouts as the base controller reports changes. The base class calls
 * onPlayStateChanged2 with a network status, onOrientationChanged with a play state and
 * onNetworkChanged with a play mode of 10 or 11, and each rewrites visibility from the inherited
 * player's state. Hint layouts pause playback until the user confirms, and each confirmation is
 * stored per url in the shared confirmedUrls map, so later status changes call
 * allowMobileNetworkPlay for that url instead of pausing again. Two seek bars, portrait and
 * full-screen, both follow onProgressUpdate, and isSeeking decides how each looks. The full-screen
 * controls hide through hideTimer and come back on a single tap.
 */
package com.vivo.space.forum.video

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.alibaba.android.arouter.launcher.ARouter
import com.vivo.space.component.videoplayer.AbstractVideoPlayerController
import com.vivo.space.component.videoplayer.VideoTimeUtils
import app.obveto.NetConnectUtil
import com.vivo.space.forum.activity.ForumVideoPreViewActivity
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.screen.ScreenUtils
import com.vivo.space.lib.vcard.VcardHelper
import com.vivo.space.lib.vcard.VcardSp
import com.vivo.vivospace_forum.R
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.HashMap
import kotlin.jvm.JvmField

/**
 * Extends the base player controller, and the inherited player and networkType are read directly,
 * so most methods assume player is already set; only isAdPlaying checks it for null.
 */
class ForumVideoPreviewController(context: Context) :
    AbstractVideoPlayerController(context) {

    /**
     * Must stay before the findViewById fields: Kotlin runs initializers in declaration order, so
     * without the inflated layout those lookups return null and their !! throws
     * NullPointerException.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.space_forum_video_detail_controller_layout, this, true)
    }

    /**
     * Kept so onNetworkChanged can cast it to Activity when entering or leaving full screen; a
     * non-Activity context makes that cast throw ClassCastException.
     */
    private val context2 = context

    /**
     * Whether the full-screen controls are meant to be shown; onSingleTap flips it and hideTimer's
     * onFinish clears it.
     */
    var controlsFlag = true

    // Hides the full-screen controls three seconds after they were shown.
    val hideTimer: CountDownTimer = object : CountDownTimer(
        (3 * 1000).toLong(),
        (3 * 1000).toLong()
    ) {
        // The interval equals the total time, so only onFinish does any work.
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            controlsFlag = false
            setControlsVisible(controlsFlag)
        }
    }

    /**
     * All views below are required by the layout; a missing id fails construction through !!.
     */
    private val topBg: View = findViewById(R.id.top_bg)!!
    private var vcardNotFreeLayout: ViewGroup = findViewById(R.id.vcard_not_free_layout)!!
    private val playTv: ImageView = findViewById(R.id.play_tv)!!
    private val playInVcardNotFree: ImageView = findViewById(R.id.play_in_vcard_not_free)!!
    private val wantVcardTv: ImageView = findViewById(R.id.want_vcard_tv)!!
    private var flowHintLayout: ViewGroup = findViewById(R.id.flow_hint_layout)!!
    private val playInNetErr: ImageView = findViewById(R.id.play_in_net_err)!!
    private val netErrorLayout: ViewGroup = findViewById(R.id.net_error_layout)!!
    private val coverView: ImageView = findViewById(R.id.cover)!!
    private val restartOrPause: ImageView = findViewById(R.id.restart_or_pause)!!
    private val backButton: ImageView = findViewById(R.id.back)!!
    private val portraitController: ViewGroup = findViewById(R.id.portrait_controller)!!
    private val fullScreenController: ViewGroup = findViewById(R.id.full_screen_controller)!!
    val seekBar: SeekBar = findViewById(R.id.seek)!!
    val fullScreenSeekBar: SeekBar = findViewById(R.id.seek_in_full_screen)!!
    private val positionText: TextView = findViewById(R.id.position)!!
    private val durationText: TextView = findViewById(R.id.duration)!!
    private val progressStart: ImageView = findViewById(R.id.progress_start)!!
    private val loadingLayout: ViewGroup = findViewById(R.id.loading)!!
    val fullScreenDurText: TextView = findViewById(R.id.update_dur_in_full_screen)!!
    val fullScreenPosText: TextView = findViewById(R.id.update_pos_in_full_screen)!!
    val updatePosText: TextView = findViewById(R.id.update_pos)!!
    val updateDurText: TextView = findViewById(R.id.update_dur)!!
    val updateLayout: Group = findViewById(R.id.update_layout)!!
    val fullScreenUpdateLayout: Group = findViewById(R.id.update_layout_in_full_screen)!!
    private val flowHintText: TextView = findViewById(R.id.flow_hint_tv)!!
    private val flowHintText1: TextView = findViewById(R.id.flow_hint_tv1)!!
    /**
     * True from a touch on either seek bar until two seconds after release, and it decides whether
     * onProgressChanged draws the enlarged bar with a thumb or the thin bar without one.
     */
    var isSeeking = false

    /**
     * Has no members of its own; every use casts it to ForumVideoPreViewActivity, so any other
     * implementation would throw ClassCastException there.
     */
    var callback: PlayerCallback? = null

    init {
        // Flags 0, 1, 3, 4 and 5 get the controller itself and flag 2 gets the Context, matching
        // the cast each flag's branch in ControlClickListener performs.
        playInVcardNotFree.setOnClickListener(ControlClickListener(0, this))
        playTv.setOnClickListener(
            ControlClickListener(
                1,
                this
            )
        )
        wantVcardTv.setOnClickListener(ControlClickListener(2, context))
        // Opens the system network settings and then resets the overlay through isAdPlaying, which
        // hides the error layout and cancels the progress timer.
        playInNetErr.setOnClickListener {
            NetConnectUtil.openNetworkSettings(context)
            isAdPlaying()
        }
        restartOrPause.setOnClickListener(ControlClickListener(3, this))
        backButton.setOnClickListener(ControlClickListener(4, this))
        progressStart.setOnClickListener(ControlClickListener(5, this))
        // onProgressChanged runs for user drags and also when onProgressUpdate sets progress, so
        // the labels and bar style are refreshed on every timer tick too.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val duration = player.duration
                // Integer math on the current duration: duration 90500 at progress 33 gives 90500
                // * 33 / 100 = 29865.
                val newPosition = duration * seekBar.progress / 100
                updatePosText.text = VideoTimeUtils.formatDuration(newPosition)
                updateDurText.text = VideoTimeUtils.formatDuration(duration)
                // While seeking the bar gets the thumb and dp3 height; otherwise the thumb is
                // removed and the height drops to dp2, and both the minimum height and the layout
                // height are set so the change takes effect.
                if (isSeeking) {
                    this@ForumVideoPreviewController.seekBar.thumb =
                            ForumExtend.getDrawable(R.drawable.space_forum_video_preview_seekbar_thumb)
                    this@ForumVideoPreviewController.seekBar.minimumHeight =
                            ForumExtend.getDimensionPixelSize(R.dimen.dp3)
                    ForumExtend.setViewHeight(
                        ForumExtend.getDimensionPixelSize(R.dimen.dp3),
                        this@ForumVideoPreviewController.seekBar
                    )
                    this@ForumVideoPreviewController.seekBar.isSelected = true
                } else {
                    this@ForumVideoPreviewController.seekBar.thumb = null
                    this@ForumVideoPreviewController.seekBar.minimumHeight =
                            ForumExtend.getDimensionPixelSize(R.dimen.dp2)
                    ForumExtend.setViewHeight(
                        ForumExtend.getDimensionPixelSize(R.dimen.dp2),
                        this@ForumVideoPreviewController.seekBar
                    )
                    this@ForumVideoPreviewController.seekBar.isSelected = false
                }
            }

            // Stops progress ticks so they do not move the thumb under the finger, and shows the
            // position/duration readout.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                cancelUpdateProgressTimer()
                updateLayout.visibility = View.VISIBLE
                // Tells the activity the controller is active for the duration of the drag;
                // onStopTrackingTouch sets it back to false.
                callback?.let { (it as ForumVideoPreViewActivity).setControllerActive(true) }
                isSeeking = true
            }

            // Seeks to the chosen fraction of the duration, resumes progress ticks and hides the
            // readout.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val duration = player.duration
                // Float division here, truncated by toLong: duration 90500 at progress 33 gives
                // 29865.0, so position 29865.
                val newPosition = duration * seekBar.progress / 100.0f
                player.seekTo(newPosition.toLong())
                startUpdateProgressTimer()
                updateLayout.visibility = View.GONE
                callback?.let { (it as ForumVideoPreViewActivity).setControllerActive(false) }
                // isSeeking stays true for two more seconds, so ticks arriving in that window keep
                // the enlarged thumb before the bar returns to its thin style.
                Handler().postDelayed(
                    {
                        isSeeking = false
                    },
                    2000
                )
            }
        })
        // Same behaviour as the portrait seek bar, except that it also manages hideTimer and does
        // not notify the activity.
        fullScreenSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val duration = player.duration
                val newPosition = duration * seekBar.progress / 100
                fullScreenPosText.text = VideoTimeUtils.formatDuration(newPosition)
                fullScreenDurText.text = VideoTimeUtils.formatDuration(duration)
                if (isSeeking) {
                    this@ForumVideoPreviewController.fullScreenSeekBar.thumb =
                            ForumExtend.getDrawable(R.drawable.space_forum_video_preview_seekbar_thumb)
                    this@ForumVideoPreviewController.fullScreenSeekBar.minimumHeight =
                            ForumExtend.getDimensionPixelSize(R.dimen.dp3)
                    ForumExtend
                        .setViewHeight(
                            ForumExtend.getDimensionPixelSize(R.dimen.dp3),
                            this@ForumVideoPreviewController.fullScreenSeekBar
                        )
                    this@ForumVideoPreviewController.fullScreenSeekBar.isSelected = true
                } else {
                    this@ForumVideoPreviewController.fullScreenSeekBar.thumb = null
                    this@ForumVideoPreviewController.fullScreenSeekBar.minimumHeight =
                            ForumExtend.getDimensionPixelSize(R.dimen.dp2)
                    ForumExtend.setViewHeight(
                        ForumExtend.getDimensionPixelSize(R.dimen.dp2),
                        this@ForumVideoPreviewController.fullScreenSeekBar
                    )
                    this@ForumVideoPreviewController.fullScreenSeekBar.isSelected = false
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                cancelUpdateProgressTimer()
                // Stops the controls from hiding mid-drag; onStopTrackingTouch restarts the
                // three-second countdown.
                hideTimer.cancel()
                fullScreenUpdateLayout.visibility = View.VISIBLE
                isSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val duration = player.duration
                val newPosition = duration * seekBar.progress / 100.0f
                player.seekTo(newPosition.toLong())
                startUpdateProgressTimer()
                restartHideTimer()
                fullScreenUpdateLayout.visibility = View.GONE
                Handler().postDelayed(
                    {
                        isSeeking = false
                    },
                    2000
                )
            }
        })
        // Sets the starting visibility once all listeners are attached.
        isAdPlaying()
    }

    /**
     * Showing also restarts the three-second hide countdown, so the controls disappear again
     * unless another call resets it.
     */
    fun setControlsVisible(isVisbale: Boolean) {
        if (isVisbale) {
            topBg.visibility = View.VISIBLE
            backButton.visibility = View.VISIBLE
            fullScreenController.visibility = View.VISIBLE
            restartHideTimer()
        } else {
            topBg.visibility = View.GONE
            fullScreenController.visibility = View.GONE
            // The back button stays when any hint or error layout is showing, so the user can
            // still leave while playback is blocked.
            if (this.netErrorLayout.visibility != View.VISIBLE &&
                this.flowHintLayout.visibility != View.VISIBLE &&
                this.vcardNotFreeLayout.visibility != View.VISIBLE
            ) {
                backButton.visibility = View.GONE
            }
        }
    }

    /**
     * Resets the overlay to its starting look: full-screen controls when the player is full
     * screen, otherwise the portrait controls with play button, plus the cover and with every
     * hint, error and loading layout hidden and progress ticks stopped.
     */
    override fun isAdPlaying() {
        if (player != null) {
            if (player.isFullScreen) {
                setControlsVisible(true)
                portraitController.visibility = View.GONE
            } else {
                backButton.visibility = View.VISIBLE
                topBg.visibility = View.VISIBLE
                hideTimer.cancel()
                fullScreenController.visibility = View.GONE
                portraitController.visibility = View.VISIBLE
                restartOrPause.visibility = View.VISIBLE
            }
        } else {
            backButton.visibility = View.VISIBLE
            topBg.visibility = View.VISIBLE
            hideTimer.cancel()
            fullScreenController.visibility = View.GONE
            portraitController.visibility = View.VISIBLE
            restartOrPause.visibility = View.VISIBLE
        }
        // Runs in every branch, including a null player, so all callers get the cover back and a
        // cleared set of hints.
        coverView.visibility = View.VISIBLE
        vcardNotFreeLayout.visibility = View.GONE
        flowHintLayout.visibility = View.GONE
        netErrorLayout.visibility = View.GONE
        loadingLayout.visibility = View.GONE
        cancelUpdateProgressTimer()
    }

    /**
     * Updates the hint layouts for the given network status; -1 means no network.
     */
    override fun onPlayStateChanged2(netStatus: Int) {
        // Statuses other than -1 and 1 to 4 change nothing.
        when (netStatus) {
            -1 -> {
                if (!player.isPlaying) {
                    showNetError()
                } else {
                    ForumExtend.showToast(ForumExtend.getString(R.string.space_lib_msg_network_error))
                }
            }
            1 -> {
                // The play button and continue icon are shown only when the player is not playing,
                // not buffering while playing, and not preparing with the spinner up, so an active
                // or loading video keeps its own visuals.
                if (!player.isPlaying && !player.isBufferingPlaying && (!player.isPreparing || loadingLayout.visibility != View.VISIBLE)) {
                    restartOrPause.visibility = View.VISIBLE
                    progressStart.setImageResource(R.drawable.space_forum_video_preview_progress_continue_icon)
                }
                vcardNotFreeLayout.visibility = View.GONE
                flowHintLayout.visibility = View.GONE
                netErrorLayout.visibility = View.GONE
            }
            2 -> {
                // With no url there is nothing to confirm, so only the play button is offered and
                // the hint layouts are hidden.
                if (player.url.isEmpty()) {
                    restartOrPause.visibility = View.VISIBLE
                    progressStart.setImageResource(R.drawable.space_forum_video_preview_progress_continue_icon)
                    flowHintLayout.visibility = View.GONE
                    netErrorLayout.visibility = View.GONE
                    return
                }
                // A url the user already confirmed is allowed to play at once; any other url is
                // paused behind the flow hint.
                if (confirmedUrls[player.url] != null) {
                    player.allowMobileNetworkPlay()
                    if (!player.isPlaying && !player.isBufferingPlaying && (!player.isPreparing || loadingLayout.visibility != View.VISIBLE)) {
                        restartOrPause.visibility = View.VISIBLE
                        progressStart.setImageResource(R.drawable.space_forum_video_preview_progress_continue_icon)
                    }
                    flowHintLayout.visibility = View.GONE
                    netErrorLayout.visibility = View.GONE
                } else {
                    // Hiding the play button and spinner leaves the hint as the only control; the
                    // flag-1 listener on playTv records the url and restarts playback.
                    player.pause()
                    vcardNotFreeLayout.visibility = View.GONE
                    flowHintLayout.visibility = View.VISIBLE
                    backButton.visibility = View.VISIBLE
                    netErrorLayout.visibility = View.GONE
                    loadingLayout.visibility = View.GONE
                    restartOrPause.visibility = View.GONE
                }
            }
            3 -> {
                if (!player.isPlaying && !player.isBufferingPlaying && (!player.isPreparing || loadingLayout.visibility != View.VISIBLE)) {
                    restartOrPause.visibility = View.VISIBLE
                    progressStart.setImageResource(R.drawable.space_forum_video_preview_progress_continue_icon)
                }
                vcardNotFreeLayout.visibility = View.GONE
                flowHintLayout.visibility = View.GONE
                netErrorLayout.visibility = View.GONE
                // The toast appears only while VideoHintFlags.vcardHintShown is false, and setting
                // it afterwards makes later calls skip it.
                if (!VideoHintFlags.vcardHintShown) {
                    ForumExtend.showToast(ForumExtend.getString(R.string.space_forum_video_preview_vcard_play_hint))
                    VideoHintFlags.vcardHintShown = true
                }
            }
            4 -> {
                // Unlike status 2, an empty url leaves the overlay untouched.
                if (player.url.isEmpty()) {
                    return
                }
                if (confirmedUrls[player.url] != null) {
                    player.allowMobileNetworkPlay()
                    if (!player.isPlaying && !player.isBufferingPlaying && (!player.isPreparing || loadingLayout.visibility != View.VISIBLE)) {
                        restartOrPause.visibility = View.VISIBLE
                        progressStart.setImageResource(R.drawable.space_forum_video_preview_progress_continue_icon)
                    }
                    flowHintLayout.visibility = View.GONE
                    netErrorLayout.visibility = View.GONE
                } else {
                    // Same pause as status 2 but behind the vcard layout, whose flag-0 button
                    // records the url and restarts.
                    player.pause()
                    vcardNotFreeLayout.visibility = View.VISIBLE
                    backButton.visibility = View.VISIBLE
                    flowHintLayout.visibility = View.GONE
                    netErrorLayout.visibility = View.GONE
                    loadingLayout.visibility = View.GONE
                    restartOrPause.visibility = View.GONE
                }
            }
        }
    }

    override fun onNetworkChanged(playMode: Int) {
        // Re-applied on every mode change and in onConfigurationChanged, so the margins follow
        // each layout switch.
        attachMarginListener(backButton, ForumExtend.getDimensionPixelSize(R.dimen.dp15))
        attachMarginListenerTo(progressStart, fullScreenController, 0)
        when (playMode) {
            10 -> {
                backButton.visibility = View.VISIBLE
                topBg.visibility = View.VISIBLE
                hideTimer.cancel()
                fullScreenController.visibility = View.GONE
                portraitController.visibility = View.VISIBLE
                // Mode 10 leaves full screen and shows the portrait controls; mode 11 enters full
                // screen; other modes only re-apply the margins.
                ScreenUtils.exitFullScreen(context2 as Activity)
                callback?.let { (it as ForumVideoPreViewActivity).setControllerActive(false) }
                // Progress ticks resume only when the player is playing or buffering while
                // playing; otherwise the timer is left as it is.
                if (!player.isPlaying) {
                    if (player.isBufferingPlaying) {
                        startUpdateProgressTimer()
                    }
                } else {
                    startUpdateProgressTimer()
                }
                // Nested checks match the condition in onPlayStateChanged2: the play button
                // returns only when no hint is up and the player is idle and not loading.
                if (flowHintLayout.visibility != View.VISIBLE &&
                    vcardNotFreeLayout.visibility != View.VISIBLE &&
                    netErrorLayout.visibility != View.VISIBLE
                ) {
                    if (!player.isPlaying) {
                        if (!player.isBufferingPlaying) {
                            if (!player.isPreparing || loadingLayout.visibility != View.VISIBLE) {
                                restartOrPause.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
            // setControlsVisible(true) also starts the hide countdown, so the new full-screen
            // controls fade after three seconds.
            11 -> {
                setControlsVisible(true)
                portraitController.visibility = View.GONE
                // The progress icon mirrors the state: pause icon and running ticks while playing
                // or buffering-playing, continue icon otherwise.
                ScreenUtils.enterFullScreen(context2 as Activity, true)
                if (!player.isPlaying) {
                    if (!player.isBufferingPlaying) {
                        progressStart.setImageResource(R.drawable.space_forum_video_preview_progress_continue_icon)
                    } else {
                        startUpdateProgressTimer()
                        progressStart.setImageResource(R.drawable.space_forum_video_preview_progress_pause_icon)
                    }
                } else {
                    startUpdateProgressTimer()
                    progressStart.setImageResource(R.drawable.space_forum_video_preview_progress_pause_icon)
                }
                callback?.let { (it as ForumVideoPreViewActivity).setControllerActive(true) }
            }
        }
    }

    /**
     * Unknown states fall through with no change.
     */
    override fun onOrientationChanged(playState: Int) {
        when (playState) {
            -1 -> {
                // Shows the error layout, which also pauses the player, and stops ticks so the bar
                // freezes.
                showNetError()
                cancelUpdateProgressTimer()
            }
            // The spinner is shown only when no hint or error layout is visible, so it never
            // covers one of them.
            1 -> {
                restartOrPause.visibility = View.GONE
                if (flowHintLayout.visibility != View.VISIBLE &&
                    vcardNotFreeLayout.visibility != View.VISIBLE &&
                    netErrorLayout.visibility != View.VISIBLE
                ) {
                    loadingLayout.visibility = View.VISIBLE
                }
            }
            2 -> loadingLayout.visibility = View.GONE
            // Clears every overlay, including the cover, switches to the pause icon and starts
            // ticks; syncVolume runs first so playback starts at the player's synced volume.
            3 -> {
                player.syncVolume()
                restartOrPause.visibility = View.GONE
                vcardNotFreeLayout.visibility = View.GONE
                coverView.visibility = View.GONE
                flowHintLayout.visibility = View.GONE
                netErrorLayout.visibility = View.GONE
                loadingLayout.visibility = View.GONE
                progressStart.setImageResource(R.drawable.space_forum_video_preview_progress_pause_icon)
                startUpdateProgressTimer()
            }
            // With networkType -1 the error layout wins and the rest of the branch is skipped.
            4 -> {
                if (networkType == -1) {
                    showNetError()
                    return
                }
                loadingLayout.visibility = View.GONE
                progressStart.setImageResource(R.drawable.space_forum_video_preview_progress_continue_icon)
                if (flowHintLayout.visibility != View.VISIBLE &&
                    vcardNotFreeLayout.visibility != View.VISIBLE &&
                    netErrorLayout.visibility != View.VISIBLE
                ) {
                    restartOrPause.visibility = View.VISIBLE
                }
            }
            // States 5 and 6 behave the same: offline shows the error, otherwise the spinner shows
            // unless a hint or error layout is already up.
            5 -> {
                if (networkType == -1) {
                    showNetError()
                    return
                }
                restartOrPause.visibility = View.GONE
                if (flowHintLayout.visibility != View.VISIBLE &&
                    vcardNotFreeLayout.visibility != View.VISIBLE &&
                    netErrorLayout.visibility != View.VISIBLE
                ) {
                    loadingLayout.visibility = View.VISIBLE
                }
            }
            6 -> {
                if (networkType == -1) {
                    showNetError()
                    return
                }
                restartOrPause.visibility = View.GONE
                if (flowHintLayout.visibility != View.VISIBLE &&
                    vcardNotFreeLayout.visibility != View.VISIBLE &&
                    netErrorLayout.visibility != View.VISIBLE
                ) {
                    loadingLayout.visibility = View.VISIBLE
                }
            }
            // Only stops progress ticks and leaves every view as it is.
            7 -> cancelUpdateProgressTimer()
        }
    }

    /**
     * In full screen a tap toggles the controls; in normal mode it pauses or resumes by
     * currentState, and in any other mode it does nothing.
     */
    override fun onSingleTap() {
        if (player.isFullScreen) {
            controlsFlag = !controlsFlag
            setControlsVisible(controlsFlag)
        } else if (player.isNormal) {
            // States 3 and 5 pause; 4 and 6 restart; other states ignore the tap.
            when (player.currentState) {
                3 -> {
                    player.pause()
                }
                4 -> {
                    player.restart()
                    // Re-running the network status check after restart brings back the flow or
                    // vcard hint, pausing again, for an unconfirmed url.
                    onPlayStateChanged2(networkType)
                }
                5 -> {
                    player.pause()
                }
                6 -> {
                    player.restart()
                    onPlayStateChanged2(networkType)
                }
            }
        }
    }

    override fun onPlayerReady() {}
    /**
     * Called from the progress timer; sets both seek bars so either one is right after a mode
     * switch.
     */
    override fun onProgressUpdate() {
        val duration = player.duration
        var position = player.currentPosition
        // A zero duration would divide by zero and a position past the end would exceed 100, so
        // both skip the update.
        if (duration != 0L && position <= duration) {
            // A position within 100 of the end snaps to the end: duration 60000 and position 59950
            // give progress 100 instead of 99.
            if (duration - position < 100) {
                position = duration
            }
            // Example: position 15000 of 60000 gives 100 * 15000 / 60000 = 25.
            val progress = (100f * position / duration).toInt()
            seekBar.progress = progress
            fullScreenSeekBar.progress = progress
            positionText.text = VideoTimeUtils.formatDuration(position)
            durationText.text = VideoTimeUtils.formatDuration(duration)
        }
    }

    /**
     * Rotation changes the layout, so the margins are re-applied after the base class handles the
     * configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        attachMarginListener(backButton, ForumExtend.getDimensionPixelSize(R.dimen.dp15))
        attachMarginListenerTo(progressStart, fullScreenController, 0)
    }

    override fun getCoverImage(): ImageView = coverView

    override fun onSeekComplete() {}
    override fun onGestureEnd() {}
    override fun onBrightnessChanged(newBrightnessProgress: Int) {}
    override fun endBrightnessAdjust() {}
    override fun onVolumeChanged(newVolumeProgress: Int) {}
    override fun endVolumeAdjust() {}
    override fun onSeekProgressChanged(
        duration: Long,
        newPositionProgress: Int
    ) {
    }

    /**
     * Both paths call super; volume keys first make the player sync its volume to the new level.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN)
            return super.onKeyDown(keyCode, event)
        player.syncVolume()
        return super.onKeyDown(keyCode, event)
    }

    override fun togglePlayPause() {}

    /**
     * Writes the same formatted size into both hint labels; a size of zero or less shows "0".
     */
    fun showFlowHint(videoSize: Long) {
        var flowDecimal = "0"
        if (videoSize > 0) {
            val df = DecimalFormat("0.##")
            df.roundingMode = RoundingMode.FLOOR
            // Divides by 1024 twice and rounds down to two decimals: 5500000 gives 5.2452...,
            // shown as "5.24"; trailing zeros are dropped, so 2097152 gives "2".
            flowDecimal = df.format(videoSize / 1024.0 / 1024.0)
        }
        val flowHint =
            String.format(ForumExtend.getString(R.string.space_forum_video_preview_flow_hint), flowDecimal)
        flowHintText1.text = flowHint
        flowHintText.text = flowHint
    }

    /**
     * Cancel before start so the countdown always begins a fresh three seconds instead of keeping
     * the old deadline.
     */
    fun restartHideTimer() {
        hideTimer.cancel()
        hideTimer.start()
    }

    /**
     * Makes the error layout the only visible hint and keeps the back button, so the user can
     * leave or open settings.
     */
    fun showNetError() {
        restartOrPause.visibility = View.GONE
        loadingLayout.visibility = View.GONE
        flowHintLayout.visibility = View.GONE
        vcardNotFreeLayout.visibility = View.GONE
        netErrorLayout.visibility = View.VISIBLE
        backButton.visibility = View.VISIBLE
        progressStart.setImageResource(R.drawable.space_forum_video_preview_progress_continue_icon)
        // Pauses last, after the views are set, so playback stops whichever caller reached here.
        player.pause()
    }

    /**
     * context is typed Any and each flag casts it to the type it needs; a mismatched flag and
     * context throws ClassCastException.
     */
    class ControlClickListener(val flag: Int, val context: Any) : View.OnClickListener {
        override fun onClick(view: View) {
            // Flags outside 0 to 5 do nothing.
            when (flag) {
                0 -> {
                    val controller = context as ForumVideoPreviewController
                    controller.vcardNotFreeLayout.visibility = View.GONE
                    controller.player.restart()
                    // Recording the url lets onPlayStateChanged2 allow mobile playback for it
                    // later instead of pausing behind a hint.
                    confirmedUrls[controller.player.url] = 1
                    if (!VideoHintFlags.flowConfirmHintShown) {
                        ForumExtend.showToast(ForumExtend.getString(R.string.space_forum_video_confirm_flow_hint))
                        VideoHintFlags.flowConfirmHintShown = true
                    }
                }
                1 -> {
                    val controller = context as ForumVideoPreviewController
                    controller.flowHintLayout.visibility = View.GONE
                    controller.player.restart()
                    confirmedUrls[controller.player.url] = 1
                    if (!VideoHintFlags.flowConfirmHintShown) {
                        ForumExtend.showToast(ForumExtend.getString(R.string.space_forum_video_confirm_flow_hint))
                        VideoHintFlags.flowConfirmHintShown = true
                    }
                }
                2 -> {
                    // Navigation happens only when a vcard url is stored; an empty or null url
                    // makes the tap do nothing.
                    val j9Config: VcardSp = VcardSp.getInstance()
                    val url = j9Config.vcardUrl
                    if (!TextUtils.isEmpty(url)) {
                        ARouter.getInstance().build("/app/web_activity")
                            .withString("com.vivo.space.ikey.WEB_URL", VcardHelper.getInstance().buildUrl(url, "2"))
                            .navigation(
                                context as Context
                            )
                    }
                }
                3 -> {
                    val controller = context as ForumVideoPreviewController
                    controller.restartOrPause.visibility = View.GONE
                    // The spinner replaces the play button at once; an offline network then swaps
                    // in the error layout, otherwise the activity starts playback.
                    controller.loadingLayout.visibility = View.VISIBLE
                    if (controller.networkType == -1) {
                        controller.showNetError()
                    } else {
                        controller.callback?.let { (it as ForumVideoPreViewActivity).startPlay() }
                    }
                }
                4 -> {
                    val controller = context as ForumVideoPreviewController
                    controller.callback?.let { (it as ForumVideoPreViewActivity).onBackPressed() }
                }
                // Toggles playback from the progress button, restarting the hide countdown first
                // so full-screen controls stay up after the tap.
                5 -> {
                    val controller = context as ForumVideoPreviewController
                    controller.restartHideTimer()
                    val state = controller.networkType
                    // Offline beats any player state; then an active or loading player is paused,
                    // and a stopped, finished, failed or idle one is restarted.
                    if (state == -1) {
                        controller.showNetError()
                    } else if (controller.player.isPlaying ||
                        controller.player.isBufferingPlaying ||
                        controller.player.isPreparing
                    ) {
                        controller.player.pause()
                    } else if (controller.player.isPaused ||
                        controller.player.isBufferingPaused ||
                        controller.player.isCompleted ||
                        controller.player.isError ||
                        controller.player.isIdle
                    ) {
                        // Re-checking the network status after restart brings back any hint the
                        // current url still needs.
                        controller.player.restart()
                        controller.onPlayStateChanged2(state)
                    }
                }
            }
        }
    }

    interface PlayerCallback

    /**
     * Kept in the companion object, so every controller instance in the process shares the same
     * confirmations.
     */
    companion object {
        // Video urls whose data-usage hint the user has confirmed.
        @JvmField
        var confirmedUrls = HashMap<String, Int>()
    }
}
