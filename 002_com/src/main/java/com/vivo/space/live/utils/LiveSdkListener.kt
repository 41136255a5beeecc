/*
 * Connects the live-stream SDK's activity lifecycle and callbacks to the app's live-room features,
 * keeping all state in a single process-wide object. Callers first store the room's settings
 * through the setters; addLiveCoverageView later reads them to build and configure the overlay
 * view for a page. The create, start, resume, pause and destroy hooks then register and unregister
 * observers, track the live activity, and pause or resume the player. They also show or hide the
 * floating window, with timed coroutines in between. Create must come before destroy, because
 * destroy undoes what create stored.
 */
package com.vivo.space.live.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.vivo.livebasesdk.LiveStreamActivity
import com.vivo.push.PushManager
import com.vivo.space.component.BaseActivity
import com.vivo.space.forum.entity.NewLiveRoomInfo
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.SpaceSp
import com.vivo.space.lib.utils.ActivityUtils
import com.vivo.space.lib.utils.EventBus
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.R
import com.vivo.space.live.controller.LiveLotteryChildTaskStatusController
import com.vivo.space.live.view.LiveFloatingWindow
import com.vivo.space.live.view.LivePageCoverageCustomView

import device.DeviceInfoUtils
import device.DeviceUtils as ConfigUtils
import app.device.GlobalTaskBarChangeManager
import display.WindowUtils
import im.ImFailedMessage
import im.ImSuccessMessage
import imageload.ImageLoadUtils
import language.LanguageUtils
import app.lifecycle.ActivityStack
import livemanager.LiveSdkManager
import livesdk.LiveSdkFactory
import observer.LiveObserverRegistry
import app.stats.VivoDataReportUtils

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every field is shared by all callers for the life of the process, so values set for one room
 * stay in place until they are overwritten.
 */
@SuppressLint("StaticFieldLeak")
object LiveSdkListener {
    /**
     * Only the value 1 turns on single mode in addLiveCoverageView; every other value, including
     * the default 0, turns it off.
     */
    private var coverageMode: Int = 0
    private var extraInfo: String = ""
    private var roomId: String = ""
    private var roomInfo: NewLiveRoomInfo? = null
    private var taskBarListener: GlobalTaskBarChangeManager? = null

    private var liveActivity: Activity? = null

    /**
     * Stored here and copied onto roomInfo only when addLiveCoverageView runs, so it must be set
     * before that call.
     */
    private var roomFlag: Boolean = false

    /**
     * Holds the delayed window-hiding job from onLiveStreamActivityResume so that
     * onLiveStreamActivityPause can cancel it.
     */
    private var resumeJob: Job? = null
    private var fullScreenEnabled: Boolean = false
    private var hideStatusBar: Boolean = false
    private var showFloating: Boolean = false
    private var liveTitle: String = ""

    @JvmStatic
    fun refreshWindowStyle(activity: Activity?) {
        applyWindowStyle(activity)
    }

    /**
     * When roomInfo is null, the room counts as portrait. For a landscape room, the flag passed to
     * applyStyle is false and setStyle is then applied as well; for portrait, only applyStyle
     * runs, with true.
     */
    private fun applyWindowStyle(activity: Activity?) {
        val isLandMode = roomInfo?.isLandscape() == true
        WindowUtils.applyStyle(activity, activity?.getWindow(), isLandMode.not())
        if (isLandMode) {
            WindowUtils.setStyle(activity?.getWindow(), 1)
        }
    }

    @JvmStatic
    public fun setHideStatusBar(hideStatusBar: Boolean) {
        this.hideStatusBar = hideStatusBar
    }

    @JvmStatic
    public fun setRoomFlag(roomFlag: Boolean) {
        this.roomFlag = roomFlag
    }

    @JvmStatic
    public fun setFullScreenEnabled(fullScreenEnabled: Boolean) {
        this.fullScreenEnabled = fullScreenEnabled
    }

    @JvmStatic
    public fun setLiveTitle(liveTitle: String) {
        this.liveTitle = liveTitle
    }

    @JvmStatic
    public fun setShowFloating(showFloating: Boolean) {
        this.showFloating = showFloating
    }

    @JvmStatic
    public fun setRoomInfo(roomInfo: NewLiveRoomInfo?) {
        this.roomInfo = roomInfo
    }

    @JvmStatic
    public fun setCoverageMode(coverageMode: Int) {
        this.coverageMode = coverageMode
    }

    @JvmStatic
    public fun setExtraInfo(extraInfo: String) {
        this.extraInfo = extraInfo
    }

    @JvmStatic
    public fun setRoomId(roomId: String) {
        this.roomId = roomId
    }

    /**
     * Reads the push client id through the application context, so it does not need a live
     * activity.
     */
    public fun getPushClientId(): String {
        return PushManager.getInstance(BaseApplication.getContext()).getClientId()
    }

    /**
     * On large screens, the language setup falls back to the default; on all other screens, the
     * activity gets mode 3.
     */
    public fun startLiveStream(context: Context?, activity: LiveStreamActivity?) {
        if (ConfigUtils.isLargeScreen(context)) {
            LanguageUtils.applyDefault(activity)
        } else {
            LanguageUtils.applyMode(activity, 3)
        }
    }

    /**
     * With a null failure, the string templates put the text "null" into retCode and type, while
     * errorMsg stays null in the map.
     */
    public fun onImFailed(failure: ImFailedMessage?) {
        LogUtils.error(
            "LiveModuleHelper",
            "onIMFailed: iCommMessage: retCode: ${failure?.retCode} errorMsg: ${failure?.errorMsg}type: ${failure?.type}"
        )
        VivoDataReportUtils.reportEvent(
            "00581|077", hashMapOf(
                "status" to "0",
                "retCode" to "${failure?.retCode}",
                "errorMsg" to failure?.errorMsg,
                "type" to "${failure?.type}"
            )
        )
    }

    /**
     * Reports the same event id as onImFailed, but with status "1" and empty fields, so the two
     * outcomes can be told apart by status alone.
     */
    public fun onImSuccess(success: ImSuccessMessage?) {
        LogUtils.info("LiveModuleHelper", "onIMSuccess")
        VivoDataReportUtils.reportEvent(
            "00581|077",
            hashMapOf("status" to "1", "retCode" to "", "errorMsg" to "", "type" to "")
        )
    }

    /**
     * Reads every setter-held field at this moment, so setters called after this point do not
     * affect a view that has already been added. setup() runs only after all the values are in
     * place, and the finished view is then handed to the SDK manager under the given index and
     * page key.
     */
    public fun addLiveCoverageView(activity: LiveStreamActivity?, pageKey: String?, index: Int) {
        roomInfo?.setRoomFlag(roomFlag)
        LiveSdkFactory.getInstance()
        val livePageCoverageCustomView = LivePageCoverageCustomView(activity, roomInfo)
        LogUtils.info("LiveModuleHelper", "onLiveRoomFragmentNewInstance livePageCoverageCustomView init ")
        livePageCoverageCustomView.setRoomId(roomId)
        livePageCoverageCustomView.setTrackDelegate(IndicatorTrackDelegate.create(roomInfo, roomId))
        livePageCoverageCustomView.setExtraInfo(extraInfo)
        livePageCoverageCustomView.setSingleMode(
            if (coverageMode == 1) true
            else false
        )
        livePageCoverageCustomView.setFullScreenEnabled(fullScreenEnabled)
        livePageCoverageCustomView.setHideStatusBar(hideStatusBar)
        livePageCoverageCustomView.setShowFloating(showFloating)
        livePageCoverageCustomView.setLiveTitle(liveTitle)
        livePageCoverageCustomView.setup()
        LiveSdkManager.getInstance().addView(index, pageKey, livePageCoverageCustomView)
    }

    /**
     * The steps run in this order: lock the orientation, optionally register lifecycle callbacks,
     * register the room observer, then record the activity so that start, pause and destroy can
     * use it later.
     */
    public fun onLiveStreamActivityCreate(activity: LiveStreamActivity) {
        LogUtils.info("LiveModuleHelper", "onLiveStreamActivityCreate")
        activity.setRequestedOrientation(1)
        if (SpaceSp.getInstance().isEnabled()) {
            ActivityUtils.register(activity, LiveActivityCallback(activity))
        }
        LiveModuleHelper.init()
        LiveSdkFactory.getInstance()
        val observer = LiveModuleHelper.getRoomObserver()
        LiveSdkManager.getInstance()
        LiveObserverRegistry.register(observer)
        liveActivity = activity
        // Only the first child of the decor view is changed, and only if it exists, so an empty
        // decor view is skipped.
        if ((activity?.getWindow()?.getDecorView() as ViewGroup).childCount > 0) {
            ((activity?.getWindow()?.getDecorView() as ViewGroup).getChildAt(0)).setScrollContainer(
                true
            )
            ((activity?.getWindow()?.getDecorView() as ViewGroup)).getChildAt(
                0
            ).findViewById<View?>(R.id.detail_content)?.setOverScrollMode(2)
        }
        activity?.getWindow()?.setSoftInputMode(16)
        // Balanced by popActivity in onLiveStreamActivityDestroy, which uses the same stored
        // reference.
        ActivityStack.getInstance().pushActivity(activity)
        // The taskbar listener is created only on a taskbar device at API level 35 or above;
        // otherwise taskBarListener keeps its current value.
        if (Build.VERSION.SDK_INT < 35 || !ConfigUtils.isTaskBarDevice()) {
            return
        }
        LogUtils.info("LiveModuleHelper", "register GlobalTaskBarChangeManager")
        taskBarListener =
            GlobalTaskBarChangeManager(activity, TaskBarChangeListener(activity))
    }

    /**
     * Undoes onLiveStreamActivityCreate: the observer is unregistered, the taskbar listener is
     * released, and the activity is popped. The players are released last.
     */
    public fun onLiveStreamActivityDestroy() {
        LogUtils.info("LiveModuleHelper", "onLiveStreamActivityDestroy")
        LiveStateHelper.reset()
        LiveSdkFactory.getInstance()
        val observer = LiveModuleHelper.getRoomObserver()
        LiveSdkManager.getInstance()
        LiveObserverRegistry.unregister(observer)
        taskBarListener?.release()
        taskBarListener = null
        // Skipped if create never stored an activity, so a second destroy call pops nothing.
        liveActivity?.let { ActivityStack.getInstance().popActivity(it) }
        liveActivity = null
        val playerHelper = LiveModuleHelper.getPlayerHelper()
        playerHelper?.release()
        LogUtils.info("LiveModuleHelper", "onLiveStreamActivityDestroy call releaseLivePlayer")
        LiveSdkFactory.getInstance()
        LiveSdkManager.getInstance().releaseLivePlayer(0)
    }

    /**
     * Cancelling the pending resume job first stops hideWindow from firing 1.5 s after a resume
     * that was quickly followed by a pause.
     */
    public fun onLiveStreamActivityPause() {
        resumeJob?.cancel(null)
        EventBus.getInstance().channel<Any?>("initWindow").postValue(
            LivePageCoverageCustomView.InitEvent(0)
        )
        liveActivity?.let {
            // The floating window is removed only when showing outside is turned off in the
            // config. The check is made again after 1500 ms, and the lottery task is cleared
            // together with the dismissal.
            if (!LiveFloatingConfig.getInstance().getBoolean(
                    "liveFloatingWindowShowOutside",
                    ImageLoadUtils.getDefaultValue(it)
                )
            ) {
                LogUtils.debug("LiveModuleHelper", "onLiveStreamActivityPause   getFloatingWindowShowOutside  false")
                MainScope().launch {
                    delay(1500L)
                    if (!LiveFloatingWindow.getInstance().isShowOutside()) {
                        LiveFloatingWindow.getInstance().dismiss()
                        LiveLotteryChildTaskStatusController.clearTask()
                        LogUtils.debug("LiveModuleHelper", "onLiveStreamActivityPause   dismiss")
                    }
                }
            }
        }
        LiveSdkFactory.getInstance()
        LiveSdkManager.getInstance().getLivePlayer()?.pause()
        LogUtils.debug("LiveModuleHelper", "onLiveStreamActivityPause")
    }

    public fun onLiveStreamActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Back from the floating window permission page
        if (requestCode == 30003) {
            EventBus.getInstance().channel<Any?>("jump_floating_window_permission").postValue(true)
        }
    }

    /**
     * A floating window that is still showing is removed at once. The live-window route's window
     * is hidden 1.5 s later, unless a pause cancels resumeJob first.
     */
    public fun onLiveStreamActivityResume() {
        LogUtils.debug("LiveModuleHelper", "onLiveStreamActivityResume")
        if (LiveFloatingWindow.getInstance().isShowing()) {
            LiveFloatingWindow.getInstance().dismiss()
        }
        resumeJob = MainScope().launch {
            delay(1500L)
            (ARouter.getInstance().build("/app/live_window").navigation() as BaseActivity.LiveWindowInterface)
                .hideWindow()
        }
        if (LiveLotteryChildTaskStatusController.hasShareTask()) {
            EventBus.getInstance().channel<Any?>("lottery_task_share").setValue(true)
        }
        LiveSdkFactory.getInstance()
        // The player is marked as foreground before resume is called; nothing happens if the SDK
        // has no player.
        LiveSdkManager.getInstance().getLivePlayer()?.let {
            it.setInBackground(false)
            it.resume()
        }
    }

    public fun onLiveStreamActivityStart() {
        LogUtils.debug("LiveModuleHelper", "onLiveStreamActivityStart")
        // Uses the activity stored at create time, so this re-applies the landscape or portrait
        // window style every time the activity becomes visible.
        applyWindowStyle(liveActivity)
    }

    public fun onLiveStreamActivityStop() {
        LogUtils.info("LiveModuleHelper", "onLiveStreamActivityStop info: ${DeviceInfoUtils.getInfo()}")
    }

    /**
     * Each call looks up the coverage view at index 0 again. If that view is missing or of another
     * type, the safe cast gives null and the step is skipped.
     */
    public fun onLiveStreamActivityConfigurationChanged(flag: Boolean, configuration: Configuration?) {
        (LiveSdkManager.getInstance().getCoverageView(0) as? LivePageCoverageCustomView)?.refreshLayout()
        (LiveSdkManager.getInstance().getCoverageView(0) as? LivePageCoverageCustomView)?.updateLayout(false)
        (LiveSdkManager.getInstance().getCoverageView(0) as? LivePageCoverageCustomView)?.refreshViews()
    }

}
