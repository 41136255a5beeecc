/*
 * Builds the screen shown when a live session has ended, from the server's end-of-live info. start
 * fetches that info and picks one of three paths: a plain panel with the anchor's room info; a
 * promotion card with a countdown that routes on when it runs out or when the button is tapped; or
 * a notice page for the next scheduled session, after which the activity finishes. The liveEndInfo
 * field, set only on the promotion path, feeds getTargetUrl, formatCountdown and routeToNextRoom.
 * createCountDownTimer must run before start, or the countdown never begins.
 */
package com.vivo.space.live.controller

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.api.LiveApiService
import com.vivo.space.live.utils.LiveCommonUtils
import com.vivo.space.live.utils.LiveModuleHelper
import com.vivo.space.live.view.LiveOfflineDrainageView
import com.vivo.space.live.view.LivePageCoverageCustomView
import com.vivo.space.utils.CommonStartHelper
import app.device.StatusBarUtils
import app.device.SystemInfoUtils
import app.dimen.ResourceUtils
import app.image3.NetImageLoader
import app.live.R
import app.stats.VivoDataReportUtils
import live.dto.LiveEndInfoDto
import kotlinx.coroutines.launch
import liveroom.LiveManager
import kotlin.math.ceil

/**
 * view is the panel this controller fills and shows, and pageView supplies the room info and
 * status bar height used to lay it out.
 */
class LiveOfflineDrainageController(private val view: LiveOfflineDrainageView, private val pageView: LivePageCoverageCustomView) {

    /**
     * Stays null until createCountDownTimer runs, so cancelTimer and the start call inside start
     * do nothing before then.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Stays null unless the response carries floatingSettingsVO; while null, getTargetUrl gives ""
     * and routeToNextRoom navigates nowhere but still reports the click.
     */
    private var liveEndInfo: LiveEndInfoDto? = null

    companion object {
        /** A tap on the close button (closeImage, SecondaryDialogClickListener): on to the next room. */
        @JvmStatic
        fun closeDrainage(controller: LiveOfflineDrainageController) {
            controller.routeToNextRoom()
        }

        /** A tap on the avatar (also SwitchClickListener kind 2): the ended room is left. */
        @JvmStatic
        fun onBackClick(controller: LiveOfflineDrainageController) {
            (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.setKeyboardShown(true)
            (controller.view.context as? Activity)?.finish()
        }
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
    }

    fun createCountDownTimer() {
        // Runs 5000 ms in all, ticking every 1000 ms, and the button label counts down from the
        // remaining milliseconds.
        countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The tick values come in just under each whole second (about 4999, 3999, …), and
                // formatCountdown rounds them up, so the label reads 5, 4, 3, 2, 1.
                view.binding.closeImage.setButtonText(formatCountdown(millisUntilFinished))
            }

            // When the countdown runs out, the screen routes on exactly as a button tap does.
            override fun onFinish() {
                routeToNextRoom()
            }
        }
    }

    fun start(roomId: String?, liveTimesId: String?) {
        // Quits without doing anything unless the context is both an Activity and a
        // LifecycleOwner, and later steps cast to Activity on the strength of this check.
        if (view.context !is Activity || view.context !is LifecycleOwner) {
            return
        }
        // The request runs in the lifecycle scope of the coverage view registered at listener
        // index 0, so it is cancelled along with that owner; with no such view, nothing happens.
        val coverageView = LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView ?: return
        val scope = (coverageView.context as LifecycleOwner).lifecycleScope
        scope.launch {
            // A null roomId or liveTimesId is sent as an empty string.
            val response = LiveApiService.ServiceFactory.createLiveService().getEndLiveInfo(roomId.orEmpty(), liveTimesId.orEmpty())
            if (response.isSuccess()) {
                val data = response.getData()
                LogUtils.verbose("LiveOfflineDrainageController", "getEndLiveInfo success:$data")
                // This branch also covers a null data, so a success with no payload still shows
                // the plain panel, with no buttons and no countdown.
                if (data?.floatingSettingsVO == null && data?.nextLiveRoomTimesVO == null) {
                    showDrainageView()
                    view.bindRoomInfo(pageView.getRoomInfo())
                } else {
                    // Floating settings win over the next-session info whenever both are present.
                    val floatingSettings = data.floatingSettingsVO
                    if (floatingSettings != null) {
                        showDrainageView()
                        liveEndInfo = floatingSettings
                        view.showDrainageButtons()
                        val map = HashMap<String, String>()
                        map["video_id"] = (LiveManager.getInstance().getListener(
                            0
                        ) as? LivePageCoverageCustomView)?.getRoomInfo()?.roomId ?: ""
                        map["id"] = (LiveManager.getInstance().getListener(
                            0
                        ) as? LivePageCoverageCustomView)?.getRoomInfo()?.liveTimes ?: ""
                        map["url"] = getTargetUrl()
                        // Reports the exposure of the promotion, with the current room id, session
                        // and target url.
                        VivoDataReportUtils.reportTraceImmediateEvent(1, "239|004|02|077", map)
                        bindHostInfo()
                        // The card and countdown are bound only when a floatingUrl exists; without
                        // one, only the buttons and host info show.
                        if (floatingSettings.floatingUrl != null) {
                            bindEndInfo()
                            countDownTimer?.start()
                        }
                    } else {
                        val nextLiveRoomTimes = data.nextLiveRoomTimesVO
                        // The next-session info is written into the shared room info before it is
                        // passed as a parcelable to the notice page, so that page receives it.
                        if (nextLiveRoomTimes != null) {
                            (LiveManager.getInstance().getListener(
                                0
                            ) as? LivePageCoverageCustomView)?.getRoomInfo()?.nextLiveRoomTimesVO =
                                nextLiveRoomTimes
                            ARouter.getInstance().build("/app/notice_activity")
                                .withString("roomId", roomId)
                                .withString(
                                    "sessionId",
                                    (LiveManager.getInstance().getListener(
                                        0
                                    ) as? LivePageCoverageCustomView)?.getRoomInfo()?.liveTimes
                                )
                                .withParcelable(
                                    "liveRoomInfo",
                                    (LiveManager.getInstance().getListener(
                                        0
                                    ) as? LivePageCoverageCustomView)?.getRoomInfo()
                                )
                                .navigation(view.context)
                            (LiveManager.getInstance().getListener(
                                0
                            ) as? LivePageCoverageCustomView)?.setKeyboardShown(false)
                            (view.context as? Activity)?.finish()
                        }
                    }
                }
            }
            // This runs after the success branch whatever that branch did; an error is used only
            // when hasError() is true, and then the plain panel is shown with the room info.
            response.getError()?.let { error ->
                if (response.hasError()) {
                    error
                } else {
                    null
                }
            }?.let { error ->
                showDrainageView()
                view.bindRoomInfo(pageView.getRoomInfo())
                LogUtils.error("LiveOfflineDrainageController", "getEndLiveInfo error:$error")
            }
        }
    }

    /**
     * Loads the anchor avatar into badgeImage and picks the tag icon from designationIcon.
     */
    private fun bindHostInfo() {
        NetImageLoader.display(view.context, view.binding.badgeImage, pageView.getRoomInfo().anchorInfoVO?.avatar)
        // Only the values 1 and 2 show a logo; any other value, or null, hides it.
        when (pageView.getRoomInfo().anchorInfoVO?.designationIcon) {
            1 -> {
                view.binding.logoImage.visibility = View.VISIBLE
                view.binding.logoImage.setImageResource(R.drawable.space_forum_user_tag_understand_icon)
            }

            2 -> {
                view.binding.logoImage.visibility = View.VISIBLE
                view.binding.logoImage.setImageResource(R.drawable.space_forum_user_tag_authentic_icon)
            }

            else -> view.binding.logoImage.visibility = View.GONE
        }
    }

    /**
     * Binds the cover, title and button styling from liveEndInfo and sets the button to route on
     * tap.
     */
    private fun bindEndInfo() {
        NetImageLoader.display(view.context, view.binding.coverImage, liveEndInfo?.floatingPicUrl)
        view.binding.titleText.text = liveEndInfo?.floatingTitle

        // Color.parseColor throws on a value it can't parse, so one bad color skips the color
        // settings after it, while the cover and title are already set. Empty strings are skipped
        // before any parse is tried.
        try {
            if (liveEndInfo?.floatingTitleColor?.isNotEmpty() == true) {
                view.binding.titleText.setTextColor(Color.parseColor(liveEndInfo?.floatingTitleColor))
            }
            if (liveEndInfo?.floatingButtonBgColor?.isNotEmpty() == true) {
                view.binding.closeImage.A(Color.parseColor(liveEndInfo?.floatingButtonBgColor))
            }
            if (liveEndInfo?.floatingButtonFontColor?.isNotEmpty() == true) {
                view.binding.closeImage.setButtonTextColor(ColorStateList.valueOf(Color.parseColor(liveEndInfo?.floatingButtonFontColor)))
            }
        } catch (ex: Exception) {
            LogUtils.errorWithThrowable("LiveOfflineDrainageController", "LiveEndInfoDto color is error", ex)
        }

        // Shows the full 5 seconds before the timer's first tick arrives.
        view.binding.closeImage.setButtonText(formatCountdown(5000))
        view.binding.closeImage.setOnClickListener {
            routeToNextRoom()
        }
    }

    /**
     * Type 0 opens another live room; type 1 finishes this activity and opens the target through
     * CommonStartHelper. Any other type navigates nowhere.
     */
    private fun routeToNextRoom() {
        LiveCommonUtils.getCoverageView()?.isInterceptingGesture()
        val targetUrl = getTargetUrl()
        if (liveEndInfo?.floatingUrlType == 0) {
            // The screen is forced back to portrait before the next live room opens.
            if (view.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                (view.context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            val currentRoomId = LiveCommonUtils.getCoverageView()?.getRoomInfo()?.roomId
            val targetRoomId = targetUrl
            // Compares the current room id with liveRoomUrl. A match returns early, so no click is
            // reported.
            if (currentRoomId == targetRoomId) {
                LogUtils.error("LiveOfflineDrainageController", "routeToNewPage: target is same with current roomid")
                return
            }
            (LiveCommonUtils.getCoverageView()?.context as Activity?)?.let {
                LiveModuleHelper.routeToLiveByRequest(it, targetUrl)
            }

        } else if (liveEndInfo?.floatingUrlType == 1) {
            // On the type 1 path, the coverage activity is finished and its preload flow job
            // cancelled before the target page starts.
            LiveCommonUtils.getCoverageView()?.setKeyboardShown(false)
            (LiveCommonUtils.getCoverageView()?.context as? Activity)?.finish()
            LiveCommonUtils.getCoverageView()?.getPreLoadSkuController()?.cancelFlowJob()
            CommonStartHelper.startByForwardType(view.context, targetUrl, null)
        }
        // Reports the click with the same keys as the exposure event in start.
        val map = HashMap<String, String>()
        map["video_id"] = LiveCommonUtils.getCoverageView()?.getRoomInfo()?.roomId ?: ""
        map["id"] = LiveCommonUtils.getCoverageView()?.getRoomInfo()?.liveTimes ?: ""
        map["url"] = targetUrl
        VivoDataReportUtils.reportTraceImmediateEvent(1, "239|004|01|077", map)
    }

    /**
     * The url field used depends on the type. For example, type 0 gives liveRoomUrl and type 1
     * gives commodityUrlH5, while a null type or a missing field gives "".
     */
    private fun getTargetUrl(): String {
        return if (liveEndInfo?.floatingUrlType == 0) {
            liveEndInfo?.floatingUrl?.liveRoomUrl ?: ""
        } else if (liveEndInfo?.floatingUrlType == 1) {
            liveEndInfo?.floatingUrl?.commodityUrlH5 ?: ""
        } else {
            ""
        }
    }

    /**
     * The argument is in milliseconds, and it is rounded up to whole seconds; for example, 2300
     * becomes ceil(2.3) = 3. The seconds and floatingButtonText then fill the countdown string
     * resource.
     */
    private fun formatCountdown(countdownSeconds: Long): String {
        val text = ResourceUtils.getString2(app.live.R.string.vivospace_live_offline_countdown)
        val second = ceil(countdownSeconds / 1000.0).toInt().toString()
        return String.format(text, second, liveEndInfo?.floatingButtonText)
    }

    /**
     * Lays out the panel and makes it visible; every start path that shows the panel passes
     * through here.
     */
    private fun showDrainageView() {
        // On the main screen of a foldable that is not in multi-window landscape, and on any
        // tablet, the cover is widened to the x234 dimension.
        if (SystemInfoUtils.isFoldableDevice()
            && SystemInfoUtils.isFoldableMainScreen(view.context)
            && SystemInfoUtils.isInMultiLandscapeApps().not()
        ) {
            view.binding.coverImage.updateLayoutParams<ViewGroup.LayoutParams> {
                width = ResourceUtils.getDimensionPixelSize(R.dimen.x234, view.context)
            }
        }
        if (SystemInfoUtils.isTabletDevice()) {
            view.binding.coverImage.updateLayoutParams<ViewGroup.LayoutParams> {
                width = ResourceUtils.getDimensionPixelSize(R.dimen.x234, view.context)
            }
        }
        view.binding.avatarImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Pushes the avatar below the status bar by adding its height to the existing top
            // margin.
            setMargins(0, pageView.getStatusBarHeight() + topMargin, rightMargin, 0)
        }
        // Tapping the avatar runs the same leave path as the companion's onBackClick.
        view.binding.avatarImage.setOnClickListener { onBackClick(this) }
        StatusBarUtils.setImmersionStatusBar2(view.context as Activity, false)
        if (view.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (view.context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // A clickable panel takes the touches, so they don't reach the views beneath it.
        view.visibility = View.VISIBLE
        view.isClickable = true
    }
}
