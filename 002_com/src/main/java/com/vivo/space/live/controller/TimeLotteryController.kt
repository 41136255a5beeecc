/*
 * Drives the timed-prize floating window of a live room. bindPrizeList stores the host activity
 * and three sorted prize stages, shows the top prize view in every holder given to
 * setPrizeHolders, wires its click and passes the list to a LiveTimerController. startTimer builds
 * that timer on the lifecycle scope of LiveManager listener 0, guarded by timerRunning and
 * suspended, and stopTimer tears it down. onPrizeReceived and refreshRedDotStatus keep receive
 * status, badge counts and visibility in step with a duration stored per session in the live prize
 * database. A click runs goToPrizeInfoDialog by name through LoginHelper, and that method opens
 * the prize dialog.
 */
package com.vivo.space.live.controller

import account2.LoginHelper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.x_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.stats.VivoDataReportUtils
import com.vivo.space.forum.utils.ForumExtend.setClickListeners
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.live.db.LiveVideoInfoDatabaseProvider
import com.vivo.space.live.entity.ReceiveStatusType
import com.vivo.space.live.entity.StageFloatingWindowDto
import com.vivo.space.live.fragment.GetPrizeInfoFragment
import com.vivo.space.live.utils.LiveTimerController
import com.vivo.space.live.view.LiveLandScapeViewGroup
import com.vivo.space.live.view.LivePageCoverLayout
import com.vivo.space.live.view.LivePageCoverageCustomView
import com.vivo.space.live.view.LiveRoomOverlayLayout
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import liveroom.LiveManager
import live.dto.StageFloatingWindowUtils
import live.dto.TimeLottery

/**
 * 定时福利业务控制器
 *
 * 负责管理定时福利（奖品领取）倒计时、弹窗展示和状态同步，
 * 包括倒计时驱动、红点更新、弹窗打开等核心逻辑。
 */
class TimeLotteryController(
    val pageView: LivePageCoverageCustomView
) {

    /**
     * Three alternative containers for the prize info layout. updateCountdown writes only to the
     * first visible one, while show, hide, click and badge updates go to every non-null holder.
     */
    private var primaryPrizeHolder: LiveRoomOverlayLayout? = null
    private var secondaryPrizeHolder: LiveLandScapeViewGroup? = null
    private var tertiaryPrizeHolder: LivePageCoverLayout? = null
    /**
     * Non-null only between a successful startTimer and the next stopTimer, and recreated on each
     * start.
     */
    private var countdownTimer: LiveTimerController? = null
    /**
     * Set true only when a lifecycle scope was found, so a start that found no listener can be
     * retried.
     */
    private var timerRunning = false
    // 是否需要挂起倒计时
    private var suspended = false
    // 缓存的奖品列表 支持三个奖品
    private var prizeList: ArrayList<StageFloatingWindowDto>? = null
    /**
     * Total seconds of the stage at index 2 after sorting. Until bindPrizeList receives a valid
     * list it stays Int.MAX_VALUE, so the stop check in refreshRedDotStatus cannot fire before
     * then.
     */
    private var thresholdTime = Int.MAX_VALUE.toLong() // 第三个奖品的总时长
    /**
     * Set by bindPrizeList. It hosts the dialog and is the context handed to LoginHelper.
     */
    private var activity: FragmentActivity? = null

    /**
     * 跳转到奖品信息弹窗（通过方法名反射调用）
     */
    @ReflectionMethod
    private fun goToPrizeInfoDialog() {
        // The dialog needs exactly three prizes, so a null list or any other size shows nothing.
        if (prizeList.isNullOrEmpty() || prizeList!!.size != 3) {
            return
        }

        val roomId = pageView.getRoomInfo()?.roomId
        val liveSessionId = pageView.getRoomInfo()?.liveTimes
        // Both ids must exist here. Inside the coroutine they are read again after the delay and
        // fall back to empty strings.
        if (roomId.isNullOrEmpty() || liveSessionId.isNullOrEmpty()) {
            return
        }

        val activity = activity ?: return
        // Committing a dialog fragment after state is saved throws, so the dialog is skipped while
        // the activity is finishing, destroyed or saved.
        if (activity.isFinishing ||
            activity.isDestroyed ||
            activity.supportFragmentManager.isStateSaved
        ) return
        val fragmentManager = activity.supportFragmentManager
        val lifecycleScope = activity.lifecycleScope

        val currentPageView = pageView
        // Listener 0 is switched to landscape mode first and the dialog is shown 100 ms later.
        // Because the coroutine runs on the activity's scope, it ends if the activity is destroyed
        // during that delay.
        lifecycleScope.launch {
            (LiveManager.getInstance()
                .getListener(0) as? LivePageCoverageCustomView)?.setLandScapeMode(true)
            // 延时展示弹框
            delay(100)
            val receivedRoomId = currentPageView.getRoomInfo()?.roomId ?: ""
            val receivedLiveSessionId = currentPageView.getRoomInfo()?.liveTimes ?: ""
            // The arguments carry the room id, the session id and the cached prizeList. The
            // fragment is shown under a fixed tag.
            GetPrizeInfoFragment().also { fragment ->
                fragment.arguments =
                    x_2.a(
                        "room_id",
                        receivedRoomId,
                        "session_id",
                        receivedLiveSessionId
                    )
                    .also { bundle ->
                        bundle.putParcelableArrayList(
                            "prize_list",
                            prizeList
                        )
                    }
                fragment.show(
                    fragmentManager,
                    "GetPrizeInfoFragment"
                )
            }
        }
    }

    /**
     * 分发奖品列表数据
     */
    private fun dispatchPrizeList() {
        // Only an empty session id stops the dispatch here. Null room info or a null liveTimes
        // passes, and the timer then receives an empty string.
        if (pageView.getRoomInfo()?.liveTimes?.isEmpty() == true) {
            return
        }
        if (prizeList.isNullOrEmpty()) {
            return
        }
        // Does nothing while no timer exists. startTimer calls this again after creating one.
        countdownTimer?.loadPrizeList(pageView.getRoomInfo()?.liveTimes.orEmpty(), prizeList)
    }

    /**
     * 设置奖品容器持有者
     */
    fun setPrizeHolders(
        primaryHolder: LiveRoomOverlayLayout?,
        secondaryHolder: LiveLandScapeViewGroup?,
        tertiaryHolder: LivePageCoverLayout?
    ) {
        this.primaryPrizeHolder = primaryHolder
        this.secondaryPrizeHolder = secondaryHolder
        this.tertiaryPrizeHolder = tertiaryHolder
    }

    /**
     * 更新上层浮窗 CountDown 时间
     * 如果当前浮窗显示则更新上层奖品的倒计时文本
     */
    fun updateCountdown(remainTime: Long) {
        // Checks primary, then secondary, for visibility. Otherwise the tertiary holder is used
        // whatever its visibility.
        val topPrizeView = (when {
            primaryPrizeHolder?.visibility == View.VISIBLE ->
                primaryPrizeHolder?.getPrizeInfoLayout()

            secondaryPrizeHolder?.visibility == View.VISIBLE ->
                secondaryPrizeHolder?.prizeInfoLayout

            else -> tertiaryPrizeHolder?.getPrizeInfoLayout()
        })?.getTopPrizeView()

        // 更新时间
        topPrizeView?.setCountdownTime(remainTime)
    }

    /**
     * 是否需要挂起
     */
    fun setSuspended(suspended: Boolean) {
        this.suspended = suspended
    }

    /**
     * 启动计时器
     */
    fun startTimer() {
        // 计时中或已挂起时直接返回
        if (timerRunning ||
            suspended
        ) return

        // Without a room id no timer is created.
        if (pageView.getRoomInfo()?.roomId == null) {
            return
        }

        // Listener 0's context is cast to LifecycleOwner. If the listener is missing or of another
        // type, countdownTimer stays null and timerRunning stays false.
        countdownTimer = (LiveManager.getInstance()
            .getListener(0) as? LivePageCoverageCustomView)
            ?.run {
                (context as LifecycleOwner).lifecycleScope
            }?.run {
                timerRunning = true
                LiveTimerController(this).also {
                    it.startTimer()
                }
            }
        // Passes the cached list to the new timer. If bindPrizeList has not run yet, the list is
        // null and is dispatched later by bindPrizeList.
        dispatchPrizeList()
    }

    /**
     * 关闭计时器
     */
    fun stopTimer(isSuspended: Boolean) {
        // True blocks every later startTimer until setSuspended(false). False lets the next
        // startTimer run.
        suspended = isSuspended

        countdownTimer?.stopTimer()
        countdownTimer = null
        timerRunning = false
    }

    /**
     * 奖品领取成功
     */
    fun onPrizeReceived(windowId: Long) {
        // The timer is told first. Then the cached dto is marked received, so the count below
        // includes this prize.
        countdownTimer?.markPrizeReceived(windowId)
        prizeList?.find { it.id == windowId }
            ?.receiveStatus = ReceiveStatusType.RECEIVED_STATUS.status
        // 刷新红点
        refreshRedDotStatus()
        // Example: on the third receipt the count is 3, so the top views are hidden and the timer
        // stops as suspended. With one or two received, only the countdown text is cleared.
        if (prizeList?.count {
                it.receiveStatus == ReceiveStatusType.RECEIVED_STATUS.status
            } == 3) {
            // 全部领取完成
            // 清理上层浮层
            primaryPrizeHolder?.getPrizeInfoLayout()?.setTopVisible(false)
            secondaryPrizeHolder?.prizeInfoLayout?.setTopVisible(false)
            tertiaryPrizeHolder?.getPrizeInfoLayout()?.setTopVisible(false)
            stopTimer(true)
        } else {
            // 清理上层时间
            primaryPrizeHolder?.getPrizeInfoLayout()?.getTopPrizeView()?.clearCountMode()
            secondaryPrizeHolder?.prizeInfoLayout?.getTopPrizeView()?.clearCountMode()
            tertiaryPrizeHolder?.getPrizeInfoLayout()?.getTopPrizeView()?.clearCountMode()
        }
    }

    /**
     * 刷新红点状态。
     * 当前直播时长已达到可领取条件后为浮窗内未领取奖品显示红点。
     */
    fun refreshRedDotStatus() {
        // Same guards as dispatchPrizeList, except the list must hold exactly three stages.
        if (pageView.getRoomInfo()?.liveTimes?.isEmpty() == true) {
            return
        }
        if (prizeList?.size != 3) {
            return
        }
        (LiveManager.getInstance()
            .getListener(0) as? LivePageCoverageCustomView)?.run {
                (context as LifecycleOwner).lifecycleScope
            }?.launch {
                // Reads the duration stored for this session on listener 0's lifecycle scope. If
                // no row exists, neither the badges nor the timer change.
                LiveVideoInfoDatabaseProvider.getDatabase(BaseApplication.getInstance())
                    .getLivePrizeInfoDao()
                    .findBySessionId(pageView.getRoomInfo()?.liveTimes.orEmpty())
                    ?.also { prizeEntity ->
                        prizeList?.also { prizeList ->
                            // 计算一共有多少个未领取的奖品
                            val unReceivedPrize = prizeList
                                .count {
                                    // 时长达到后为未领取 该奖品打上红点
                                    StageFloatingWindowUtils.getTotalSeconds(it) < prizeEntity.duration &&
                                            it.receiveStatus == ReceiveStatusType.UNRECEIVED_STATUS.status
                                }
                            // A stage counts when its total seconds is below the stored duration
                            // and it is still unreceived. Example: stages of 60, 300 and 600
                            // seconds with a duration of 400 and none received give a badge of 2.
                            primaryPrizeHolder?.getPrizeInfoLayout()?.getTopPrizeView()?.setBadgeCount(
                                unReceivedPrize
                            )
                            secondaryPrizeHolder?.prizeInfoLayout?.getTopPrizeView()?.setBadgeCount(
                                unReceivedPrize
                            )
                            tertiaryPrizeHolder?.getPrizeInfoLayout()?.getTopPrizeView()?.setBadgeCount(
                                unReceivedPrize
                            )
                        }
                        // Once the duration reaches the last stage's seconds plus two, every stage
                        // has passed, so the timer stops as suspended. With a thresholdTime of 600
                        // this happens at 602.
                        if (prizeEntity.duration >= (thresholdTime + 2)) {
                            LogUtils.error(
                                TAG,
                                "all prize time < duration,so quit timer,max time:$thresholdTime"
                            )
                            stopTimer(true)
                        }
                    }
            }
    }

    /**
     * A null dto only records the activity. A stage count other than three, or no unreceived
     * stage, stops the timer as suspended. Otherwise the top views are shown, the click is wired,
     * an exposure event is reported and the list is dispatched.
     */
    fun bindPrizeList(activity: FragmentActivity?, timeLotteryDto: TimeLottery?) {
        this.activity = activity
        timeLotteryDto?.let { dto ->
            val stagesList = dto.stages
            if (stagesList == null || stagesList.size != 3) {
                LogUtils.error(
                    TAG,
                    "floating timing type size error,so stop the timer"
                )
                stopTimer(true)
                return
            }
            // After sorting, index 2 is the stage read for thresholdTime.
            val sortedList = stagesList.sortedWith(StageFloatingWindowComparator<StageFloatingWindowDto>())
            prizeList = sortedList.toList() as java.util.ArrayList<StageFloatingWindowDto>?
            thresholdTime = prizeList?.get(2)?.let { StageFloatingWindowUtils.getTotalSeconds(it).toLong() } ?: Int.MAX_VALUE.toLong()
            // prizeList and thresholdTime are already replaced when this early return stops the
            // timer.
            if (sortedList
                    .filter {
                        it.receiveStatus == ReceiveStatusType.UNRECEIVED_STATUS.status
                    }.isEmpty()
            ) {
                LogUtils.error(TAG, "all prize taked")
                // 清理资源
                stopTimer(true)
                return
            }
        } ?: return
        primaryPrizeHolder?.getPrizeInfoLayout()?.setTopVisible(true)
        secondaryPrizeHolder?.prizeInfoLayout?.setTopVisible(true)
        tertiaryPrizeHolder?.getPrizeInfoLayout()?.setTopVisible(true)
        // If the primary holder or its top view is null, setClickListeners is not called at all,
        // so the other two views get no callback either.
        primaryPrizeHolder?.getPrizeInfoLayout()?.getTopPrizeView()?.setClickListeners(
            { reportPrizeDialogClick() },
            secondaryPrizeHolder?.prizeInfoLayout?.getTopPrizeView(),
            tertiaryPrizeHolder?.getPrizeInfoLayout()?.getTopPrizeView()
        )
        // Exposure event keyed by session id and room id, each empty when absent.
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "233|015|02|077",
            hashMapOf(
                "id"
                        to (pageView.getRoomInfo()?.liveTimes.orEmpty()),
                "video_id"
                        to (pageView.getRoomInfo()?.roomId.orEmpty())
            )
        )

        // The views are shown and the event reported even with an empty session id. Only the
        // dispatch is skipped.
        if (pageView.getRoomInfo()?.liveTimes?.isEmpty() == true) {
            return
        }

        dispatchPrizeList()
    }

    /**
     * 上报点击事件
     */
    private fun reportPrizeDialogClick() {
        // 把 goToPrizeInfoDialog 运行到 runWithoutTag 中
        LoginHelper.getInstance().runWithoutTag(activity, this, "goToPrizeInfoDialog")
        // The click is reported right after the hand-off to LoginHelper, whether or not the dialog
        // then opens.
        VivoDataReportUtils.reportTraceImmediateEvent(
            1,
            "233|015|01|077",
            hashMapOf(
                "id"
                        to (pageView.getRoomInfo()?.liveTimes.orEmpty()),
                "video_id"
                        to (pageView.getRoomInfo()?.roomId.orEmpty()),
            )
        )
    }

    companion object {
        private const val TAG = "LiveFloatingWindowController"

        /** The prize dialog's click, as the shared Java click listener calls it. */
        @JvmStatic
        fun reportPrizeDialogClick(controller: TimeLotteryController) = controller.reportPrizeDialogClick()
    }
}
