/*
 * Receives appointment and tab-window messages, keeps the latest of each, and pushes both to
 * whichever of three banner views is active. Callers hand items to offerMsg, which emits them into
 * a shared flow. A single collector, started by init, handles them one at a time: it updates
 * appointmentBean or tabWindowBean, reports a trace event and then calls updateViewStatus. The
 * views and the collector's scope both come from the page view registered as listener 0, so init
 * has to run after that page exists. The requireUpdateStatusFor methods resend the stored state to
 * one chosen view.
 */
package com.vivo.space.live.controller

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.vivo.livebasesdk.LiveStreamActivity
import com.vivo.push.PushSwitchChecker
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.api.LiveApiService
import com.vivo.space.live.entity.AppointmentBean
import com.vivo.space.live.entity.TabWindowBean
import com.vivo.space.live.view.LiveAppointmentFoldView
import com.vivo.space.live.view.LiveAppointmentLandScapeView
import com.vivo.space.live.view.LiveAppointmentPortraitView
import com.vivo.space.live.view.LivePageCoverageCustomView
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.stats.VivoDataReportUtils
import liveroom.LiveManager
import live.dto.AppointmentItem
import kotlin.random.Random

class LiveAppointmentController {

    companion object {
        private const val TAG = "LiveAppointmentController"
    }

    /**
     * These stay null until init finds them. Every later update goes through safe calls, so a
     * missing view is simply skipped.
     */
    private var portraitView: LiveAppointmentPortraitView? = null
    private var foldView: LiveAppointmentFoldView? = null
    private var landScapeView: LiveAppointmentLandScapeView? = null
    /**
     * This is set even when listener 0 is not the expected page type, so a later init call will
     * not retry the lookups.
     */
    private var isInit = false

    /**
     * This holds the last banner item shown, and null means there is no banner. Only the collector
     * in init replaces or clears it.
     */
    private var appointmentBean: AppointmentBean? = null
    private var tabWindowBean: TabWindowBean? = null

    /**
     * A replay of 100 keeps up to the last 100 items for a collector that subscribes late, so
     * messages offered before init still get processed. Once the buffer is full while the
     * collector is delayed, emit suspends.
     */
    private val msgFlow = MutableSharedFlow<AppointmentItem>(100)

    fun init() {
        if (isInit) {
            return
        }
        // If listener 0 is not a LivePageCoverageCustomView, all three view lookups yield null.
        portraitView = (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.getOverlayLayout()?.getAppointmentView()
        landScapeView =
            (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.getLandScapeView()?.appointmentLandScapeView
        foldView =
            (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.getFoldView()?.getAppointmentView()

        isInit = true
        (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)
            ?.let { (it.context as LifecycleOwner).lifecycleScope }?.launch {
                // Items are handled strictly in order, so the random delay of one appointment also
                // holds back every item queued behind it.
                msgFlow.collect { item ->
                    if (item is AppointmentBean) {
                        // Wait a random number of seconds, up to randomTime, before handling the appointment
                        val randomSeconds = item.randomTime
                        // The upper bound of nextInt is exclusive, hence the + 1. A randomTime of
                        // 3 gives 0, 1, 2 or 3 seconds, so 0 to 3000 ms, and a randomTime of 0
                        // gives no delay.
                        val delayMs = Random.Default.nextInt(0, randomSeconds + 1) * 1000L
                        LogUtils.verbose(TAG, "AppointmentBeanu ues randomTime :${delayMs}")
                        delay(delayMs)
                        // A status 0 item whose id differs from the stored one refers to nothing
                        // shown, so it is dropped with no report and no refresh.
                        if (item.appointmentId != appointmentBean?.appointmentId && item.status == 0) {
                            LogUtils.verbose(TAG, "id not equal, so  return")
                            return@collect
                        }
                        // A new id or a nonzero status replaces the stored bean, while the same id
                        // with status 0 clears it. For example, with stored id 7, an item with id
                        // 7 and status 0 gives null, and an item with id 8 and status 1 is stored.
                        if (item.appointmentId != appointmentBean?.appointmentId || item.status != 0) {
                            appointmentBean = item
                        } else {
                            appointmentBean = null
                        }
                        // The record flag is fetched only for status 1 with the push switch on.
                        // The fetched data, or 0 when it is absent, is written onto the stored
                        // bean, and a failure is only logged.
                        if (appointmentBean != null && appointmentBean?.status == 1 && PushSwitchChecker.isEnabled()) {
                            LiveApiService.ServiceFactory.createLiveService().getAppointmentInfo(appointmentBean?.appointmentId.toString()).apply {
                                if (isSuccess) {
                                    LogUtils.verbose(TAG, "getAppointmentInfo onSuccess ${data}")
                                    appointmentBean?.recordFlag = data ?: 0
                                }
                                error?.takeIf { hasError() }?.let {
                                    LogUtils.verbose(TAG, "getAppointmentInfo failed ${it.code} ${it.message} ")
                                }
                            }
                        }
                        val roomId = (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)
                            ?.roomInfo?.roomId
                        val liveTimes = (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)
                            ?.roomInfo?.liveTimes

                        // This report is sent for every item that passes the id check, including
                        // items that clear the banner. banner_type is 2 for item type 1 and 3
                        // otherwise.
                        VivoDataReportUtils.reportTraceImmediateEvent(
                            1,
                            "233|006|02|077",
                            hashMapOf(
                                "video_id" to (roomId ?: ""),
                                "id" to (liveTimes ?: ""),
                                "link" to "",
                                "banner_type" to (if (item.type == 1) "2" else "3")
                            )
                        )

                        updateViewStatus()
                    } else if (item is TabWindowBean) {
                        // The same drop rule as the appointment branch applies here, but without
                        // the delay or the remote lookup.
                        if (item.id != tabWindowBean?.id && item.status == 0) {
                            LogUtils.verbose(TAG, "id not equal, so  return")
                            return@collect
                        }
                        LogUtils.verbose(TAG, "use TabWindowBean $item")
                        // The same id with status 0 clears the tab window, and any other accepted
                        // item replaces it.
                        tabWindowBean = if (item.id == tabWindowBean?.id && item.status == 0) {
                            null
                        } else {
                            item
                        }

                        val roomId = (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)
                            ?.roomInfo?.roomId
                        val liveTimes = (LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)
                            ?.roomInfo?.liveTimes
                        // Tab-window items always report banner_type 4.
                        VivoDataReportUtils.reportTraceImmediateEvent(
                            1,
                            "233|006|02|077",
                            hashMapOf(
                                "video_id" to (roomId?: ""),
                                "id" to (liveTimes?: ""),
                                "link" to "",
                                "banner_type" to "4"
                            )
                        )

                        updateViewStatus()
                    }
                }
            }
    }

    /**
     * The emit runs in the activity's scope, so it is cancelled if that activity's lifecycle ends
     * while the emit is still suspended.
     */
    fun offerMsg(appointmentItem: AppointmentItem, liveStreamActivity: LiveStreamActivity) {
        liveStreamActivity.lifecycleScope.launch {
            LogUtils.verbose(TAG, "offerMsg $appointmentItem")
            msgFlow.emit(appointmentItem)
        }
    }

    /**
     * Exactly one view is refreshed: landscape when the page is in hidden state, otherwise fold
     * when the fold view is visible, otherwise portrait. The other two views keep their old
     * content until a requireUpdateStatusFor call.
     */
    private fun updateViewStatus() {
        LogUtils.verbose(TAG, "updateViewStatus bannerDto:${appointmentBean} tabDto:${tabWindowBean}")
        if ((LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)?.isHiddenState == true) {
            LogUtils.verbose(TAG, "updateViewStatus liveAppointmentLandScapeView updateViewStatus")
            landScapeView?.updateViewStatus(appointmentBean, tabWindowBean)
        } else if ((LiveManager.getInstance().getListener(0) as? LivePageCoverageCustomView)
                ?.getFoldView()?.visibility == View.VISIBLE
        ) {
            LogUtils.verbose(TAG, "updateViewStatus liveAppointmentFoldView updateViewStatus")
            foldView?.updateViewStatus(appointmentBean, tabWindowBean)
        } else {
            LogUtils.verbose(TAG, "updateViewStatus liveAppointmentPortraitView updateViewStatus")
            portraitView?.showBanner(
                appointmentBean, tabWindowBean
            )
        }
    }

    /**
     * These methods skip the layout checks and push the current state straight to one view, for
     * example after the display switches to that layout. The stored state itself is not changed.
     */
    fun requireUpdateStatusForFold() {
        LogUtils.verbose(TAG, "requireUpdateStatusForFold")
        foldView?.updateViewStatus(appointmentBean, tabWindowBean)
    }

    fun requireUpdateStatusForLandScape() {
        LogUtils.verbose(TAG, "requireUpdateStatusForLandScape")
        landScapeView?.updateViewStatus(appointmentBean, tabWindowBean)
    }

    fun requireUpdateStatusForPortrait() {
        LogUtils.verbose(TAG, "requireUpdateStatusForPortrait")
        portraitView?.showBanner(appointmentBean, tabWindowBean)
    }
}
