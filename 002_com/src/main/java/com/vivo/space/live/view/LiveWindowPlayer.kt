/*
 * Plays a live stream inside the floating window and reports how it is watched.
 * initLiveStreamPlayer builds a LiveStreamPlayer that calls back into this view: preparation
 * starts playback, the first frame shows the window's cover and anchor, buffering spans feed
 * watch-duration reports, and an error reports, toasts and dismisses the window. Audio focus
 * changes and clickVolume share the mute flag, which reaches the player only while the container
 * is visible. A screen receiver, registered and unregistered by the owner, times lock stretches
 * from segmentStartTime.
 */
package com.vivo.space.live.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.view.marginLeft
import androidx.core.view.marginTop
import com.vivo.livebasesdk.LiveStreamPlayer
import com.vivo.playersdk.ui.VivoPlayerView
import com.vivo.space.R
import com.vivo.space.component.widget.SmartCustomLayout
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.lifecycle.ActivityStack
import app.stats.VivoDataReportUtils

class LiveWindowPlayer(context: Context, attrs: AttributeSet) :
    SmartCustomLayout(context, attrs, 0), LiveStreamPlayer.LiveStreamListener {

    /**
     * True when audio should be off; set by audio focus changes and by clickVolume.
     */
    private var muted: Boolean = false
    private var volumeListener: WindowPlayerListener? = null
    private var panelListener: FloatingWindowHolder? = null
    private var streamPlayer: LiveStreamPlayer? = null

    /**
     * Zero until the first buffering start.
     */
    private var playStartTime: Long = 0
    /**
     * Lets unregisterScreenReceiver unregister only after a registration.
     */
    private var receiverRegistered = false
    /**
     * Start time of the current lock or unlock stretch used in duration reports.
     */
    private var segmentStartTime: Long = 0
    /**
     * True from a screen off or on broadcast until the user unlocks.
     */
    private var screenLocked: Boolean = false
    private val screenStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtils.debug("LiveWindowPlayer", "intent.action = " + intent.getAction())
            // Screen off and screen on both count as locked; the start time resets only on
            // entering that state. Example: off at 1000 ms, on at 3000 ms and unlock at 5000 ms
            // reports 4000 ms.
            if (Intent.ACTION_SCREEN_OFF == intent.getAction() ||
                Intent.ACTION_SCREEN_ON == intent.getAction()
            ) {
                if (!screenLocked) {
                    // 上次时间变成当前时间
                    segmentStartTime = System.currentTimeMillis()
                }
                // Entering or staying locked reports a zero duration.
                VivoDataReportUtils.reportImmediateEvent(
                    "00284|077",
                    hashMapOf("lock_type" to "1", "type" to "2", "duration" to 0.toString())
                )
                screenLocked = true
            } else {
                // 通知上报  事件id 从lock 到 none  时间段
                val durMs = System.currentTimeMillis() - segmentStartTime
                VivoDataReportUtils.reportImmediateEvent(
                    "00284|077",
                    hashMapOf(
                        "lock_type" to "0",
                        "type" to "2",
                        "duration" to durMs.toString()
                    )
                )
                // 上次时间变成当前时间
                segmentStartTime = System.currentTimeMillis()
                // Back to unlocked, so the next screen broadcast resets the start time again.
                screenLocked = false
            }
        }
    }

    /**
     * Not added to this layout here; it is handed to LiveStreamPlayer together with the container.
     */
    private val playerView: VivoPlayerView = VivoPlayerView(context, false)
    private val playerContainer = FrameLayout(context).apply {
        layoutParams = SmartCustomLayout.DefaultMarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * The container is the only child this layout adds, so measuring and layout deal with it
     * alone.
     */
    init {
        addView(playerContainer)
    }

    /**
     * Measures the container only when it is visible, then keeps the size this layout already has.
     */
    override fun onMeasureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildIfVisible(playerContainer)
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight())
    }

    /**
     * Places the container at the padding plus its own margins; for example, padding 8 and margin
     * 4 put it at 12.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var l = paddingLeft
        var t = paddingTop
        // --------start layout playerContainer.
        l += playerContainer.marginLeft
        t += playerContainer.marginTop
        layoutChildAt(this, playerContainer, l, t)
    }

    /**
     * 监听视频的宽高变化
     */
    override fun onVideoSizeChanged(width: Int, height: Int) {
        LogUtils.debug(
            "LiveWindowPlayer",
            "livePlay    onVideoSizeChanged  width = $width   height=$height "
        )
    }

    override fun onReleased2() {
        LogUtils.debug("LiveWindowPlayer", "livePlay     onLiveVideoRelease ")
    }

    override fun onError2(errorCode: Int) {
        LogUtils.debug("LiveWindowPlayer", "livePlay    onLiveVideoError  errorCode = $errorCode ")
        // An error while locked closes the open lock stretch with its measured duration and starts
        // a new one.
        if (screenLocked) {
            // 已经进入锁屏
            // 通知上报  事件id 从none 到 lock 时间段
            val durMs = System.currentTimeMillis() - segmentStartTime
            VivoDataReportUtils.reportImmediateEvent(
                "00284|077",
                hashMapOf(
                    "lock_type" to "1",
                    "type" to "2",
                    "duration" to durMs.toString()
                )

            )
            // 上次时间变成当前时间
            segmentStartTime = System.currentTimeMillis()
        }
        //上报
        LiveFloatingWindow.getInstance().reportError(errorCode.toString())
        Toast.makeText(context, getStringRes(R.string.live_video_error), Toast.LENGTH_SHORT).show()

        LiveFloatingWindow.getInstance().dismiss()
    }

    override fun onPrepared() {
        LogUtils.debug("LiveWindowPlayer", "livePlay    onLiveVideoPrepared   liveStreamPlayer.play()")
        // Playback starts only once the stream is prepared, and does nothing if no player was
        // built.
        streamPlayer?.play()
    }

    override fun onAudioFocusChanged(focusChange: Int) {
        LogUtils.debug("LiveWindowPlayer", "livePlay   onLiveVideoAudioFocusChange  code = $focusChange")
        // Focus gain unmutes and each loss kind mutes; other codes change nothing. The listener
        // hears every handled change, but the player changes only while the container is visible.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                LogUtils.debug("LiveWindowPlayer", "onLiveVideoAudioFocusChange  AUDIOFOCUS_GAIN")
                muted = false
                volumeListener?.onPlayStateChanged(false)
                if (playerContainer.isVisible) {
                    streamPlayer?.setMuted(muted)
                }
            }
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                LogUtils.debug("LiveWindowPlayer", "onLiveVideoAudioFocusChange  AUDIOFOCUS_LOSS")
                muted = true
                volumeListener?.onPlayStateChanged(muted)
                if (playerContainer.isVisible) {
                    streamPlayer?.setMuted(muted)
                }
            }
        }

    }

    override fun onBufferingStart() {
        playStartTime = System.currentTimeMillis()
    }

    override fun onRenderStarted() {
        LogUtils.debug("LiveWindowPlayer", "livePlay   onLiveVideoFirstFrame")
        //显示画面
        val floatingWindow = panelListener?.floatingWindow
        // Does nothing when no panel listener or floating window is set.
        floatingWindow?.let {
            it.coverImage.visibility = View.VISIBLE
            it.anchorView.visibility = View.VISIBLE
        }

    }
    override fun onBufferingEnd() {
        val currentTime = System.currentTimeMillis()
        // Example: buffering from 2000 ms to 2600 ms reports 600 ms; before any buffering start
        // nothing is reported.
        if (playStartTime > 0) {
            val playDuration = currentTime - playStartTime
            LiveFloatingWindow.getInstance().reportWatchDuration(playDuration)
        }
    }

    fun initLiveStreamPlayer(liveUrl: String, liveId: String) {
        LogUtils.debug("LiveWindowPlayer", "livePlay  initLiveStreamPlayer   id = $liveId     url = $liveUrl ")
        playerContainer.isVisible = true
        playerView.setCustomViewMode(1)
        playerView.setUseController(false)
        // Bound to the top activity, the container and playerView, the stream opens at once and
        // this view receives its callbacks.
        streamPlayer = LiveStreamPlayer(
            ActivityStack.getInstance().getTopActivity(),
            playerContainer,
            null,
            -1,
            -1,
            playerView,
            -1,
            liveId,
            this
        ).apply {
            open(-1, liveUrl)
        }
        // Starts the first timing stretch when playback is set up.
        segmentStartTime = System.currentTimeMillis()
    }

    fun releaseStreamPlayer() {
        streamPlayer?.release()
    }

    fun registerScreenReceiver() {
        LogUtils.debug("LiveWindowPlayer", "registerReceiver")
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
            // User present marks an unlock, the only action that ends a lock stretch in the
            // receiver.
            addAction(Intent.ACTION_USER_PRESENT)
        }
        // From API 33, a receiver must state its export flag when registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(screenStateReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(screenStateReceiver, filter)
        }
        receiverRegistered = true
    }

    fun unregisterScreenReceiver() {
        LogUtils.debug("LiveWindowPlayer", "unRegisterReceiver")
        if (receiverRegistered) {
            context.unregisterReceiver(screenStateReceiver)
            receiverRegistered = false
        }
    }

    private fun setStreamMuted(muted: Boolean) {
        if (playerContainer.visibility == VISIBLE) {
            streamPlayer?.setMuted(muted)
        }
    }

    fun clickVolume() {
        // After 500 ms on the main thread, the inverted state goes to the player and the listener
        // before the field flips; from unmuted, setMuted(true) runs, the listener gets true and
        // muted becomes true.
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            //点击音量按钮
            setStreamMuted(!muted)
            (getVolumeListener() as WindowPlayerListener?)?.onPlayStateChanged(!muted)
            muted = !muted
        }
    }

    fun getVolumeListener(): VolumeListener? = volumeListener

    fun setVolumeListener(volumeListener: WindowPlayerListener) {
        this.volumeListener = volumeListener
    }

    fun setPanelListener(panelListener: FloatingWindowHolder?) {
        this.panelListener = panelListener
    }

    /**
     * Every touch is taken by this layout, so the player view never receives touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }

    interface VolumeListener {
        fun onPlayStateChanged(isPlaying: Boolean)
    }

    companion object {
        /** An audio focus change the video player passes on to the floating window's player. */
        @JvmStatic
        fun handleAudioFocusChange(player: LiveWindowPlayer, focusChange: Int) {
            player.onAudioFocusChanged(focusChange)
        }
    }
}
