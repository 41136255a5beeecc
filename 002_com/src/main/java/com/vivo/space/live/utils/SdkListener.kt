package com.vivo.space.live.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import app.device.GlobalTaskBarChangeManager
import com.vivo.live.baselibrary.livebase.utils.NavigationBarUtils
import com.vivo.livebasesdk.LiveStreamActivity
import com.vivo.space.forum.entity.NewLiveRoomInfo
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.view.LiveFloatingWindow
import com.vivo.space.live.view.LivePageCoverageCustomView
import im.distribute.ObserverRegistry
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import liveroom.LiveManager

/**
 * The live SDK's callbacks into the app. LiveModuleHelper fills the launch parameters before a
 * room opens and hands this listener to LiveManager, which passes on the live activity's events:
 * onStreamCreate (created), onStreamSwitch (the pager built a room page), notifyResumed
 * (started), notifyPaused (resumed), onStreamStop (paused) and onStreamStart (destroyed).
 */
class SdkListener {
    private var streamUrl: String = ""
    private var spuIdParams: String = ""
    private var shopDetailJumpParams: Int = 0
    private var fromOutside: Boolean = false
    private var needBackToForum: Boolean = false
    private var lotteryNoticePush: Boolean = false
    private var locationCmt: String = ""
    private var liveRoomInfo: NewLiveRoomInfo? = null
    private var fromLogoSlide: Boolean = false

    /** The live activity from its creation to its destruction. */
    private var liveActivity: LiveStreamActivity? = null
    private var taskBarManager: GlobalTaskBarChangeManager? = null

    fun setStreamUrl(streamUrl: String) {
        this.streamUrl = streamUrl
    }

    fun setSpuIdParams(spuIdParams: String) {
        this.spuIdParams = spuIdParams
    }

    fun setShopDetailJumpParams(shopDetailJumpParams: Int) {
        this.shopDetailJumpParams = shopDetailJumpParams
    }

    fun setFromOutside(fromOutside: Boolean) {
        this.fromOutside = fromOutside
    }

    fun setNeedBackToForum(needBackToForum: Boolean) {
        this.needBackToForum = needBackToForum
    }

    fun setLotteryNoticePush(lotteryNoticePush: Boolean) {
        this.lotteryNoticePush = lotteryNoticePush
    }

    fun setLocationCmt(locationCmt: String) {
        this.locationCmt = locationCmt
    }

    fun setLiveRoomInfo(liveRoomInfo: NewLiveRoomInfo?) {
        this.liveRoomInfo = liveRoomInfo
    }

    fun setFromLogoSlide(fromLogoSlide: Boolean) {
        this.fromLogoSlide = fromLogoSlide
    }

    /**
     * The live activity was created: it stays portrait, its room's IM messages reach the room's
     * observer, and it follows task bar changes (API 35+).
     */
    fun onStreamCreate(activity: LiveStreamActivity) {
        LogUtils.info(TAG, "onStreamCreate")
        liveActivity = activity
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        ObserverRegistry.register(LiveModuleHelper.getRoomObserver())
        if (Build.VERSION.SDK_INT >= 35) {
            taskBarManager = GlobalTaskBarChangeManager(activity, GlobalTaskBarChangeListener(activity, this))
        }
    }

    /**
     * The pager built the page of a room: the launched room's page is laid over it and registered
     * with LiveManager under the page's index, which hands it the player's events.
     */
    fun onStreamSwitch(activity: LiveStreamActivity?, roomId: String?, index: Int) {
        val info = liveRoomInfo
        if (activity == null || info == null) {
            LogUtils.error(TAG, "onStreamSwitch no room to show, roomId = $roomId")
            return
        }
        val page = LivePageCoverageCustomView(activity, info)
        page.setRoomId(roomId.orEmpty())
        page.setup()
        LiveManager.getInstance().registerListener(index, roomId.orEmpty(), page)
    }

    /** The live activity started: its navigation bar takes the room's style again. */
    fun notifyResumed() {
        liveActivity?.let { updateTaskBar(it, this) }
    }

    /** The live activity is in front again: the room plays in it, not in the floating window. */
    fun notifyPaused() {
        if (LiveFloatingWindow.getInstance().isShowing()) {
            LiveFloatingWindow.getInstance().dismiss()
        }
    }

    /**
     * The live activity left the front. Unless the floating window may show outside the app, it
     * is dismissed 1.5 s later if it has not moved outside meanwhile.
     */
    fun onStreamStop() {
        if (LiveSp.LiveSpHolder.getInstance().getBoolean("liveFloatingWindowShowOutside", false)) return
        MainScope().launch {
            delay(1500L)
            if (!LiveFloatingWindow.getInstance().isShowOutside()) {
                LiveFloatingWindow.getInstance().dismiss()
            }
        }
    }

    /** The live activity was destroyed: room messages and task bar changes are no longer followed. */
    fun onStreamStart() {
        LogUtils.info(TAG, "onStreamStart: live activity destroyed")
        ObserverRegistry.unregister(LiveModuleHelper.getRoomObserver())
        taskBarManager?.unregisterObservers()
        taskBarManager = null
        liveActivity = null
    }

    companion object {
        private const val TAG = "LiveModuleHelper"

        /** The task bar changed: the live activity's navigation bar style is applied again. */
        @JvmStatic
        fun updateTaskBar(activity: Activity?, listener: SdkListener?) {
            val liveActivity = activity as? LiveStreamActivity ?: return
            if (listener?.liveActivity !== liveActivity) return
            NavigationBarUtils.applyNavigationBarStyle(liveActivity)
        }
    }
}
