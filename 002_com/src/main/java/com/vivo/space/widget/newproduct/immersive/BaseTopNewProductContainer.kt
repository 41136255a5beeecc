/*
 * Shows a home-page top banner floor as one of four child layouts (before cover, video, on-live,
 * after cover), chosen by the bound TopNewProductWrapperData's TopLiveTimePhase, and moves that
 * phase forward on its own. onItemEvent stores the data, checks whether a downloaded video exists
 * and calls switchPhaseView. switchPhaseView sets visibility, passes the phase's sub-data to the
 * visible child, recolours bgView and posts ShopListParams when the colour or material type
 * changed. The init block registers with EventBus and TimerManager; each tick() advances the
 * data's local clock, switches phase when it changes and starts requestRefreshData, whose
 * coroutines poll counts, the live URL and the after-pic data. EventBus handlers react to network
 * changes, finished downloads, appointment changes, and an "onDestroy" TextHolder that tears the
 * registrations down.
 */
package com.vivo.space.widget.newproduct.immersive

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.items.ItemListener
import app.report4.RecommendExposureHelper
import app.obveto.CommonNetParams
import app.obveto.NetConnectUtil
import app.push.NetworkChangeEvent
import app.push.TextHolder
import app.stats.BaseReporter
import com.vivo.space.R
import com.vivo.space.component.jsonparser.BaseItem
import com.vivo.space.jsonparser.TopAfterPicParser
import com.vivo.space.jsonparser.data.NewProductVideoBean
import com.vivo.space.jsonparser.data.TopLiveTimePhase
import com.vivo.space.jsonparser.data.TopNewProductCoverData
import com.vivo.space.jsonparser.data.TopNewProductVideoData
import com.vivo.space.jsonparser.data.TopNewProductWrapperData
import com.vivo.space.jsonparser.data.TopPhaseTimeConfig
import com.vivo.space.lib.utils.AppInfoUtils
import com.vivo.space.lib.utils.LibExtendHelper
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.PcModeUtils
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout
import com.vivo.space.network.RecommendKtService
import com.vivo.space.ui.recommend.tab.homepage.ForceRefreshUtils
import com.vivo.space.ui.recommend.tab.homepage.RecommendCacheDataManager
import com.vivo.space.utils.NewProductVideoManager
import com.vivo.space.utils.RecommendFloorInfoUtils
import com.vivo.space.widget.newproduct.data.ToAfterPicPhaseServerBean
import com.vivo.space.widget.newproduct.immersive.widget.HSBRectView
import kotlinx.coroutines.launch
import model.ForceRefreshEvent
import model.PrePhaseResetEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import security.AesUtils
import shop.event.AfterPicReachedEvent
import shop.model.NewProductRefresh
import shop.model.ShopListParams
import shop.model.VideoDownloadEvent
import ticker2.TimerManager
import com.vivo.space.live.view.ViewPostRunnable

/**
 * 首页banner
 */
abstract class BaseTopNewProductContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    SpaceConstraintLayout(context, attrs, defStyleAttr), ItemListener, TimerManager.TimerListener {

    /**
     * Incremented on every requestRefreshData call. The polling branches only send when
     * requestCount % timePeriod == 0, so with the default timePeriod of 120 a request goes out on
     * the 120th, 240th, … call.
     */
    private var requestCount = 0
    /**
     * Nullable and always used through ?., so binding and recolouring still run when the layout
     * has no bg_view.
     */
    private val bgView: HSBRectView? by lazy { findViewById(R.id.bg_view) }

    /**
     * Child layouts are looked up on first access and cached. Each accessor function below only
     * returns its field.
     */
    private val beforeCoverView: TopNewProductBeforeCoverLayout by lazy { findViewById(R.id.before_cover_layout) }

    private fun beforeCoverLayout(): TopNewProductBeforeCoverLayout = beforeCoverView


    private val afterCoverView: TopNewProductAfterCoverLayout by lazy { findViewById(R.id.after_cover_layout) }
    private val videoLayoutView: BaseTopNewProductVideoLayout by lazy { findViewById(R.id.video_layout) }


    /**
     * The data object is changed in place by tick and by the request coroutines (timePhase,
     * localTimeStamp and the request flags). So per-floor state such as isRequestOnLiveUrl belongs
     * to the data, and a new bind starts with the new object's flags.
     */
    private var wrapperData: TopNewProductWrapperData? = null
    /**
     * Keeps register and unregister paired: init registers once, and the "onDestroy" TextHolder
     * handler unregisters only when this is true.
     */
    private var eventRegistered = false

    /**
     * The floor data last bound, read by the push force-refresh handler.
     */
    fun getProductData(): TopNewProductWrapperData? = wrapperData

    /**
     * Shows the view of the data's current phase again, with the switch animation.
     */
    fun refreshContainer() {
        switchPhaseView(true)
    }
    /**
     * Values from the last onItemEvent. They are passed unchanged to whichever child
     * switchPhaseView binds, including switches triggered later by tick or by events.
     */
    private var position: Int = INIT_VALUE
    private var isSelected = false
    private var sourceFloor = ""

    private fun afterCoverLayout(): TopNewProductAfterCoverLayout = afterCoverView

    private val onLiveView: BaseTopNewProductOnLiveLayout by lazy { findViewById(R.id.on_live_layout) }

    /**
     * Set only when cache-sourced data is bound and never cleared. playSwitchAnimation skips the
     * fade while the current phase equals it.
     */
    private var cachedTimePhase: TopLiveTimePhase? = null

    private fun onLiveLayout(): BaseTopNewProductOnLiveLayout = onLiveView

    private fun videoLayout(): BaseTopNewProductVideoLayout = videoLayoutView

    /**
     * The phase last rendered by switchPhaseView. tick compares the newly resolved phase with it
     * to decide on a switch, and once it is AFTER_PIC tick returns before doing any work.
     */
    private var preTimePhase: TopLiveTimePhase? = null
    /**
     * Makes sure AfterPicReachedEvent is posted at most once per container instance; nothing
     * resets it.
     */
    private var hasExposureAfterPic = false

    /**
     * Posts ShopListParams with the current material type and button colour when either differs
     * from the values last recorded on the data, then records them so the same pair is not posted
     * twice. In night mode the colour comparison is skipped, so only a material-type change posts.
     * Cache-sourced data never posts. Exceptions are logged and swallowed.
     */
    private fun doOtherUiChange() {
        try {
            LogUtils.debug(TAG, "doOtherUIChange start")
            wrapperData?.let {
                LogUtils.debug(
                    TAG, "doOtherUIChange start and " + "wrapperData is not null and prePhaseButtonColor = " + it.prePhaseButtonColor +
                            " currentButtonColor = " + currentButtonColor
                )
                if (it.isFromCache) {
                    LogUtils.debug(TAG, "doOtherUIChange but is cache")
                    return
                }
                if ((!LibExtendHelper.isContextNightMode(context) && it.prePhaseButtonColor != currentButtonColor) || it.prePhaseMaterialType != currentMaterialType) {
                    LogUtils.debug(TAG, "doOtherUIChange start and notify refresh")
                    // label carries the colour string that switchPhaseView read from the shown
                    // phase's content.
                    EventBus.getDefault().post(ShopListParams(currentMaterialType).apply {
                        label = currentButtonColor
                    })
                    it.prePhaseButtonColor = currentButtonColor
                    it.prePhaseMaterialType = currentMaterialType
                }
            }
        } catch (e: Exception) {
            LogUtils.debugWithThrowable(TAG, "doOtherUIChange error", e)
        }

    }

    /**
     * Written by each switchPhaseView branch from the shown phase's sub-data, with 0 and "" when
     * it is missing, and read right after by setRecFloorTabIndex and doOtherUiChange. A null or
     * unknown phase leaves the previous values in place.
     */
    private var currentMaterialType = 0
    private var currentButtonColor = ""

    /**
     * Colour string for bgView, by phase. BEFORE_PIC and AFTER_PIC both read the before data's
     * content.shareUrl, BEFORE_VIDEO reads the video data's shareUrl, and ON_LIVE reads the
     * on-live content.tag. Any null along the way, a null phase or no data gives "#FFFFFF".
     */
    private fun resolveBgColor(): String {
        return when (wrapperData?.timePhase) {
            TopLiveTimePhase.BEFORE_PIC -> wrapperData?.topNewProductBeforeData?.content?.shareUrl ?: "#FFFFFF"
            TopLiveTimePhase.BEFORE_VIDEO -> wrapperData?.topNewProductVideoData?.content?.shareUrl ?: "#FFFFFF"
            TopLiveTimePhase.ON_LIVE -> wrapperData?.topNewProductOnLiveData?.content?.tag ?: "#FFFFFF"
            TopLiveTimePhase.AFTER_PIC -> wrapperData?.topNewProductBeforeData?.content?.shareUrl ?: "#FFFFFF"
            else -> "#FFFFFF"
        }
    }

    /**
     * Reset on every bind, then set true by the bind-time bean check or by the first
     * VideoDownloadEvent. In BEFORE_VIDEO the video layout is shown only while this is true;
     * otherwise the before cover is shown.
     */
    private var isVideoReady = false
    /**
     * Numeric colour for bgView. Only the video and on-live phases supply backgroundColor; every
     * other phase, and a null value, gives 0.
     */
    private fun resolveBgColorValue(): Int {
        return when (wrapperData?.timePhase) {
            TopLiveTimePhase.BEFORE_VIDEO -> wrapperData?.topNewProductVideoData?.backgroundColor
            TopLiveTimePhase.ON_LIVE -> wrapperData?.topNewProductOnLiveData?.backgroundColor
            else -> 0
        } ?: 0
    }

    /**
     * Asks NewProductVideoManager for a successfully downloaded bean matching videoData's url and
     * md5. Returns null when videoData is null or no such bean exists, and callers treat a
     * non-null result as "video ready".
     */
    private fun getTargetProductBean(): NewProductVideoBean? {
        LogUtils.debug(TAG, "getTargetProductBean")
        val locItem = videoData?.run {
            NewProductVideoManager.getInstance().getSuccessBean(videoUrl, videoMd5)
        }
        LogUtils.debug(TAG, "getTargetProductBea localBean = " + locItem)
        return locItem
    }

    /**
     * Does nothing without videoData. It then scans every bean the manager already holds, not only
     * the one for videoData, and copies the url and md5 of each bean without a success bean into a
     * map keyed by md5, so beans sharing an md5 collapse into one entry. The map goes to
     * startDownloadService only when it is not empty.
     */
    private fun downloadNeededVideos() {
        LogUtils.error(TAG, "NewProductVideoLayout goToDownLoad")
        if (videoData != null) {
            val needDownloadMap = HashMap<String, NewProductVideoBean>()
            val nowMap = NewProductVideoManager.getInstance().videoBeans
            if (nowMap != null) {
                LogUtils.debug(TAG, "needDownloadMap = " + nowMap.size)
            }
            for (value in nowMap.values) {
                if (NewProductVideoManager.getInstance().getSuccessBean(value.videoUrl, value.videoMd5) == null) {
                    val item = NewProductVideoBean()
                    item.videoMd5 = value.videoMd5
                    item.videoUrl = value.videoUrl
                    needDownloadMap[item.videoMd5] = item
                }
            }
            LogUtils.debug(TAG, "downloadMap = " + needDownloadMap.size)
            if (!needDownloadMap.isEmpty()) {
                NewProductVideoManager.getInstance().startDownloadService(needDownloadMap, true)
            }
        }
    }


    /**
     * Gives bgView and the four child layouts a shared height of AppInfoUtils.getTopOffset() plus
     * the space_lib_dp123 dimension. This applies only when the manufacturer or brand string check
     * matches, or when the second AppInfoUtils check holds. The first AppInfoUtils check returns
     * before any change. Runs on every bind, so the height is recomputed each time.
     */
    private fun doShareUiStyle() {
        val excludeTopOffsetsList = listOf(bgView, onLiveLayout(), beforeCoverLayout(), videoLayout(), afterCoverLayout())
        if (AppInfoUtils.isVivoPhone()) {
            return
        }
        if (("XIAOMI".equals(Build.MANUFACTURER, true) || "XIAOMI".equals(Build.BRAND, true)) || AppInfoUtils.isHonor()) {
            val shareTopOffsets = AppInfoUtils.getTopOffset()
            for (v in excludeTopOffsetsList) {
                v?.layoutParams?.height = shareTopOffsets + resources.getDimensionPixelOffset(R.dimen.space_lib_dp123)
            }
        }
    }

    /**
     * Delegates to onItemEvent with an empty track source.
     */
    final override fun onItemUpdated(item: BaseItem?, position: Int, isSelected: Boolean) {
        onItemEvent(item, position, isSelected, "")
    }

    /**
     * Bind entry point. position, isSelected and sourceFloor are stored even when item is not
     * wrapper data, and in that case nothing else changes. For wrapper data it resizes, stores the
     * data, remembers a cached phase and schedules a background recolour. In the two before phases
     * it then decides video readiness: a downloaded bean sets isVideoReady, otherwise a non-empty
     * videoUrl starts downloads. Rendering happens without animation, and onPhaseBound runs after
     * the views are set for the new data.
     */
    final override fun onItemEvent(item: BaseItem?, position: Int, isSelected: Boolean, trackSource: String?) {
        try {
            this.position = position
            this.isSelected = isSelected
            sourceFloor = trackSource ?: ""
            LogUtils.debug(TAG, "onBindView")
            if (item !is TopNewProductWrapperData) {
                return
            }
            doShareUiStyle()
            wrapperData = item
            LogUtils.debug(TAG, "onBindView and isFromCache = " + item.isFromCache)
            if (wrapperData?.isFromCache == true) {
                cachedTimePhase = wrapperData?.timePhase
            }
            // The 200 ms delay sets the background again after the setColors inside
            // switchPhaseView below, via onPostedRun, and only if the Activity is still alive
            // then.
            bgView?.postDelayed(ViewPostRunnable(this, 1), 200L)
            LogUtils.debug(TAG, "onBindView and timePhase = " + item.timePhase)
            videoData = item.topNewProductVideoData
            LogUtils.debug(TAG, "onBindView and deal data timePhase = " + item.timePhase)
            // Cleared so readiness from a previously bound item does not carry over. The check
            // below runs only for BEFORE_VIDEO and BEFORE_PIC, so other phases keep it false until
            // a download event arrives.
            isVideoReady = false
            if (wrapperData?.timePhase == TopLiveTimePhase.BEFORE_VIDEO || wrapperData?.timePhase == TopLiveTimePhase.BEFORE_PIC) {
                if (getTargetProductBean() != null) {
                    isVideoReady = true
                } else if (videoData?.videoUrl?.isNotEmpty() == true) {
                    downloadNeededVideos()
                }
            }
            // false means the bind itself never plays the fade; only later switches from tick or
            // events animate.
            switchPhaseView(false)
            onPhaseBound()
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "bindData error", e)
        }
        
    }

    protected abstract fun onPhaseBound()

    /**
     * Called by TimerManager on each tick. Returns early, in this order, when ticking is off for
     * the data, the data was force-refreshed by push, the data is still the cached copy, or
     * AFTER_PIC has been rendered. Because the checks use == true or == false, a null wrapperData
     * passes them, but requestRefreshData and the run block then do nothing for it.
     * requestRefreshData runs before the phase work, so polling continues on ticks where the phase
     * does not change.
     */
    final override fun tick() {
        try {
            if (wrapperData?.isNeedTick == false) {
                LogUtils.debug(TAG, "isNeedTick = false")
                return
            }
            if (wrapperData?.isForceRefreshedByPush == true) {
                LogUtils.debug(TAG, "push forceRefresh and return")
                return
            }
            // Cached data never advances on the timer; only a later bind of fresh data starts the
            // clock.
            if (wrapperData?.isFromCache == true) {
                /* isFromCache = true 说明与onBindView入参原始数据一致 */
                return
            }
            if (preTimePhase == TopLiveTimePhase.AFTER_PIC) {
                LogUtils.debug(TAG, "preTimePhase = TopLiveTimePhase.AFTER_PIC and return")
                return
            }
            requestRefreshData()
            // Once isForceToBeforePicByException is set, every later tick returns here. Refresh
            // requests still go out, but localTimeStamp stops advancing and the phase stays frozen
            // on BEFORE_PIC until the after-pic data arrives and clears the flag.
            if (wrapperData?.isForceToBeforePicByException == true) {
                LogUtils.debug(TAG, "isForceToBeforePicByException = true")
                return
            }
            wrapperData?.run {
                // SystemClock.elapsedRealtime is monotonic, so changes to the wall clock do not
                // shift the local clock. Example: preTimeStamp 10_000 and now 11_000 gives
                // timerLen 1000 and adds 1000 to localTimeStamp. A timerLen of 0 or less skips the
                // whole phase step for this tick.
                val timerLen = SystemClock.elapsedRealtime() - this.preTimeStamp
                this.preTimeStamp = SystemClock.elapsedRealtime()
                if (timerLen > 0) {
                    /* 用开机以来经过的时间累加本地时间戳 */
                    val beforePicEnd = topNewProductBeforeData?.endTimeStamp ?: 0L
                    val beforeVideoEnd = topNewProductVideoData?.endTimeStamp ?: 0L
                    val onLiveEnd = topNewProductOnLiveData?.endTimeStamp ?: 0L
                    val afterPicEnd = topNewProductAfterData?.endTimeStamp ?: 0L
                    this.localTimeStamp += timerLen
                    LogUtils.debug(
                        TAG, "timer tick and beforePicEnd = " + beforePicEnd + " beforeVideoEnd = " + beforeVideoEnd + " onLiveEnd = " + onLiveEnd + " localTimeStamp = " + this.localTimeStamp
                    )

                    // Missing phase data contributes an end time of 0 to this config, which is
                    // passed with localTimeStamp to TopLiveTimePhase.resolve.
                    val parentBean = TopPhaseTimeConfig(beforePicEnd, beforeVideoEnd, onLiveEnd, afterPicEnd)

                    val currentPhase = TopLiveTimePhase.resolve(this.localTimeStamp, parentBean)

                    // Posted the first time resolve returns AFTER_PIC, before the jumpUrl check
                    // below, so it is sent even when the phase is then forced back to BEFORE_PIC.
                    if (currentPhase == TopLiveTimePhase.AFTER_PIC && !hasExposureAfterPic) {
                        hasExposureAfterPic = true
                        EventBus.getDefault().post(AfterPicReachedEvent())
                    }
                    // In BEFORE_VIDEO each tick lowers every type-3 publicity value by a fixed
                    // 1000, not by timerLen. Example: "60000" becomes "59000". A null or
                    // non-numeric value throws inside the try, is logged, and is left as it was.
                    if (currentPhase == TopLiveTimePhase.BEFORE_VIDEO) {
                        if (this.topNewProductVideoData != null) {
                            if (this.topNewProductVideoData?.publicityList != null) {
                                for (parameter in this.topNewProductVideoData!!.publicityList) {
                                    if (parameter.type == 3) {
                                        try {
                                            parameter.value = (parameter.value!!.toLong() - 1000).toString() + ""
                                        } catch (e: Exception) {
                                            LogUtils.error(TAG, "tick error")
                                        }

                                    }
                                }
                            }
                        }
                    }
                    /* 更新阶段 */
                    this.timePhase = currentPhase
                    LogUtils.debug(TAG, "requestRefreshData and preTimePhase = " + preTimePhase + " currentPhase = " + currentPhase)
                    // Switching happens only when the resolved phase differs from the last
                    // rendered one. A phase that stays the same only re-triggers the ON_LIVE tick
                    // below.
                    if (preTimePhase != currentPhase && preTimePhase != TopLiveTimePhase.AFTER_PIC) {
                        /* 时间阶段有变化,切换自己的状态 */
                        RecommendFloorInfoUtils.getInstance().setRecFloorPageSize(2)
                        // Forcing BEFORE_PIC before switchPhaseView means the before cover is
                        // rendered and preTimePhase becomes BEFORE_PIC rather than AFTER_PIC, so
                        // later ticks are not stopped by the AFTER_PIC return above.
                        if (currentPhase == TopLiveTimePhase.AFTER_PIC) {
                            /* 如果在轮询时间刚好到了afterPic,但是afterPic没有跳转链接,忽略这部分时间段 */
                            if (this.topNewProductAfterData?.jumpUrl.isNullOrEmpty()) {
                                LogUtils.debug(TAG, "requestRefreshData and force to BEFORE_PIC")
                                this.timePhase = TopLiveTimePhase.BEFORE_PIC
                                this.isForceToBeforePicByException = true
                            }
                        }
                        switchPhaseView(true)
                    }
                    // Called on every ON_LIVE tick that gets here, whether or not the phase just
                    // changed.
                    if ((this.timePhase == TopLiveTimePhase.ON_LIVE)) {
                        onLiveLayout().startLiveOnTick()
                    }
                }
            }

        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "tick error", e)
        }
    }

    /**
     * The video sub-data taken from the item at bind. It drives the download lookup and is what
     * the video layout receives.
     */
    private var videoData: TopNewProductVideoData? = null

    /**
     * Renders wrapperData.timePhase. Exposure is reported only when the phase differs from the
     * last rendered one and RecommendFloorInfoUtils says the floor has been reported. Each branch
     * shows one child, binds its sub-data and records material type and button colour.
     * BEFORE_VIDEO falls back to the before cover while isVideoReady is false, and a null phase
     * changes no visibility. The background, the tab index and doOtherUiChange then run in every
     * case.
     */
    private fun switchPhaseView(isNeedAnim: Boolean) {
        wrapperData?.let {
            LogUtils.debug(TAG, "switchPhaseView and ready exposure")
            if (preTimePhase != it.timePhase) {
                if (RecommendFloorInfoUtils.getInstance().isRecFloorReported()) {
                    /*上报控制*/
                    LogUtils.debug(TAG, "switchPhaseView and start exposure")
                    RecommendExposureHelper.statTopNewProductExposure(it)
                }
            }
        }
        // Recorded before rendering, so a repeat call with the same phase (refreshContainer,
        // VideoDownloadEvent) does not report exposure again.
        preTimePhase = wrapperData?.timePhase
        LogUtils.debug(TAG, "switchPhaseView and currentTimePhase = $preTimePhase")
        when (wrapperData?.timePhase) {
            // This branch, like the BEFORE_VIDEO fallback, never calls playSwitchAnimation, even
            // when isNeedAnim is true.
            TopLiveTimePhase.BEFORE_PIC -> {
                beforeCoverLayout().apply {
                    visibility = View.VISIBLE
                }
                videoLayout().apply {
                    visibility = View.GONE
                }
                onLiveLayout().apply {
                    visibility = View.GONE
                }
                afterCoverLayout().apply {
                    visibility = View.GONE
                }
                beforeCoverLayout().onItemEvent(wrapperData?.topNewProductBeforeData, this.position, this.isSelected, sourceFloor)
                currentMaterialType = wrapperData?.topNewProductBeforeData?.materialType ?: 0
                currentButtonColor = wrapperData?.topNewProductBeforeData?.content?.shareUrl ?: ""
            }

            TopLiveTimePhase.BEFORE_VIDEO -> {
                LogUtils.debug(TAG, "switchPhaseView and before video videoReady =" + isVideoReady)
                if (isVideoReady) {
                    beforeCoverLayout().apply {
                        visibility = View.GONE
                    }
                    videoLayout().apply {
                        visibility = View.VISIBLE
                    }
                    onLiveLayout().apply {
                        visibility = View.GONE
                    }
                    afterCoverLayout().apply {
                        visibility = View.GONE
                    }
                    videoLayout().onItemEvent(videoData, this.position, this.isSelected, sourceFloor)
                    // The video layout receives the whole wrapper data after its own sub-data.
                    videoLayout().setWrapperData(wrapperData)
                    if (isNeedAnim) {
                        playSwitchAnimation(videoLayout())
                    }
                    currentMaterialType = wrapperData?.topNewProductVideoData?.materialType ?: 0
                    currentButtonColor = wrapperData?.topNewProductVideoData?.content?.shareUrl ?: ""
                } else {
                    beforeCoverLayout().apply {
                        visibility = View.VISIBLE
                    }
                    videoLayout().apply {
                        visibility = View.GONE
                    }
                    onLiveLayout().apply {
                        visibility = View.GONE
                    }
                    afterCoverLayout().apply {
                        visibility = View.GONE
                    }
                    beforeCoverLayout().onItemEvent(wrapperData?.topNewProductBeforeData, this.position, this.isSelected, sourceFloor)
                    currentMaterialType = wrapperData?.topNewProductBeforeData?.materialType ?: 0
                    currentButtonColor = wrapperData?.topNewProductBeforeData?.content?.shareUrl ?: ""
                }
            }

            TopLiveTimePhase.ON_LIVE -> {
                beforeCoverLayout().apply {
                    visibility = View.GONE
                }
                videoLayout().apply {
                    visibility = View.GONE
                }
                onLiveLayout().apply {
                    visibility = View.VISIBLE
                }
                afterCoverLayout().apply {
                    visibility = View.GONE
                }
                onLiveLayout().onItemEvent(wrapperData?.topNewProductOnLiveData, this.position, this.isSelected, sourceFloor)
                if (isNeedAnim) {
                    playSwitchAnimation(onLiveLayout())
                }
                currentMaterialType = wrapperData?.topNewProductOnLiveData?.materialType ?: 0
                // On-live and after-pic take the button colour from content.tag; the before phases
                // use content.shareUrl.
                currentButtonColor = wrapperData?.topNewProductOnLiveData?.content?.tag ?: ""
            }

            TopLiveTimePhase.AFTER_PIC -> {
                beforeCoverLayout().apply {
                    visibility = View.GONE
                }
                videoLayout().apply {
                    visibility = View.GONE
                }
                onLiveLayout().apply {
                    visibility = View.GONE
                }
                // The on-live layout is hidden and also told to hide its own content when the
                // after cover takes over.
                onLiveLayout().hideLayout()
                afterCoverLayout().apply {
                    visibility = View.VISIBLE
                }
                afterCoverLayout().onItemEvent(wrapperData?.topNewProductAfterData, this.position, this.isSelected, sourceFloor)
                if (isNeedAnim) {
                    playSwitchAnimation(afterCoverLayout())
                }
                currentMaterialType = wrapperData?.topNewProductAfterData?.materialType ?: 0
                currentButtonColor = wrapperData?.topNewProductAfterData?.content?.tag ?: ""
            }

            else -> {
            }
        }
        val bgColor = resolveBgColor()
        LogUtils.debug(TAG, "switchPhaseView and bgColor =$bgColor")
        // Both the numeric colour and the string colour are handed over, and the string falls back
        // to "#FFFFFF".
        bgView?.setColors(resolveBgColorValue(), bgColor)

        // In desk-mode display the tab index is -1; otherwise it is the material type of the shown
        // phase.
        RecommendFloorInfoUtils.getInstance().setRecFloorTabIndex(if (PcModeUtils.isDeskModeDisplay(context)) -1 else currentMaterialType)

        doOtherUiChange()
    }

    /**
     * Fades the given child from alpha 0 to 1 over 1000 ms with a cubic-bezier PathInterpolator.
     * It is skipped when the view is not attached or when the phase equals the one first bound
     * from cache. The animator is not kept, so each call starts a fresh one on the same property.
     */
    private fun playSwitchAnimation(v: ViewGroup) {
        try {
            if (!isAttachedToWindow) {
                return
            }
            if (cachedTimePhase == wrapperData?.timePhase) {
                LogUtils.debug(TAG, "switchPhaseViewAnimation and cacheTimePhase = $cachedTimePhase")
                return
            }

            LogUtils.debug(TAG, "switchPhaseViewAnimation")

            val interpolator = PathInterpolator(0.25f, 0.45f, 0.3f, 1f)

            val alphaAnim = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f).apply {
                duration = 1000
                this.interpolator = interpolator
            }

            alphaAnim.start()
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "switchPhaseViewAnimation error", e)
        }
    }

    /**
     * Only logs; the TimerManager callback is removed by the "onDestroy" TextHolder handler
     * instead.
     */
    final override fun onRelease() {
        LogUtils.debug(TAG, "timer onRelease")
    }

    /**
     * Carries out the refresh that a category-0 NewProductRefresh deferred. On the next focus gain
     * the flag is cleared first, so one event causes at most one request. The before data's
     * appointActivityId, when non-empty, goes to
     * RecommendCacheDataManager.requestTopNewProductData. Losing focus leaves the flag pending.
     */
    final override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (needRefreshOnFocus && hasWindowFocus) {
            needRefreshOnFocus = false
            val bean = wrapperData?.topNewProductBeforeData
            if (bean == null) {
                LogUtils.error(TAG, "onEvent RefreshTopNewProduct but data is null")
                return
            }
            if (bean.appointActivityId?.isNotEmpty() == true) {
                LogUtils.debug(TAG, "onEvent RefreshTopNewProduct Activity id " + bean.appointActivityId)
                RecommendCacheDataManager.requestTopNewProductData(context, bean.appointActivityId)
            }
        }
    }

    /**
     * Runs during construction, so each instance is registered with EventBus and TimerManager from
     * the start. eventRegistered is declared above this block and is already false here, while
     * properties declared below it, such as needRefreshOnFocus, get their initial values only
     * after this block runs.
     */
    init {
        if (!eventRegistered) {
            EventBus.getDefault().register(this)
            eventRegistered = true
        }
        TimerManager.getInstance().addListener(context, this)
        TimerManager.getInstance().addCallback(this)
    }

    /**
     * When getConnectionType returns 1 or 2, videoData has a URL and no downloaded bean exists,
     * downloads are started again. The result of getConnectionType is read twice, not cached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(netChange: NetworkChangeEvent) {
        LogUtils.debug(TAG, "onEvent: NetWorkChangeEvent")
        try {
            if (NetConnectUtil.getConnectionType(context) == 2 || NetConnectUtil.getConnectionType(context) == 1) {
                val locItem = getTargetProductBean()
                if (videoData?.videoUrl?.isNotEmpty() == true) {
                    if (locItem == null) {
                        downloadNeededVideos()
                        LogUtils.debug(TAG, "onEvent: NetWorkChangeEvent locItem null ")
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "networkChangeReceiver error", e)
        }
    }

    /**
     * The event's content is not read. The first event after a bind sets isVideoReady and
     * re-renders with animation, and later ones do nothing until the next bind resets the flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(cacheFile: VideoDownloadEvent) {
        LogUtils.debug(TAG, "onEvent: VideoDownloadEvent videoReady = " + isVideoReady)
        if (!isVideoReady) {
            isVideoReady = true
            switchPhaseView(true)
        }
    }

    /**
     * Set by a category-0 NewProductRefresh and consumed by onWindowFocusChanged.
     */
    private var needRefreshOnFocus = false

    /**
     * Category 0 only defers a refresh to the next window focus. Other categories need a
     * refreshBean whose id equals the before data's appointActivityId. For categories 1 and 2,
     * bean.data is the new appointment state: an unchanged state returns. In BEFORE_PIC, true
     * plays the before cover's enter animation and false rebinds it with false. In BEFORE_VIDEO
     * both states rebind the video content, and in other phases only the flag changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NewProductRefresh?) {
        if (event != null) {
            LogUtils.debug(TAG, "onMessageEvent TopNewProductRefreshEvent type = " + event.category)
            if (event.category == 0) {
                needRefreshOnFocus = true
                return
            }
            val bean = event.refreshBean
            if (bean == null) {
                LogUtils.debug(TAG, "onMessageEvent TopNewProductRefreshEvent but event.bean is null")
                return
            }
            val data = wrapperData
            if (data == null) {
                LogUtils.debug(TAG, "onMessageEvent TopNewProductRefreshEvent but topNewProductWrapperData is null")
                return
            }
            if (data.topNewProductBeforeData?.appointActivityId != bean.id) {
                LogUtils.debug(TAG, "onMessageEvent TopNewProductRefreshEvent but activityId is not match != " + bean.id)
                return
            }
            if (event.category == 1 || event.category == 2) {
                if (bean.data == wrapperData?.isAppointStatus) {
                    return
                }
                if (bean.data) {
                    wrapperData?.isAppointStatus = true
                    if (wrapperData?.timePhase == TopLiveTimePhase.BEFORE_PIC) {
                        TopNewProductBeforeCoverLayout.playEnterAnimation(beforeCoverLayout())
                    } else if (wrapperData?.timePhase == TopLiveTimePhase.BEFORE_VIDEO) {
                        videoLayout().bindContent()
                    }
                } else {
                    wrapperData?.isAppointStatus = false
                    if (wrapperData?.timePhase == TopLiveTimePhase.BEFORE_PIC) {
                        beforeCoverLayout().bindContent(false)
                    } else if (wrapperData?.timePhase == TopLiveTimePhase.BEFORE_VIDEO) {
                        videoLayout().bindContent()
                    }
                }
            }
        }
    }

    /**
     * Increments requestCount, may start the live-URL request, then launches a coroutine in the
     * host's lifecycleScope. Nothing is launched when the context is not a LifecycleOwner. The
     * coroutine polls by phase: the appointment number in BEFORE_PIC and BEFORE_VIDEO, the hot
     * value in ON_LIVE. Both before branches return at their end, so only ON_LIVE falls through to
     * the after-pic fetch below.
     */
    private fun requestRefreshData() {
        try {
            LogUtils.debug(TAG, "requestRefreshData")
            requestCount++
            requestOnLiveUrl()
            (context as? LifecycleOwner)?.lifecycleScope?.launch {
                try {
                    LogUtils.debug(TAG, "requestRefreshData start")

                    /**
                     * 用轮询循环次数取模配置的时间间隔，约等于请求间隔
                     */
                    val data = wrapperData ?: return@launch
                    when (data.timePhase) {
                        TopLiveTimePhase.BEFORE_PIC -> {
                            try {
                                // Skipped when the data says no appointment number is needed (a
                                // null flag still counts as needed) or when the user already holds
                                // an appointment.
                                if (data.topNewProductBeforeData?.isNeedRequestAppointNumber == false) {
                                    LogUtils.debug(TAG, "requestRefreshData beforePic appointNumber but publicityType != 1")
                                    return@launch
                                }
                                if (data.isAppointStatus) {
                                    LogUtils.debug(TAG, "requestRefreshData beforePic appointNumber but publicityType != 1")
                                    return@launch
                                }
                                LogUtils.debug(TAG, "requestRefreshData beforePic start")
                                // Example: with timePeriod 30, requestCount 90 sends the request
                                // and 91 does not. A null timePeriod means 120, and 0 never sends.
                                val timePeriod = data.topNewProductBeforeData?.timePeriod ?: 120
                                if (timePeriod != 0 && requestCount % timePeriod == 0) {
                                    if (data.topNewProductBeforeData?.appointActivityId.isNullOrEmpty()) {
                                        return@launch
                                    }
                                    @Suppress("UNCHECKED_CAST") val params = (CommonNetParams.buildBaseParams() as HashMap<String, String>).apply {
                                        this["activityId"] = data.topNewProductBeforeData?.appointActivityId.toString()
                                    }
                                    val body = RecommendKtService.RecommendServiceFactory.createService().requestAppointNumber(params)
                                    // A missing or empty count leaves the bubble text as it was.
                                    if (body == null || body.mData.isNullOrEmpty()) {
                                        LogUtils.error(TAG, "requestRefreshData beforePic fail")
                                        return@launch
                                    }
                                    LogUtils.debug(TAG, "requestRefreshData beforePic success data = " + body.mData)
                                    beforeCoverLayout().updateBubbleText(body.mData)
                                    // The same count also overwrites the video data's type-1
                                    // publicity values.
                                    wrapperData?.topNewProductVideoData?.publicityList?.forEach {
                                        if (it.type == 1) {
                                            it.value = body.mData
                                        }
                                    }
                                } else {
                                    LogUtils.debug(TAG, "requestRefreshData beforePic return")
                                }
                            } catch (e: Exception) {
                                LogUtils.errorWithThrowable(TAG, "requestRefreshData beforePic error", e)
                            }
                            return@launch
                        }

                        TopLiveTimePhase.BEFORE_VIDEO -> {
                            try {
                                // Unlike BEFORE_PIC, an existing appointment does not stop this
                                // request; only an explicit false flag or an empty activity id
                                // does.
                                if (data.topNewProductVideoData?.isNeedRequestAppointNumber == false) {
                                    LogUtils.debug(TAG, "requestRefreshData video appointNumber but publicityType != 1")
                                    return@launch
                                }
                                LogUtils.debug(TAG, "requestRefreshData video start")
                                val timePeriod = data.topNewProductVideoData?.timePeriod ?: 120
                                if (timePeriod != 0 && requestCount % timePeriod == 0) {
                                    if (data.topNewProductVideoData?.appointActivityId.isNullOrEmpty()) {
                                        return@launch
                                    }
                                    @Suppress("UNCHECKED_CAST") val params = (CommonNetParams.buildBaseParams() as HashMap<String, String>).apply {
                                        this["activityId"] = data.topNewProductVideoData?.appointActivityId.orEmpty()
                                    }
                                    val body = RecommendKtService.RecommendServiceFactory.createService().requestAppointNumber(params)
                                    if (body == null || body.mData.isNullOrEmpty()) {
                                        LogUtils.error(TAG, "requestRefreshData video fail")
                                        return@launch
                                    }
                                    LogUtils.debug(TAG, "requestRefreshData video success data = " + body.mData)
                                    videoLayout().setOperationText(body.mData)
                                } else {
                                    LogUtils.debug(TAG, "requestRefreshData video return")
                                }
                            } catch (e: Exception) {
                                LogUtils.errorWithThrowable(TAG, "requestRefreshData video error", e)
                            }
                            return@launch
                        }

                        TopLiveTimePhase.ON_LIVE -> {
                            LogUtils.debug(TAG, "requestRefreshData onLive start")
                            try {
                                // Only an explicit true flag requests the hot value. Missing room
                                // or times ids are sent as empty strings, and a null mData keeps
                                // the previous status.
                                if (data.topNewProductOnLiveData?.isNeedRequestHotValue == true) {
                                    LogUtils.debug(TAG, "requestRefreshData onLiveCount and publicityType == 2")

                                    val timePeriod = data.topNewProductOnLiveData?.timePeriod ?: 120
                                    if (timePeriod != 0 && requestCount % timePeriod == 0) {
                                        LogUtils.debug(TAG, "requestRefreshData onLiveCount start")

                                        @Suppress("UNCHECKED_CAST") val params = (CommonNetParams.buildBaseParams() as HashMap<String, String>).apply {
                                            this["liveRoomId"] = data.topNewProductOnLiveData?.liveRoomId?.toString().orEmpty()
                                            this["liveTimesId"] = data.topNewProductOnLiveData?.liveTimesId?.toString().orEmpty()
                                        }
                                        val body = RecommendKtService.RecommendServiceFactory.createService().requestOnLiveCount(params)
                                        if (body == null) {
                                            LogUtils.error(TAG, "requestRefreshData onLiveCount fail")
                                        } else {
                                            LogUtils.debug(TAG, "requestRefreshData onLiveCount success data = " + body.mData)
                                            body.mData?.let { onLiveLayout().updateOperationStatus(it) }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                LogUtils.errorWithThrowable(TAG, "requestRefreshData onLiveCount error", e)
                            }

                        }

                        else -> {
                            LogUtils.error(TAG, "requestRefreshData but in a not impossible phase")
                            return@launch
                        }
                    }

                    // Reached only from ON_LIVE. Requires no jumpUrl yet and isGetAfterRefreshData
                    // explicitly false, so a null wrapperData skips it. Each outcome is reported
                    // with its own code through BaseReporter.reportPushForceRefresh. An empty
                    // afterRefreshData reports and stops before any request, without setting the
                    // flag, so it is checked again on later ticks.
                    try {
                        LogUtils.debug(TAG, "requestRefreshData toAfterPicPhase and isGetAfterRefreshData = " + (wrapperData?.isGetAfterRefreshData).toString())
                        if (data.topNewProductAfterData?.jumpUrl == null && wrapperData?.isGetAfterRefreshData == false) {
                            if (data.afterRefreshData.isNullOrEmpty()) {
                                BaseReporter.reportPushForceRefresh(
                                    "COUNT_DOWN_REFRESH_TOP_NEW_PRODUCT_BANNER", "22006", "AUTO_REFRESH_NEW_PRODUCT_BANNER_LINK_URL"
                                )
                                LogUtils.error(TAG, "requestRefreshData toAfterPicPhase fail because of refreshData is empty")
                                return@launch
                            }

                            val onLiveEnd: Long? = data.topNewProductOnLiveData?.endTimeStamp
                            if (onLiveEnd != null) {
                                // When the on-live end time exists,
                                // ForceRefreshUtils.isRefreshConditionMet must pass for
                                // localTimeStamp with the key delay. A failure returns before the
                                // flag is set, so the check repeats on later ON_LIVE ticks.
                                if (!ForceRefreshUtils.isRefreshConditionMet(data.localTimeStamp, "top_key", data.topNewProductOnLiveData!!.requestKeyDelayTime, onLiveEnd)) {
                                    LogUtils.debug(TAG, "requestRefreshData toAfterPicPhase but timeStamp is not allow")
                                    return@launch
                                }
                            }
                            BaseReporter.reportPushForceRefresh(
                                "COUNT_DOWN_REFRESH_TOP_NEW_PRODUCT_BANNER", "22000", "AUTO_REFRESH_NEW_PRODUCT_BANNER_LINK_URL"
                            )
                            LogUtils.debug(TAG, "requestRefreshData toAfterPicPhase start")

                            var body: ToAfterPicPhaseServerBean?
                            @Suppress("UNCHECKED_CAST") val params = (CommonNetParams.buildBaseParams() as HashMap<String, String>).apply {
                                this["previousId"] = data.topNewProductOnLiveData?.id.orEmpty()
                            }
                            // Set before the request goes out, so a failed, empty or unparseable
                            // response is not retried for this data object.
                            wrapperData?.isGetAfterRefreshData = true
                            try {
                                body = RecommendKtService.RecommendServiceFactory.createService().requestTopAfterPicInfo(params)
                            } catch (e: Exception) {
                                LogUtils.errorWithThrowable(TAG, "requestRefreshData toAfterPicPhase getServer data error", e)
                                body = null
                            }
                            // An exception from the service is turned into a null body, which
                            // takes this reporting path.
                            if (body == null || body.mData == null) {
                                LogUtils.error(TAG, "requestRefreshData toAfterPicPhase fail")
                                BaseReporter.reportPushForceRefresh(
                                    "COUNT_DOWN_REFRESH_TOP_NEW_PRODUCT_BANNER", "22002", "AUTO_REFRESH_NEW_PRODUCT_BANNER_LINK_URL"
                                )
                                return@launch
                            }
                            LogUtils.debug(TAG, "requestRefreshData toAfterPicPhase success")
                            BaseReporter.reportPushForceRefresh(
                                "COUNT_DOWN_REFRESH_TOP_NEW_PRODUCT_BANNER", "22001", "AUTO_REFRESH_NEW_PRODUCT_BANNER_LINK_URL"
                            )

                            // afterRefreshData is decrypted with the response's mData through
                            // AesUtils.decryptWithKey.
                            val afterPicData = AesUtils.decryptWithKey(data.afterRefreshData, body.mData)
                            // An empty or literal "null" result is reported, but parsing still
                            // runs; the parser's result decides between the two outcomes below.
                            if (afterPicData.isNullOrEmpty() || afterPicData == "null") {
                                BaseReporter.reportPushForceRefresh(
                                    "PUSH_FORCE_REFRESH_TOP_NEW_PRODUCT_BANNER", "22003", "AUTO_REFRESH_NEW_PRODUCT_BANNER_LINK_URL"
                                )
                            }
                            val item = TopAfterPicParser().parseData(afterPicData)
                            // Success stores the new after data and clears the forced-BEFORE_PIC
                            // flag. The view is re-rendered here only when AFTER_PIC is already
                            // shown; otherwise the next tick resolves the phase again.
                            if (item is TopNewProductCoverData) {
                                BaseReporter.reportPushForceRefresh(
                                    "COUNT_DOWN_REFRESH_TOP_NEW_PRODUCT_BANNER", "22004", "AUTO_REFRESH_NEW_PRODUCT_BANNER_LINK_URL"
                                )
                                LogUtils.debug(TAG, "requestRefreshData toAfterPicPhase success and get afterPicData success")
                                data.topNewProductAfterData = item
                                data.isForceToBeforePicByException = false
                                if (preTimePhase == TopLiveTimePhase.AFTER_PIC) {
                                    LogUtils.debug(TAG, "requestRefreshData toAfterPicPhase success and get afterPicData success and need switchPhaseView")
                                    switchPhaseView(true)
                                } else {
                                    LogUtils.debug(TAG, "requestRefreshData toAfterPicPhase success and get afterPicData success but not need switchPhaseView")
                                }
                            } else {
                                BaseReporter.reportPushForceRefresh(
                                    "COUNT_DOWN_REFRESH_TOP_NEW_PRODUCT_BANNER", "22005", "AUTO_REFRESH_NEW_PRODUCT_BANNER_LINK_URL"
                                )
                                LogUtils.debug(TAG, "requestRefreshData toAfterPicPhase success but get afterPicData fail")
                            }
                        } else {
                            LogUtils.error(TAG, "requestRefreshData but afterCoverData is not empty")
                        }
                    } catch (e: Exception) {
                        LogUtils.errorWithThrowable(TAG, "requestRefreshData toAfterPicPhase error", e)
                    }
                } catch (e: Exception) {
                    LogUtils.debugWithThrowable(TAG, "requestRefreshData error", e)
                }
            }
        } catch (e: Exception) {
            LogUtils.errorWithThrowable(TAG, "requestOnLineCount error", e)
        }
    }

    /**
     * Sets prePhaseMaterialType to -1 so the following doOtherUiChange sees a difference and posts
     * ShopListParams again for non-cache data. Example: a current material type of 2 against -1
     * posts; a current type of -1 would not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PrePhaseResetEvent?) {
        event?.let {
            wrapperData?.prePhaseMaterialType = -1
            doOtherUiChange()
        }
    }

    /**
     * handleForceRefreshEvent runs in the host's lifecycleScope, so nothing happens when the
     * context is not a LifecycleOwner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(forceEvent: ForceRefreshEvent) {
        LogUtils.debug(TAG, "ForceRefreshEvent")
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            this@BaseTopNewProductContainer.handleForceRefreshEvent(forceEvent)
        }
    }


    /**
     * Fetches the live URL once per data object. It proceeds only when no request has been made
     * yet, on-live data exists without a liveUrl, and the phase is BEFORE_VIDEO when video data
     * exists, otherwise BEFORE_PIC. Inside the coroutine, isRefreshConditionMet against the live
     * start and requestUrlDelayTime must pass before the flag is set, so each tick retries until
     * then. After that, any outcome, including an empty response or an exception, leaves the flag
     * set.
     */
    private fun requestOnLiveUrl() {
        LogUtils.debug(TAG, "requestOnLiveUrl")

        if (wrapperData?.isRequestOnLiveUrl == true) {
            LogUtils.debug(TAG, "requestOnLiveUrl but isRequestOnLiveUrl = true")
            return
        }

        if (wrapperData?.topNewProductOnLiveData == null) {
            LogUtils.debug(TAG, "requestOnLiveUrl but topNewProductOnLiveData is null")
            return
        }

        if (wrapperData?.topNewProductOnLiveData?.liveUrl.isNullOrEmpty().not()) {
            LogUtils.debug(TAG, "requestOnLiveUrl but liveUrl is not null")
            return
        }

        if (wrapperData?.topNewProductVideoData != null) {
            if (wrapperData?.timePhase != TopLiveTimePhase.BEFORE_VIDEO) {
                LogUtils.debug(TAG, "requestOnLiveUrl but time phase is not on video")
                return
            }
        } else {
            if (wrapperData?.timePhase != TopLiveTimePhase.BEFORE_PIC) {
                LogUtils.debug(TAG, "requestOnLiveUrl but time phase is not on pic")
                return
            }
        }

        LogUtils.debug(TAG, "requestOnLiveUrl start")
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            try {
                val data = wrapperData ?: return@launch
                val onLiveStart: Long? = data.topNewProductOnLiveData?.startTimeStamp
                if (onLiveStart != null) {
                    if (!ForceRefreshUtils.isRefreshConditionMet(data.localTimeStamp, "top_url", data.topNewProductOnLiveData!!.requestUrlDelayTime, onLiveStart)) {
                        LogUtils.debug(TAG, "requestOnLiveUrl but timeStamp is not allow")
                        return@launch
                    }
                }
                data.isRequestOnLiveUrl = true
                @Suppress("UNCHECKED_CAST") val params = (CommonNetParams.buildBaseParams() as HashMap<String, String>).apply {
                    this["liveResourceId"] = data.topNewProductOnLiveData?.id.orEmpty()
                    this["liveRoomId"] = data.topNewProductOnLiveData?.liveRoomId?.toString().orEmpty()
                    this["liveTimesId"] = data.topNewProductOnLiveData?.liveTimesId?.toString().orEmpty()
                }
                val body = RecommendKtService.RecommendServiceFactory.createService().requestOnLiveUrl(params)
                if (body == null) {
                    LogUtils.error(TAG, "requestRefreshData onLiveCount fail")
                } else {
                    LogUtils.debug(TAG, "requestRefreshData requestOnLiveUrl success data = " + body.mData)
                    if (body.mData?.isNotEmpty() == true) {
                        // Written to the data captured at launch; an empty mData keeps liveUrl
                        // empty, but the flag already prevents another request.
                        data.topNewProductOnLiveData?.liveUrl = body.mData
                    } else {
                        LogUtils.debug(TAG, "requestRefreshData requestOnLiveUrl success but liveUrl is null")
                    }
                }
            } catch (e: Exception) {
                wrapperData?.isRequestOnLiveUrl = true
                LogUtils.errorWithThrowable(TAG, "requestRefreshData requestOnLiveUrl error", e)
            }
        }

    }


    /**
     * Only the text "onDestroy" does anything. It unregisters from EventBus, removes the
     * TimerManager callback and releases the video layout. Every registered container handles the
     * same event, so each one tears itself down.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TextHolder) {
        if (event.text == "onDestroy") {
            LogUtils.debug(TAG, "onMessageEvent ActivityLifeEvent ON_DESTROY")
            if (eventRegistered) {
                EventBus.getDefault().unregister(this)
                eventRegistered = false
            }
            TimerManager.getInstance().removeCallback(this)
            videoLayout().release3()
        }
    }


    companion object {
        private const val TAG = "BaseTopNewProductContainer"
        /**
         * Initial value of position before the first bind.
         */
        const val INIT_VALUE = 0

        /**
         * The background applied again after a bind (ViewPostRunnable's type 1), only while the
         * host is a live Activity.
         */
        @JvmStatic
        fun onPostedRun(container: BaseTopNewProductContainer) {
            LogUtils.debug(TAG, "onBindView and ready setBgColor")
            val ctx = container.context
            // Checked when the delayed runnable fires, 200 ms after the bind. A finishing or
            // destroyed Activity, or a context that is not an Activity, gets no colour from here.
            if (ctx is Activity && !ctx.isFinishing && !ctx.isDestroyed) {
                LogUtils.debug(TAG, "onBindView and already setBgColor")
                val bgColor = container.resolveBgColor()
                container.bgView?.setColors(container.resolveBgColorValue(), bgColor)
            }
        }
    }
}
