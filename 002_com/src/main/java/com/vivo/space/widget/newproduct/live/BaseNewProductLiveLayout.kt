/*
 * Hosts a live-stream card. Binding a NewProductLiveData item styles the views, creates one
 * LiveStreamPlayer per view and, for non-cached data on an allowed network, opens the stream
 * muted. Player callbacks drive the cover fade on prepare, a 5-second reload loop after errors,
 * and play-time reports. EventBus events for page lifecycle, ad animation steps and network
 * changes pause, restart or release the player. Flags such as isStopped, reloadSuccessFlag and
 * isCoverStopped are shared between those callbacks and handlers and decide whether a restart or
 * animation runs. Subclasses supply bindLiveData and optional top and bottom views, and initViews
 * must look up the child views before they take part.
 */
package com.vivo.space.widget.newproduct.live

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.vivo.livebasesdk.LiveStreamPlayer
import com.vivo.playersdk.ui.VivoPlayerView
import com.vivo.space.R
import com.vivo.space.component.jsonparser.BaseItem
import com.vivo.space.jsonparser.ClusterInfoUtils
import com.vivo.space.jsonparser.data.NewProductLiveData
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.CachePreferences
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.widget.torviria.AutoTextView
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout
import com.vivo.space.lib.widget.torviria.SpaceImageView
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout
import com.vivo.space.lib.widget.torviria.SpaceTextView
import com.vivo.space.live.view.LiveFloatingWindow
import com.vivo.space.utils.CommonStartHelper
import com.vivo.space.utils.NewProductPopupManager
import com.vivo.space.utils.RecommendFloorInfoUtils
import com.vivo.space.utils.SpaceCommonUtil
import app.items.ItemListener
import app.push.AdvEventStatus
import app.push.TagHolder
import app.push.TextHolder
import app.push.NetworkChangeEvent
import app.report4.AppReporter
import app.stats.VivoDataReportUtils
import app.url.UrlUtils
import app.image3.NetImageLoader
import app.obveto.NetConnectUtil
import app.ui.listeners.AdvStateHolder
import newproduct.animation.NewProductAnimationManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 名称：BaseNewProductLiveLayout
 * 描述：新品直播基类视图
 */
abstract class BaseNewProductLiveLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : SpaceConstraintLayout(context, attrs, defStyleAttr), ItemListener {

    /**
     * 楼层背景布局
     */
    private var floorFrameLayout: SpaceFrameLayout? = null

    /**
     * video view：视频容器
     */
    private var contentLayout: SpaceConstraintLayout? = null

    /**
     * video view：播放容器
     */
    var playerContainer: FrameLayout? = null
        private set

    /**
     * 标题栏：布局、图标与文本
     */
    private var titleLayout: SpaceRelativeLayout? = null
    /**
     * Title bar parts: the play icon gets the tinted button drawable, the arrow and more icons are
     * tinted, and the title text shows the bound title string.
     */
    private var playIconView: SpaceImageView? = null
    private var arrowIconView: SpaceImageView? = null
    private var titleText: SpaceTextView? = null
    private var moreIconView: SpaceImageView? = null

    /**
     * Resolved once in init and not recomputed on configuration changes; getOuterMargin hands the
     * horizontal value to subclasses.
     */
    var marginHorizontal = 0
        private set
    var marginVertical = 0
        private set

    /** The card's padding inside its outer margin, on each side. */
    private var innerPadding = 0

    /**
     * 覆盖图片：默认为图片，播放时可切换展示
     */
    var errorCoverImageView: SpaceImageView? = null
        private set

    /**
     * 封面图片、播放按钮布局
     */
    private var bannerImageView: SpaceImageView? = null
    private var playButtonLayout: SpaceConstraintLayout? = null

    /**
     * 装饰视图，参与元素渐显动画
     */
    var primaryDecorView: View? = null
        private set
    var secondaryDecorView: View? = null
        private set

    /**
     * 面板底部：标题、直播状态+动效（播放封面后切换为副标题）
     */
    private var bannerTitleText: SpaceTextView? = null
    var statusText: SpaceTextView? = null
        private set
    var liveCountDownAnimationView: LottieAnimationView? = null
        private set
    var subTitleFlipView: AutoTextView? = null
        private set

    /**
     * 播放按钮处：状态文本、图标动画与闪光动画
     */
    private var liveStatusText: SpaceTextView? = null
    private var countDownAnimationView: LottieAnimationView? = null
    private var flashAnimationView: LottieAnimationView? = null

    /**
     * 绑定的直播数据与上报标记
     */
    private var liveData: NewProductLiveData? = null
    /**
     * Tag from the last onItemEvent, sent with click reports and reused when onAttachedToWindow
     * rebinds the saved data.
     */
    private var bindTag: String = ""

    /**
     * 倒计时结束后是否已开始拉流
     */
    private var hasStartedPlay = false

    /**
     * 直播播放器实例
     */
    private var playerView: VivoPlayerView? = null
    private var livePlayer: LiveStreamPlayer? = null

    /**
     * 播放时长上报与重试相关
     */
    private var playStartRealtime = 0L
    /**
     * Set true when onPrepared starts playback or the first frame renders, and false on error. It
     * ends the reload loop and gates play-time durations, restarts, ad-driven restarts and closing
     * the floating window.
     */
    private var reloadSuccessFlag = false
    /**
     * Reset to 0 only in onPrepared, so it accumulates across consecutive errors.
     */
    private var reloadCount = 0
    /**
     * Cancelled before each new loop is launched, so at most one reload loop from this view is
     * active.
     */
    private var reloadJob: Job? = null


    /**
     * Set by stop and other-tab events and cleared by resume and current-tab events while
     * attached. While set, it blocks play in onPrepared, in the start tick and in restartPlayer.
     */
    private var isStopped = false
    /**
     * One-shot flag consumed by the next playCoverImageAnimation, which then skips the fade.
     */
    private var isFromConfigChanged = false
    /**
     * True once a full cover fade has begun, and pausePlayer clears it. While true, the cover
     * logic snaps straight to the playing layout.
     */
    private var isCoverStopped = false
    /**
     * Set whenever a stream is opened from a bind or the start tick, and never cleared here.
     * Together with reloadSuccessFlag it makes restartPlayer replay the cover fade.
     */
    private var needRestart = false
    private var isEventBusRegistered = false
    /**
     * Limits the ADV_ANIM_END restart to once per view; nothing resets it.
     */
    private var advRestarted = false
    /**
     * Wall-clock start of the current buffering stall, 0 until the first one; playStartRealtime
     * separately tracks play time for reports.
     */
    private var playStartTime: Long = 0

    /**
     * Margins and padding are read once here from dimension resources, so later resource changes
     * do not update them.
     */
    init {
        marginHorizontal = context.resources.getDimensionPixelSize(R.dimen.dp12)
        marginVertical = context.resources.getDimensionPixelSize(R.dimen.dp16)
        context.resources.getDimensionPixelSize(R.dimen.dp24)
        context.resources.getDimensionPixelSize(R.dimen.dp36)
        innerPadding = context.resources.getDimensionPixelSize(R.dimen.dp8)

        // Registration happens at construction and again on each attach, and detaching
        // unregisters, so detached instances get no lifecycle, ad or network events.
        if (!isEventBusRegistered) {
            EventBus.getDefault().register(this)
            isEventBusRegistered = true
        }
        LogUtils.d(TAG, "init hashcode = ${hashCode()}")
    }

    /**
     * 由子类绑定数据。
     */
    protected abstract fun bindLiveData(liveData: NewProductLiveData?)

    /**
     * Plain updates go through onItemEvent with an empty tag, so they also overwrite bindTag with
     * an empty string.
     */
    final override fun onItemUpdated(item: BaseItem?, position: Int, selectedValue: Boolean) {
        onItemEvent(item, position, selectedValue, "")
    }

    /**
     * Binds an item in a fixed order: it records the tag, ignores anything that is not
     * NewProductLiveData, restyles the card, creates the player if needed, and opens the stream
     * for fresh data. It then wires the click targets and finally hands the data to the subclass.
     * onAttachedToWindow calls it again to rebuild a player released on detach.
     */
    final override fun onItemEvent(
        item: BaseItem?, position: Int, booleanValue: Boolean, strValue: String?
    ) {
        try {
            // The tag is stored before the type check, so even an item of another type replaces
            // the tag used by later click reports and rebinds.
            bindTag = strValue ?: ""
            if (item !is NewProductLiveData) {
                return
            }

            this.liveData = item
            LogUtils.d(
                TAG, "onBindView and hashCode = ${hashCode()} and isFromCache = ${this.liveData?.isFromCache}"
            )

            val liveData = this.liveData
            if (liveData == null) return

            // Styling runs on every bind, before the player exists, so colors and texts are
            // applied even to cached data that never opens a stream.
            applyPreviewStyle()

            // One player per view, reused across binds. Only onDestroy and detaching release it and
            // set it to null.
            if (livePlayer == null) {
                LogUtils.d(TAG, "onBindView and hashCode = ${hashCode()} and create player")
                // The view has no controller and is clipped to its outline, so only the stream's
                // frames show, shaped like the container.
                playerView = VivoPlayerView(context, false).apply {
                    setUseController(false)
                    setCustomViewMode(1)
                    clipToOutline = true
                }
                // Each callback below reads this view's liveData field at call time, so a later
                // bind changes what the callbacks report.
                livePlayer = LiveStreamPlayer(
                    context,
                    playerContainer,
                    null,
                    -1,
                    -1,
                    playerView,
                    -1,
                    "",
                    object : LiveStreamPlayer.LiveStreamListener {
                        // On error the cover is shown over the last frame and the previous reload
                        // loop is cancelled. The played time is reported with result "3", and a
                        // new loop is started.
                        override fun onError2(errorCode: Int) {
                            LogUtils.d(TAG, "onLiveVideoError")
                            setErrorCoverImageStatus()
                            reloadJob?.cancel()
                            // The flag is cleared after reportPlayTime, so an error report sends
                            // the time played before the error.
                            reportPlayTime("3")
                            reloadSuccessFlag = false
                            // 出错后每隔 5 秒尝试重新拉流
                            reloadJob = (context as LifecycleOwner).lifecycleScope.launch {
                                // The conditions are checked before each 5-second wait.
                                // reloadCount is reset only in onPrepared, so the limit is shared
                                // across errors: starting from 0, the loop does at most 11 reloads
                                // (counts 0 to 10), about 55 seconds. A successful prepare or
                                // first frame, detaching, or a disallowed network ends it at the
                                // next check. The context cast above requires the context to be a
                                // LifecycleOwner.
                                while (!reloadSuccessFlag && reloadCount <= 10 && isAttachedToWindow && isNetworkPlayAllowed()) {
                                    delay(5000)
                                    LogUtils.v(TAG, "liveStreamPlayer try to reload")
                                    livePlayer?.reload()
                                    reloadCount += 1
                                }
                            }
                            livePlayer?.setMuted(true)

                            if (this@BaseNewProductLiveLayout.liveData != null) {
                                AppReporter
                                    .reportVideoPlayError(errorCode, "", "")
                            }
                        }

                        override fun onBufferingStart() {
                            // Uses wall-clock time, kept apart from playStartRealtime, so
                            // buffering stats do not disturb the play-time reports.
                            playStartTime = System.currentTimeMillis()
                        }

                        override fun onBufferingEnd() {
                            val playDuration = System.currentTimeMillis() - playStartTime
                            val liveData = this@BaseNewProductLiveLayout.liveData
                            // Only stalls of at least 2 seconds after a recorded start are
                            // reported. Buffering from 10,000 ms to 12,500 ms gives 2500 and is
                            // sent, while a 1500 ms stall is dropped. playStartTime is never
                            // cleared, so an end without a new start measures from the old start.
                            if (liveData != null && playStartTime > 0 && playDuration >= 2000L) {
                                AppReporter.reportVideoPlayDuration(playDuration, "", "")
                            }
                        }

                        // Playback starts here rather than at open. Cached data never plays, an ad
                        // shown by AdvStateHolder leaves the stream prepared but idle, and a
                        // stopped page blocks it. When it does play, the cover fades, the success
                        // flag and reload counter take their success values, play time starts
                        // counting, and an open floating window is closed.
                        override fun onPrepared() {
                            LogUtils.d(TAG, "onLiveVideoPrepared")
                            val data = this@BaseNewProductLiveLayout.liveData
                            if (data?.isFromCache == true) {
                                LogUtils.d(TAG, "onLiveVideoPrepared but is cache")
                                return
                            }
                            if (!AdvStateHolder.getInstance().isShown) {
                                if (isStopped) {
                                    LogUtils.d(TAG, "onLiveVideoPrepared but isStop is true")
                                    return
                                }
                                LogUtils.d(TAG, "onLiveVideoPrepared and playCoverImageAnimation")
                                playCoverImageAnimation()
                                LogUtils.d(TAG, "onLiveVideoPrepared and play")
                                livePlayer?.play()
                                livePlayer?.setMuted(true)
                                reloadSuccessFlag = true
                                reloadCount = 0
                                playStartRealtime = SystemClock.elapsedRealtime()
                                closeLiveFloatingWindow()
                            }
                        }

                        override fun onRenderStarted() {
                            LogUtils.d(TAG, "onLiveVideoFirstFrame")
                            // The first rendered frame also counts as success. It ends any reload
                            // loop at its next check and allows restarts and ad-driven restarts.
                            reloadSuccessFlag = true
                            val data = this@BaseNewProductLiveLayout.liveData
                            AppReporter.reportNewProductLivePlayStatus(data)
                        }

                        override fun onReleased2() {
                            LogUtils.d(TAG, "onLiveVideoRelease")
                            // Each release reports play time from this callback with result "5".
                            // This is separate from the "4" report that the callers of release
                            // send.
                            reportPlayTime("5")
                        }
                    })
                livePlayer?.setMuted(true)
            }

            // This shared flag is set on every bind and gates restartPlayer,
            // closeLiveFloatingWindow and the offline play-time report.
            RecommendFloorInfoUtils.getInstance().isRecFloorExpanded = true
            // Cached data only gets styling and click handlers; it never opens a stream or resets
            // the status views.
            if (this.liveData?.isFromCache == false) {
                // Without an allowed network the title and loading state are still shown, and a
                // later network change or restart opens the stream.
                if (isNetworkPlayAllowed()) {
                    liveData.liveUrl?.let { streamUrl ->
                        needRestart = true
                        livePlayer?.open(-1, streamUrl)
                    }
                    subTitleFlipView?.setTexts(this.liveData?.bannerTitleInfo?.tags)
                }
                bannerTitleText?.text = this.liveData?.bannerTitleInfo?.title
                resetViewState()
            }

            // Click handlers are set again on every bind and capture this bind's data. All content
            // areas jump through onJumpClick, while the title bar opens the more link.
            titleLayout?.setOnClickListener {
                onMoreClick(this)
            }
            bannerTitleText?.setOnClickListener {
                onJumpClick(liveData)
            }
            statusText?.setOnClickListener {
                onJumpClick(liveData)
            }
            subTitleFlipView?.setOnClickListener {
                onJumpClick(liveData)
            }
            playerContainer?.setOnClickListener {
                onJumpClick(liveData)
            }
            errorCoverImageView?.setOnClickListener {
                onJumpClick(liveData)
            }
            bannerImageView?.setOnClickListener {
                onJumpClick(liveData)
            }
            playButtonLayout?.setOnClickListener {
                onJumpClick(liveData)
            }

            // Subclass binding runs last, after the shared views are styled and the player exists.
            bindLiveData(this.liveData)
        } catch (e: Exception) {
            LogUtils.e(TAG, "onBindView error", e)
            // A failed bind still reports play time with result "5".
            reportPlayTime("5")
        }
    }

    /**
     * 开播倒计时结束后开始拉流。
     */
    fun onLiveStartTimeTick() {
        // hasStartedPlay is set here and never reset. Only the first tick that finds fresh data,
        // an allowed network and a running page opens the stream; earlier ticks have no effect and
        // can repeat.
        val data = liveData
        if (data != null && !data.isFromCache && !hasStartedPlay) {
            try {
                if (isNetworkPlayAllowed() && !isStopped) {
                    LogUtils.d(TAG, "liveStartTimeTick finish and start play live stream")
                    hasStartedPlay = true
                    data.liveUrl?.let { streamUrl ->
                        needRestart = true
                        livePlayer?.open(-1, streamUrl)
                    }
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "tick error", e)
            }
        }
    }

    /**
     * Resolves every child view by id. Until this runs, all view fields are null and the safe
     * calls elsewhere skip them. The flash animation is loaded and started once here, not on each
     * bind.
     */
    fun initViews() {
        titleLayout = findViewById(R.id.floor_live_title_layout)
        playIconView = findViewById(R.id.live_play_icon)
        arrowIconView = findViewById(R.id.live_arrow_icon)
        titleText = findViewById(R.id.live_title)
        moreIconView = findViewById(R.id.live_more_icon)
        bannerTitleText = findViewById(R.id.title)
        statusText = findViewById(R.id.live_status_text)
        liveCountDownAnimationView = findViewById(R.id.live_count_down_animation_icon)
        subTitleFlipView = findViewById(R.id.live_sub_title_flip_view)

        floorFrameLayout = findViewById(R.id.recommend_single_card_content)
        contentLayout = findViewById(R.id.live_content_layout)
        playerContainer = findViewById(R.id.live_player_container)
        errorCoverImageView = findViewById(R.id.live_cover)
        bannerImageView = findViewById(R.id.live_banner_img)
        playButtonLayout = findViewById(R.id.live_button_layout)
        primaryDecorView = findViewById(R.id.live_primary_decor_view)
        secondaryDecorView = findViewById(R.id.live_secondary_decor_view)

        liveStatusText = findViewById(R.id.live_status_text_inner)
        countDownAnimationView = findViewById(R.id.live_count_down_lottie_inner)
        flashAnimationView = findViewById(R.id.live_flash_lottie)
        flashAnimationView?.setAnimation("space_home_live_flash_anim.json")
        flashAnimationView?.playAnimation()

        LibExtendHelper.setViewNightMode(0, this)

        LogUtils.d(TAG, "onFinishInflate and hashCode = ${hashCode()}")
    }

    /**
     * Subclasses return views to include in the floor fade on FLOOR_ALPHA_ANIM_START; null leaves
     * them out.
     */
    protected open fun getTopView(): View? = null

    /** The card's margin to the screen edge, on each side. */
    protected fun getOuterMargin(): Int = marginHorizontal

    protected fun getInnerPadding(): Int = innerPadding

    protected open fun getBottomView(): View? = null

    /**
     * 当前网络下是否允许播放。
     */
    fun isNetworkPlayAllowed(): Boolean {
        // Connection type 2 always allows play. Type 1 defers to the cached preference
        // space_cc_new_product_play_network_allow, which is true when unset. Every other type
        // refuses.
        return if (NetConnectUtil.getConnectionType(context) == 2) {
            true
        } else if (NetConnectUtil.getConnectionType(context) == 1) {
            val allow = CachePreferences.getInstance()
                .getBoolean("space_cc_new_product_play_network_allow", true)
            LogUtils.d(TAG, "network play allow = $allow")
            allow
        } else {
            false
        }
    }

    /**
     * 暂停视频流播放。
     */
    fun pausePlayer() {
        try {
            // Only a player that is actually playing is paused, so repeated stop events report
            // play time once. Afterwards the cover is shown and isCoverStopped is cleared, so the
            // next playCoverImageAnimation runs the full fade instead of snapping to the end
            // state.
            if (isLivePlaying()) {
                LogUtils.d(TAG, "start pausePlayer")
                livePlayer?.pause()
                livePlayer?.setMuted(true)
                reportPlayTime("1")
                setErrorCoverImageStatus()
                isCoverStopped = false
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "releasePlayer error", e)
        }
    }

    /**
     * 播放封面切换动画。
     */
    fun playCoverImageAnimation() {
        // Picks one of three outcomes. If a fade has already run (isCoverStopped), it snaps to the
        // playing layout. Right after a configuration change, it hides the cover, shows the
        // subtitle only if playback succeeded, and consumes the flag. Otherwise it runs the fade
        // from cover to video.
        LogUtils.d(
            TAG,
            "playCoverImageAnimation isFromOnConfigChanged = $isFromConfigChanged and is reloadSuccessFlag = $reloadSuccessFlag"
        )
        if (isCoverStopped) {
            LogUtils.d(TAG, "playCoverImageAnimation isStop = false")
            errorCoverImageView?.visibility = INVISIBLE
            statusText?.visibility = INVISIBLE
            liveCountDownAnimationView?.visibility = INVISIBLE
            subTitleFlipView?.visibility = VISIBLE
            return
        }

        if (isFromConfigChanged) {
            errorCoverImageView?.visibility = INVISIBLE
            if (reloadSuccessFlag) {
                statusText?.visibility = INVISIBLE
                liveCountDownAnimationView?.visibility = INVISIBLE
                subTitleFlipView?.visibility = VISIBLE
            }
            isFromConfigChanged = false
            return
        }

        // The full fade needs both the cover and the status view; without either it does nothing
        // and isCoverStopped stays false.
        val coverView = errorCoverImageView ?: return
        val statusView = statusText ?: return
        // Marked before animating, so repeated prepares or restarts during or after the fade take
        // the snap path.
        isCoverStopped = true
        subTitleFlipView?.visibility = INVISIBLE
        errorCoverImageView?.alpha = 1f
        errorCoverImageView?.visibility = VISIBLE
        liveStatusText?.text = resources.getString(R.string.space_lib_str_stop)
        countDownAnimationView?.visibility = VISIBLE

        val animatorSet = AnimatorSet()
        // The cover waits 66 ms and then fades over 566 ms, so it is fully transparent about 632
        // ms after start. This is also when the set ends in both branches.
        val coverAnimator = ObjectAnimator.ofFloat(coverView, "alpha", 1f, 0f).apply {
            startDelay = 66L
            duration = 533L + 33L
        }
        LogUtils.d(TAG, "playCoverImageAnimation start")
        // A status view tagged fromCountDown skips the status fade and switches to the subtitle at
        // once, so only the cover fades; the set's end listener clears the tag.
        if (statusView.tag == "fromCountDown") {
            statusText?.visibility = INVISIBLE
            liveCountDownAnimationView?.visibility = INVISIBLE
            subTitleFlipView?.visibility = VISIBLE
            subTitleFlipView?.setTexts(liveData?.bannerTitleInfo?.tags)
            animatorSet.playTogether(coverAnimator)
        } else {
            statusText?.alpha = 1f
            statusText?.visibility = VISIBLE
            liveCountDownAnimationView?.alpha = 1f
            liveCountDownAnimationView?.visibility = VISIBLE
            // The status text and countdown icon fade out over 600 ms together with the cover.
            val statusAnimator = ObjectAnimator.ofFloat(statusText, "alpha", 1f, 0f).apply {
                duration = 567L + 33L
            }
            val countDownAnimator =
                ObjectAnimator.ofFloat(liveCountDownAnimationView, "alpha", 1f, 0f).apply {
                    duration = 567L + 33L
                }
            animatorSet.playTogether(coverAnimator, statusAnimator, countDownAnimator)
            // The subtitle fades in from 366 ms to 966 ms on its own animator outside the set. It
            // is still fading when the set's end listener runs at about 632 ms. Its start listener
            // makes the subtitle visible and loads its texts.
            val subTitleAnimator =
                ObjectAnimator.ofFloat(subTitleFlipView, "alpha", 0f, 1f).apply {
                    duration = 567L + 33L
                    startDelay = 333L + 33L
                }
            subTitleAnimator.start()
            subTitleAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {
                    LogUtils.d(
                        TAG,
                        "alphaAnimator onAnimationCancel liveSubTitleFlipView VISIBLE"
                    )
                }

                override fun onAnimationEnd(animator: Animator) {
                    LogUtils.d(
                        TAG,
                        "alphaAnimator onAnimationEnd liveSubTitleFlipView VISIBLE"
                    )
                }

                override fun onAnimationRepeat(animator: Animator) {
                    LogUtils.d(
                        TAG,
                        "alphaAnimator onAnimationRepeat liveSubTitleFlipView VISIBLE"
                    )
                }

                override fun onAnimationStart(animator: Animator) {
                    LogUtils.d(
                        TAG,
                        "alphaAnimator onAnimationStart liveSubTitleFlipView VISIBLE"
                    )
                    subTitleFlipView?.visibility = VISIBLE
                    subTitleFlipView?.setTexts(liveData?.bannerTitleInfo?.tags)
                }
            })
        }

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {
                LogUtils.d(TAG, "onAnimationCancel")
            }

            // End state: the cover and countdown icon are removed from layout (GONE) while the
            // status text stays INVISIBLE. The tag is reset, so the next fade animates the status
            // again.
            override fun onAnimationEnd(animator: Animator) {
                LogUtils.d(TAG, "onAnimationEnd")
                errorCoverImageView?.visibility = GONE
                statusText?.visibility = INVISIBLE
                liveCountDownAnimationView?.visibility = GONE
                statusText?.tag = ""
            }

            override fun onAnimationRepeat(animator: Animator) {
                LogUtils.d(TAG, "onAnimationRepeat")
            }

            override fun onAnimationStart(animator: Animator) {
                LogUtils.d(TAG, "onAnimationStart")
            }
        })
        animatorSet.start()
    }

    /**
     * The flag prevents a second register, which EventBus rejects for an already registered
     * subscriber. A view that lost its player on detach is rebound with its last data and tag, but
     * only while its parent is visible.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isEventBusRegistered) {
            EventBus.getDefault().register(this)
            isEventBusRegistered = true
        }
        val data = liveData
        if (livePlayer == null && data != null && (parent as? View)?.visibility == VISIBLE) {
            onItemEvent(data, DEFAULT_INDEX, false, bindTag)
        }
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            // Detaching releases a live player and reports "4", so a view attached again gets a
            // new player through onAttachedToWindow. The reload loop ends at its next check
            // because the view is no longer attached.
            if (livePlayer != null && !livePlayer!!.isReleased) {
                LogUtils.d(TAG, "releasePlayer on detach")
                livePlayer?.release()
                reportPlayTime("4")
                livePlayer = null
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "releasePlayer error", e)
        }
        if (isEventBusRegistered) {
            EventBus.getDefault().unregister(this)
            isEventBusRegistered = false
        }
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.d(TAG, "onConfigurationChanged")
        // Makes the next playCoverImageAnimation skip the fade once.
        isFromConfigChanged = true
    }

    /**
     * Handles ad animation steps on the main thread. The floor fade hides the content layout and
     * fades the surrounding views; the element fade shows it again and fades its children in, so
     * the content stays hidden between the two. Both ad-end statuses restart a stream that has
     * already succeeded, but ADV_ANIM_END acts at most once per view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AdvEventStatus?) {
        LogUtils.d(TAG, "onEvent: AdvEvent=$event")
        if (event == null) return
        
        if ("FLOOR_ALPHA_ANIM_START" == event.status) {
            val floorViews = ArrayList<View>()
            getTopView()?.let { floorViews.add(it) }
            getBottomView()?.let { floorViews.add(it) }
            floorFrameLayout?.let { floorViews.add(it) }
            
            contentLayout?.visibility = INVISIBLE
            NewProductAnimationManager.playFloorAlphaAnim(floorViews)
        } else if ("ELEMENT_ALPHA_ANIM_START" == event.status) {
            contentLayout?.visibility = VISIBLE
            val elementViews = ArrayList<View>()
            titleLayout?.let { elementViews.add(it) }
            bannerTitleText?.let { elementViews.add(it) }
            statusText?.let { elementViews.add(it) }
            subTitleFlipView?.let { elementViews.add(it) }
            playButtonLayout?.let { elementViews.add(it) }
            secondaryDecorView?.let { elementViews.add(it) }
            primaryDecorView?.let { elementViews.add(it) }
            
            if (elementViews.isNotEmpty()) {
                 NewProductAnimationManager.playElementsAlphaAnim(elementViews)
            }
        } else if ("ADV_ANIM_END" == event.status) {
            try {
                if (!advRestarted && reloadSuccessFlag) {
                    LogUtils.v(TAG, "ADV_ANIM_END and reStartPlayer")
                    contentLayout?.visibility = VISIBLE
                    advRestarted = true
                    playCoverImageAnimation()
                    restartPlayer()
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "ADV_ANIM_END and reStartPlayer error=", e)
            }
        } else if ("ADV_STATIC_END" == event.status) {
            try {
                if (reloadSuccessFlag) {
                    LogUtils.v(TAG, "ADV_STATIC_END and reStartPlayer")
                    playCoverImageAnimation()
                    restartPlayer()
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "ADV_STATIC_END and reStartPlayer error=", e)
            }
        }
    }

    /**
     * Each layout pass sends the content area's bounds to NewProductPopupManager with false, so
     * the popup manager always has the card's latest rectangle.
     */
    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val viewRect = SpaceCommonUtil.getViewRect(contentLayout)
        if (viewRect != null) {
            NewProductPopupManager.getInstance().updateRect(viewRect, false)
        }
    }

    /**
     * onCurrentTab and onResume clear isStopped and restart only while attached. onCurrentTabElse
     * and onStop set isStopped even when detached, so a view attached later prepares but does not
     * play until a resume arrives. onDestroy releases the player and reports "4" as detaching
     * does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(textHolder: TextHolder) {
        when (textHolder.text) {
            "onCurrentTab" -> {
                LogUtils.d(TAG, "onMessageEvent ActivityLifeEvent ON_CURRENT_TAB and hashCode= ${hashCode()}")
                if (isAttachedToWindow) {
                    isStopped = false
                    restartPlayer()
                    closeLiveFloatingWindow()
                }
            }
            "onResume" -> {
                LogUtils.d(TAG, "onMessageEvent ActivityLifeEvent ON_RESUME")
                if (isAttachedToWindow) {
                    isStopped = false
                    restartPlayer()
                    closeLiveFloatingWindow()
                }
            }
            "onCurrentTabElse" -> {
                LogUtils.d(TAG, "onMessageEvent ActivityLifeEvent ON_CURRENT_TAB_ELSE")
                isStopped = true
                pausePlayer()
            }
            "onStop" -> {
                LogUtils.d(TAG, "onMessageEvent ActivityLifeEvent ON_STOP")
                isStopped = true
                pausePlayer()
            }
            "onDestroy" -> {
                LogUtils.d(TAG, "onMessageEvent ActivityLifeEvent ON_DESTROY")
                try {
                    if (livePlayer != null && !livePlayer!!.isReleased) {
                        LogUtils.d(TAG, "releasePlayer")
                        livePlayer?.release()
                        reportPlayTime("4")
                        livePlayer = null
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "releasePlayer error", e)
                }
                
                // Besides detaching, this unregisters the view. It receives events while attached
                // until an onDestroy text arrives.
                if (isEventBusRegistered) {
                    EventBus.getDefault().unregister(this)
                    isEventBusRegistered = false
                }
            }
        }
    }

    /**
     * Same resume and stop handling as the lifecycle texts, keyed by tag instead of text; there is
     * no destroy case here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(tagHolder: TagHolder) {
        val tag = tagHolder.tag
        if ("onResume" == tag) {
            LogUtils.d(TAG, "onMessageEvent HomePageNewProductLiveEvent ON_RESUME")
            if (isAttachedToWindow) {
                isStopped = false
                restartPlayer()
                closeLiveFloatingWindow()
            }
        } else if ("onStop" == tag) {
            LogUtils.d(TAG, "onMessageEvent HomePageNewProductLiveEvent ON_STOP")
            isStopped = true
            pausePlayer()
        }
    }

    /**
     * Three outcomes. An allowed network restarts fresh, attached data. No connection (type 0)
     * only reports play time with result "2" when the floor flag is set. Any other disallowed type
     * pauses fresh data. The event object itself is never read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(netWorkEvent: NetworkChangeEvent?) {
        LogUtils.v(TAG, "networkChangeReceiver changed")
        try {
            if (isNetworkPlayAllowed()) {
                if (isAttachedToWindow && liveData?.isFromCache == false) {
                    LogUtils.d(TAG, "networkChangeReceiver and live resetPlayUrl")
                    restartPlayer()
                }
            } else if (NetConnectUtil.getConnectionType(context) == 0) {
                LogUtils.d(TAG, "networkChangeReceiver and CONNECTION_TYPE_NULL")
                if (RecommendFloorInfoUtils.getInstance().isRecFloorExpanded) {
                    reportPlayTime("2")
                }
            } else if (liveData?.isFromCache == false) {
                LogUtils.d(TAG, "networkChangeReceiver and live pausePlayer")
                pausePlayer()
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "networkChangeReceiver error", e)
        }
    }

    /**
     * 跳转处理：上报点击后按跳转类型打开链接。
     */
    fun onJumpClick(data: NewProductLiveData?) {
        val ctx = context ?: return
        // Status is "1" while the cover is visible, else "0". The report uses the bound liveData
        // field, while navigation uses the parameter.
        val status = if (errorCoverImageView?.visibility == VISIBLE) "1" else "0"
        AppReporter.reportNewProductBannerClick(liveData, bindTag, status)
        // Web jumps (type 1) get device ids appended and open through startBanner2. Other types
        // open by type only when the url is non-empty; otherwise nothing opens after the click has
        // been reported.
        if (data?.jumpType == JUMP_TYPE_WEB) {
            val url = UrlUtils.appendDeviceIds(ctx, data.getJumpUrl())
            CommonStartHelper.startBanner2(ctx, url, JUMP_TYPE_WEB, false, null, null)
        } else if (data != null && !TextUtils.isEmpty(data.getJumpUrl())) {
            val url = data.getJumpUrl()
            CommonStartHelper.startBannerByType(ctx, data.jumpType, url)
        } else return
    }

    private fun setErrorCoverImageStatus() {
        LogUtils.d(TAG, "setErrorCoverImageStatus")
        // Alpha is reset along with visibility because a finished fade leaves the cover at alpha
        // 0.
        errorCoverImageView?.alpha = 1F
        errorCoverImageView?.visibility = VISIBLE
    }

    /**
     * 关闭直播悬浮窗。
     */
    private fun closeLiveFloatingWindow() {
        // The floating window is dismissed only when the floor flag is set, playback has succeeded
        // and the window is showing, so a card that never played leaves it open.
        if (!RecommendFloorInfoUtils.getInstance().isRecFloorExpanded) {
            LogUtils.d(TAG, "closeLiveFloatingWindow but isShowLive is false")
            return
        }
        if (reloadSuccessFlag && LiveFloatingWindow.InstanceHolder.getInstance().isShowing) {
            LiveFloatingWindow.InstanceHolder.getInstance().dismiss()
        }
    }

    /**
     * Reopens the bound url only when a player exists, the data is fresh, the floor flag is set,
     * the network is allowed and the page is not stopped. Both branches call open; after a
     * successful stream has been opened, the cover fade also runs. Every restart mutes and
     * restarts play-time counting.
     */
    private fun restartPlayer() {
        try {
            if (livePlayer == null) {
                LogUtils.d(
                    TAG,
                    "reStartPlayer but liveStreamPlayer is null and hashCode = ${hashCode()}"
                )
                return
            }
            if (liveData?.isFromCache == true) {
                LogUtils.d(
                    TAG,
                    "reStartPlayer but isFromCache = true and hashCode = ${hashCode()}"
                )
                return
            }
            if (!RecommendFloorInfoUtils.getInstance().isRecFloorExpanded) {
                LogUtils.d(
                    TAG,
                    "reStartPlayer but isShowLive is false and hashCode = ${hashCode()}"
                )
                return
            }
            if (!isNetworkPlayAllowed() || isStopped) {
                return
            }

            LogUtils.d(TAG, "start reStartPlayer begin and hashCode = ${hashCode()}")
            if (isNetworkPlayAllowed() && !isStopped) {
                LogUtils.d(TAG, "start reStartPlayer end and hashCode = ${hashCode()}")
                if (needRestart && reloadSuccessFlag) {
                    LogUtils.d(TAG, "start reStartPlayer end and restart")
                    livePlayer?.open(-1, liveData?.liveUrl)
                    playCoverImageAnimation()
                } else {
                    LogUtils.d(
                        TAG,
                        "start reStartPlayer end and setDataSource and hashCode = ${hashCode()}"
                    )
                    livePlayer?.open(-1, liveData?.liveUrl)
                }
                livePlayer?.setMuted(true)
                playStartRealtime = SystemClock.elapsedRealtime()
            } else {
                return
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "releasePlayer error", e)
        }
    }

    /**
     * Duration is 0 until the stream has succeeded. Otherwise it is the time since
     * playStartRealtime, which is then reset so that reports do not overlap. For example, play
     * starting at 10,000 ms elapsed and a pause at 25,000 ms reports 15000, and the next report
     * counts from 25,000.
     */
    private fun reportPlayTime(result: String) {
        try {
            val map = HashMap<String, String>()
            if (!reloadSuccessFlag) {
                map["duration"] = "0"
                LogUtils.d(TAG, "reportPlayTime and playTime = 0")
            } else {
                val duration = SystemClock.elapsedRealtime() - playStartRealtime
                map["duration"] = duration.toString()
                LogUtils.d(TAG, "reportPlayTime and playTime = $duration")
            }
            map["statTitle"] = liveData?.bannerTitleInfo?.title ?: ""
            map["url"] = liveData?.jumpUrl ?: ""
            map["result"] = result
            map["banner_type"] = "2"
            map["id"] = ""
            map["video_id"] = ""
            map["video_url"] = liveData?.liveUrl ?: ""
            VivoDataReportUtils.reportTraceImmediateEvent(
                1, "017|038|88|077", map
            )
            playStartRealtime = SystemClock.elapsedRealtime()
        } catch (e: Exception) {
            LogUtils.e(TAG, "reportPlayTime error", e)
        }
    }

    /**
     * Only the underlying player's isPlaying decides. isPaused is only logged, and a missing
     * player counts as not playing.
     */
    private fun isLivePlaying(): Boolean {
        if (livePlayer?.player?.isPlaying == true) {
            LogUtils.d(TAG, "isLivePlaying isPlaying = true and isPause = ${livePlayer?.isPaused}")
            return true
        }
        LogUtils.d(TAG, "isLivePlaying isPlaying = false and isPause = ${livePlayer?.isPaused}")
        return false
    }

    /**
     * Puts the card in its loading layout: the status text and countdown icon are fully visible
     * with the loading string, and the subtitle is removed until a fade or snap brings it back.
     */
    private fun resetViewState() {
        playButtonLayout?.visibility = VISIBLE
        statusText?.visibility = VISIBLE
        statusText?.alpha = 1F
        statusText?.text = resources.getString(R.string.space_lib_cluster_live_loading)
        liveCountDownAnimationView?.visibility = VISIBLE
        liveCountDownAnimationView?.alpha = 1f
        subTitleFlipView?.visibility = GONE
        
        liveStatusText?.text = resources.getString(R.string.space_lib_str_stop)
        countDownAnimationView?.visibility = VISIBLE
        flashAnimationView?.visibility = VISIBLE
    }

    /**
     * Each color string goes to parseColorOr together with a resource color.
     * bannerTitleInfo.subtitle colors the banner title, status text, subtitle and inline countdown
     * animation. floorBgColor sets the floor background. bannerTitleInfo.linkUrl colors the title
     * text and more icon. buttonInfo.code colors the arrow, inner status text and inner countdown
     * animation. buttonInfo.value colors the play button background and icon.
     */
    private fun applyPreviewStyle() {
        val data = liveData ?: return
        
        val bannerTextColorStr = data.bannerTitleInfo?.subtitle
        val bannerTextColor = SpaceCommonUtil.parseColorOr(resources.getColor(com.vivo.space.lib.R.color.color_222222), bannerTextColorStr)
        
        NetImageLoader.display(context, bannerImageView, data.imgUrl)
        
        val bgColorStr = data.floorBgColor
        val bgColor = SpaceCommonUtil.parseColorOr(resources.getColor(com.vivo.space.lib.R.color.color_f7f7f7), bgColorStr)
        
        subTitleFlipView?.applyTextColor(bannerTextColor)
        
        val titleColorStr = data.bannerTitleInfo?.linkUrl
        val titleColor = SpaceCommonUtil.parseColorOr(resources.getColor(com.vivo.space.lib.R.color.color_222222), titleColorStr)
        
        titleText?.setTextColor(titleColor)
        
        val moreUrl = liveData?.recommendBaseData?.moreButtonJumpLinks
        // Without a more link the icon is GONE; with one it is tinted in the title color.
        if (TextUtils.isEmpty(moreUrl)) {
            moreIconView?.visibility = GONE
        } else {
            moreIconView?.visibility = VISIBLE
            moreIconView?.setColorFilter(titleColor, PorterDuff.Mode.SRC_IN)
        }
        
        titleText?.text = data.bannerTitleInfo?.iconUrl
        
        // The title bar text comes from bannerTitleInfo.iconUrl. When it is empty the bar becomes
        // INVISIBLE and keeps its space in the layout.
        if (TextUtils.isEmpty(data.bannerTitleInfo?.iconUrl)) {
            titleLayout?.visibility = INVISIBLE
        } else {
            titleLayout?.visibility = VISIBLE
        }
        
        bannerTitleText?.setTextColor(bannerTextColor)
        statusText?.setTextColor(bannerTextColor)
        
        val labelColorStr = data.buttonInfo?.code
        val labelColor = SpaceCommonUtil.parseColorOr(resources.getColor(com.vivo.space.lib.R.color.color_222222), labelColorStr)
        
        arrowIconView?.setColorFilter(labelColor, PorterDuff.Mode.SRC_IN)
        
        bannerTitleText?.setTextColor(bannerTextColor)
        statusText?.setTextColor(bannerTextColor)
        
        try {
            // Existing composition listeners are removed first so rebinding does not stack
            // listeners carrying older colors. Each animation view gets a new listener built from
            // this layout and its color.
            liveCountDownAnimationView?.removeAllLottieOnCompositionLoadedListener()
            liveCountDownAnimationView?.addLottieOnCompositionLoadedListener(LiveLottieListener(this, bannerTextColor))
            liveCountDownAnimationView?.playAnimation()
            countDownAnimationView?.removeAllLottieOnCompositionLoadedListener()
            countDownAnimationView?.addLottieOnCompositionLoadedListener(LiveAnimationListener(this, labelColor))
            countDownAnimationView?.playAnimation()
        } catch (e: Exception) {
            LogUtils.e(TAG, "set filterColor error", e)
        }
        
        floorFrameLayout?.setBackgroundColor(bgColor)
        
        liveStatusText?.setTextColor(labelColor)
        
        val buttonColorStr = data.buttonInfo?.value
        val buttonColor = SpaceCommonUtil.parseColorOr(resources.getColor(com.vivo.space.lib.R.color.color_f7f7f7), buttonColorStr)
        
        playButtonLayout?.setBackgroundColor(buttonColor)
        
        val buttonDrawable = resources.getDrawable(R.drawable.new_product_virtual_icon)
        // SRC_IN makes the icon's opaque pixels take the button color.
        buttonDrawable?.setColorFilter(buttonColor, PorterDuff.Mode.SRC_IN)
        playIconView?.setBackgroundDrawable(buttonDrawable)
        
        // A rebind after the fade has run restores the playing layout instead of showing the cover
        // again.
        if (isCoverStopped) {
            LogUtils.d(TAG, "setPreViewStyle isStop = false")
            errorCoverImageView?.visibility = INVISIBLE
            statusText?.visibility = INVISIBLE
            liveCountDownAnimationView?.visibility = INVISIBLE
            subTitleFlipView?.visibility = VISIBLE
        }
        
        val container = playerContainer
        val button = playButtonLayout
        val current = liveData
        
        // Accessibility labels are set only when title info exists; failures are logged and do not
        // stop the styling.
        if (container != null && button != null && current != null) {
             try {
                 if (current.bannerTitleInfo != null) {
                     container.contentDescription = current.bannerTitleInfo?.title
                     button.contentDescription = BaseApplication.getInstance().getResources().getString(R.string.space_lib_cluster_video_stop)
                 }
             } catch (e: Exception) {
                 LogUtils.e("NPVPos", "newProductBannerTalk", e)
             }
        }
    }

    companion object {
        /**
         * Position passed when onAttachedToWindow rebinds the saved data.
         */
        const val DEFAULT_INDEX: Int = 0
        private const val TAG = "BaseNewProductLiveLayout"
        private const val JUMP_TYPE_WEB = 1

        /**
         * Opens the more link only when it is non-empty, appending device ids first for
         * recommendBaseData.jumpType 1. The trace report carries fixed moduletype and floor_type
         * "1" plus plan and test ids. A failed report does not stop navigation, which falls back
         * to jump type 1 when none is set.
         */
        @JvmStatic
        fun onMoreClick(layout: BaseNewProductLiveLayout) {
            val liveData = layout.liveData
            var moreUrl = liveData?.recommendBaseData?.moreButtonJumpLinks
            if (!TextUtils.isEmpty(moreUrl)) {
                if (liveData != null && liveData.recommendBaseData?.jumpType == 1) {
                    moreUrl = UrlUtils.appendDeviceIds(layout.context, moreUrl)
                }
                ClusterInfoUtils.triggerClusterExport()
                try {
                    val traceMap = HashMap<String, String>()
                    val moduleType = "1"
                    traceMap["moduletype"] = moduleType
                    val floorType = "1"
                    traceMap["floor_type"] = floorType
                    traceMap["planid"] = layout.liveData?.recommendBaseData?.planId ?: ""
                    traceMap["testid"] = layout.liveData?.recommendBaseData?.testId ?: ""
                    VivoDataReportUtils.reportTraceImmediateEvent(
                        1,
                        "017|020|01|077",
                        traceMap
                    )
                } catch (e: Exception) {
                    LogUtils.e(TAG, "reportMoreClick error", e)
                }
                CommonStartHelper.startBanner2(
                    layout.context,
                    moreUrl,
                    layout.liveData?.recommendBaseData?.jumpType ?: 1,
                    false,
                    null,
                    null
                )
            }
        }

        /**
         * Adds a color callback to countDownAnimationView for the KeyPath "**", which matches all
         * of its contents, so the whole animation draws in iconColor.
         */
        @JvmStatic
        fun applyFlashFilter(layout: BaseNewProductLiveLayout, iconColor: Int) {
            layout.countDownAnimationView?.addValueCallback(
                KeyPath("**"), LottieProperty.COLOR, ConstantIntSupplier(iconColor)
            )
        }

        /**
         * Same whole-animation color override for liveCountDownAnimationView, using textColor.
         */
        @JvmStatic
        fun applyCountDownFilter(layout: BaseNewProductLiveLayout, textColor: Int) {
            layout.liveCountDownAnimationView?.addValueCallback(
                KeyPath("**"), LottieProperty.COLOR, FixedIntSupplier(textColor)
            )
        }
    }
}
