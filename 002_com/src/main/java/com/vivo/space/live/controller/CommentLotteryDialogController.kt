/*
 * Runs a live room's comment lottery and its dialogs. bindLottery stores the lottery, works out
 * the seconds left from the server's end and now times, and starts a LotteryCountdownTimer. That
 * timer writes back through the companion's setRemainingTime, setLotteryEnded and updateCountdown,
 * which push the time into the portrait, landscape and fold prize layouts. Bus messages for the
 * view-time, share, follow and order-success tasks reach updateTasks, which rewrites the open
 * dialog's task line and rebinds the prize entries. showDialog keeps at most one dialog open at a
 * time, and release stops the timer and closes that dialog.
 */
package com.vivo.space.live.controller

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.torviria.widget.voperationdialog.VOperationDialog
import com.vivo.livebasesdk.LiveStreamActivity
import com.vivo.space.R
import com.vivo.space.fenlalin.autocheck.AutoCheckFunctionAdapter
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.api.LiveApiService
import com.vivo.space.live.entity.Lottery
import com.vivo.space.live.entity.LotteryNoticeDto
import com.vivo.space.live.utils.LiveMessageType
import com.vivo.space.live.utils.LiveStatHelper
import com.vivo.space.live.view.CoverageRefresher
import com.vivo.space.live.view.LiveLandScapeViewGroup
import com.vivo.space.live.view.LivePageCoverLayout
import com.vivo.space.live.view.LivePageCoverageCustomView
import com.vivo.space.live.view.LiveRoomOverlayLayout
import app.util5.AppUiUtils
import kotlinx.coroutines.launch

/**
 * The room's comment lottery: keeps the current lottery and its countdown, writes the countdown
 * into the portrait, landscape and fold prize entries, and shows the lottery, detail, user-list
 * and winning-notice dialogs. Task completions posted on the live bus refresh the dialog's tasks.
 */
class CommentLotteryDialogController(
    private val activity: LiveStreamActivity,
    private val coverageView: LivePageCoverageCustomView
) {
    /**
     * Set by bindLottery and by showLotteryDialog. taskText and updateTasks read it, so task
     * refreshes always describe the most recently shown lottery.
     */
    private var lottery: Lottery? = null
    /**
     * Seconds, not milliseconds. It is 0 once the lottery has ended, and the countdown timer
     * rewrites it through setRemainingTime.
     */
    private var remainingTime: Long = 0L
    /**
     * True when the end time is at or before the now time at binding. The timer can also set it
     * through setLotteryEnded.
     */
    private var lotteryEnded: Boolean = false
    /**
     * Only present while a lottery is still running. bindLottery and release cancel it, so that
     * two timers never push times at once.
     */
    private var countdownTimer: LotteryCountdownTimer? = null
    /**
     * The one dialog showDialog keeps open. A newer dialog dismisses it, unless both are the same
     * instance.
     */
    private var dialog: VOperationDialog? = null
    /**
     * The task line of the open lottery dialog. It is kept so bus task messages can rewrite it in
     * place, and it is cleared when that dialog is dismissed.
     */
    private var taskView: TextView? = null
    /**
     * Guards observeTaskChanges so the bus observers are added once per controller, however many
     * lotteries are bound.
     */
    private var observing = false

    fun getCoverageView(): LivePageCoverageCustomView = coverageView

    fun getLottery(): Lottery? = lottery

    fun isLotteryEnded(): Boolean = lotteryEnded

    /**
     * Takes a new lottery: the prize entries show it, and the countdown runs from the server's
     * now time to the end time. A lottery already past its end shows the result text at once.
     */
    fun bindLottery(data: Lottery, callback: LivePageCoverageCustomView.CountdownCallback) {
        lottery = data
        observeTaskChanges()
        // Cancels the previous lottery's timer first. Otherwise it would keep pushing its own
        // countdown over the new one.
        countdownTimer?.cancel()
        countdownTimer = null
        // A missing end time counts as 0, so the lottery binds as ended. A missing server now time
        // falls back to the device clock.
        val end = data.endTime ?: 0L
        val now = data.nowTime ?: System.currentTimeMillis()
        // Milliseconds left. For example, an end of 1,000,000 and a now of 940,000 give 60,000,
        // which is 60 seconds.
        val left = end - now
        lotteryEnded = left <= 0L
        // Integer division drops the remainder, so 1,500 ms left shows as 1 second.
        remainingTime = if (lotteryEnded) 0L else left / 1000L
        coverageView.getOverlayLayout()?.getPrizeInfoLayout()?.bindLottery(data, lotteryEnded)
        coverageView.getLandScapeView().prizeInfoLayout.bindLottery(data, lotteryEnded)
        coverageView.getFoldView().getPrizeInfoLayout().bindLottery(data, lotteryEnded)
        if (!lotteryEnded) {
            // The timer gets the full millisecond span, while remainingTime holds whole seconds.
            countdownTimer = LotteryCountdownTimer(left, this, callback).also { it.start() }
        }
    }

    /** Stops the countdown and closes the open dialog, as when the room ends. */
    fun release() {
        countdownTimer?.cancel()
        countdownTimer = null
        dialog?.dismiss()
        dialog = null
    }

    private fun observeTaskChanges() {
        // The first call, from bindLottery or showLotteryDialog, registers the observers. Later
        // calls return at once.
        if (observing) return
        observing = true
        val taskDone = AutoCheckFunctionAdapter(this, 3)
        val orderState = { status: Int -> onLotteryStateChanged(this, status) }
        // Boolean values posted on the view-time, share and follow task keys go to taskDone. Each
        // bus key is the common prefix plus the message type's status.
        listOf(
            LiveMessageType.MESSAGE_CODE_VIEW_TIME,
            LiveMessageType.MESSAGE_CODE_SHARE,
            LiveMessageType.MESSAGE_CODE_FOLLOW
        ).forEach { type ->
            LiveDataBus.getInstance().with("com.vivo.space.live_${type.status}")
                .observe(activity, Observer { value -> if (value is Boolean) taskDone.invoke(value) })
        }
        // Int values on the order-success key call onLotteryStateChanged, which ignores the value
        // and refreshes the tasks. All these observers follow the activity's lifecycle.
        LiveDataBus.getInstance().with("com.vivo.space.live_${LiveMessageType.MESSAGE_CODE_ORDER_SUCCESS.status}")
            .observe(activity, Observer { value -> if (value is Int) orderState.invoke(value) })
    }

    /** The task lines of the open lottery dialog, each with its done or open state. */
    private fun taskText(): String {
        val tasks = lottery?.childTasks
        // With no child tasks, the lottery's plain task description is shown, or empty text when
        // that is missing too.
        if (tasks.isNullOrEmpty()) {
            return lottery?.taskDescribe.orEmpty()
        }
        // A task whose status is 0 gets a check mark and any other gets a circle. For example, two
        // tasks whose statuses are 0 and 1 give "✓ first" and "○ second" on separate lines.
        return tasks.joinToString("\n") { task ->
            val done = LiveLotteryChildTaskStatusController.getTaskStatusByType(task.type) == 0
            (if (done) "\u2713 " else "\u25CB ") + task.desc.orEmpty()
        }
    }

    private fun updateTasks(showLottery: Boolean) {
        // This does nothing when no lottery dialog is open, because taskView is then null.
        taskView?.text = taskText()
        val data = lottery ?: return
        // The prize entries are rebound only when asked for, and only when a lottery is held.
        if (showLottery) {
            coverageView.getOverlayLayout()?.getPrizeInfoLayout()?.bindLottery(data, lotteryEnded)
            coverageView.getLandScapeView().prizeInfoLayout.bindLottery(data, lotteryEnded)
            coverageView.getFoldView().getPrizeInfoLayout().bindLottery(data, lotteryEnded)
        }
    }

    private fun pushCountdown() {
        // The portrait overlay may be absent, so it is reached by safe calls. The landscape and
        // fold views are always updated.
        coverageView.getOverlayLayout()?.getPrizeInfoLayout()?.updateCountdown(remainingTime, lotteryEnded)
        coverageView.getLandScapeView().prizeInfoLayout.updateCountdown(remainingTime, lotteryEnded)
        coverageView.getFoldView().getPrizeInfoLayout().updateCountdown(remainingTime, lotteryEnded)
    }

    private fun showDialog(next: VOperationDialog) {
        // A finishing or destroyed activity has no window to show a dialog on, so the request is
        // dropped and the old dialog stays as it was.
        if (activity.isFinishing || activity.isDestroyed) return
        // The old dialog is dismissed only when it is a different instance. This avoids dismissing
        // the dialog that is about to be shown.
        dialog?.takeIf { it !== next }?.dismiss()
        dialog = next
        next.show()
    }

    /**
     * The lottery dialog: name, the comment key to send and the tasks. Its button copies the key
     * unless the viewer has joined already; the rule line opens the detail dialog.
     */
    fun showLotteryDialog(data: Lottery, joined: Boolean, callback: LivePageCoverageCustomView.LotteryCallback) {
        lottery = data
        observeTaskChanges()
        val lotteryDialog = LotteryDialog(activity)
        val content = column(activity)
        content.addView(line(activity, data.getLotteryName(), 18f))
        content.addView(line(activity, data.commentKey, 15f))
        // taskView is set before showDialog dismisses the previous dialog.
        taskView = line(activity, taskText(), 13f).also { content.addView(it) }
        content.addView(line(activity, AppUiUtils.getStringRes(R.string.space_live_i_know), 16f).apply {
            // The copy listener gets joined, the dialog and the callback, so that it can decide
            // whether to copy the key and can close the dialog.
            setOnClickListener(LotteryCopyClickListener(joined, activity, data, lotteryDialog, callback, this@CommentLotteryDialogController))
        })
        content.addView(line(activity, data.lotteryRule, 12f).apply {
            setOnClickListener(LotteryDialogClickListener(lotteryDialog, this@CommentLotteryDialogController, activity, data))
        })
        lotteryDialog.content = content
        // The reference is cleared only when taskView still sits in this dialog's content. When an
        // older lottery dialog is dismissed by showDialog, the newer task line it just stored is
        // kept.
        lotteryDialog.setOnDismissListener { if (taskView?.parent === content) taskView = null }
        showDialog(lotteryDialog)
    }

    /** The lottery's rule and prizes; closing it refreshes the room's cover. */
    fun showDetailDialog(activity: Activity, data: Lottery?, refresher: CoverageRefresher?) {
        val detailDialog = LotteryDetailDialog(activity)
        val content = column(activity)
        // A null lottery still opens the dialog, with empty name and rule lines.
        content.addView(line(activity, data?.getLotteryName(), 18f))
        // Null prize entries are dropped, and each remaining prize becomes one line through its
        // toString.
        data?.prizeItems?.filterNotNull()?.forEach { content.addView(line(activity, it.toString(), 13f)) }
        content.addView(line(activity, data?.lotteryRule, 13f))
        detailDialog.content = content
        // Closing the dialog goes to the index-0 listener with the refresher and the dialog.
        detailDialog.closeListener = IndexedClickListener(0, refresher, detailDialog)
        showDialog(detailDialog)
    }

    /** The lottery's winners, asked from the server for this lottery and task. */
    fun showUserListDialog(activity: Activity, data: Lottery?, refresher: CoverageRefresher?) {
        // Without a lottery id, no request is made and no dialog opens. A missing task id is sent
        // as empty text.
        val floatId = data?.id ?: return
        val taskId = data.taskId.orEmpty()
        // The request runs in this controller's activity scope, so it is cancelled when that
        // activity is destroyed. The dialog itself uses the activity passed in.
        this.activity.lifecycleScope.launch {
            val users = try {
                LiveApiService.ServiceFactory.createLiveService().getLotteryUserList(floatId, taskId).data
            } catch (e: Exception) {
                // On a failed request the error is logged and no dialog is shown.
                LogUtils.error(TAG, "getLotteryUserList failed ${e.message}")
                return@launch
            }
            val listDialog = UserListDialog(activity)
            val content = column(activity)
            content.addView(line(activity, data.getLotteryName(), 18f))
            // A null list gives a dialog with only the name line. Missing user or prize names
            // become empty text.
            users.orEmpty().forEach { content.addView(line(activity, "${it.userName.orEmpty()}  ${it.prizeName.orEmpty()}", 13f)) }
            listDialog.content = content
            listDialog.closeListener = ClickActionListener(0, refresher, listDialog)
            showDialog(listDialog)
        }
    }

    /** The winning notice for the ended lottery, asked from the server for this viewer. */
    fun showNoticeDialog(data: Lottery, refresher: CoverageRefresher?) {
        val floatId = data.id ?: return
        activity.lifecycleScope.launch {
            // Unlike the user list, a failed request still shows the notice. The result is then
            // null.
            val result = try {
                LiveApiService.ServiceFactory.createLiveService().getLotteryUserResult(floatId, data.taskId.orEmpty())
            } catch (e: Exception) {
                LogUtils.error(TAG, "getLotteryUserResult failed ${e.message}")
                null
            }
            val notice: LotteryNoticeDto? = result?.data
            // pending is true when the request failed or the server reported no success. The
            // dialog is told it has a prize only when the notice carries a prize name.
            val pending = result == null || !result.isSuccess()
            showDialog(LotteryNoticeDialog(activity, this@CommentLotteryDialogController, notice?.prizeName != null, notice, pending, data, refresher))
        }
    }

    /** Dialog of the lottery itself (key, tasks, copy button). */
    class LotteryDialog(activity: Activity) : ContentDialog(activity)

    /** Dialog of the lottery's rule and prizes. */
    class LotteryDetailDialog(activity: Activity) : ContentDialog(activity)

    /** Dialog of the lottery's winners. */
    class UserListDialog(activity: Activity) : ContentDialog(activity)

    /**
     * content and closeListener must be set before show, because the base dialog reads them when
     * it builds its views.
     */
    open class ContentDialog(activity: Activity) : VOperationDialog(activity) {
        var content: View? = null
        var closeListener: View.OnClickListener? = null

        override fun getText(): String = AppUiUtils.getStringRes(R.string.space_live_comment_lottery_notice)

        override fun getCustomView(): View? = content

        override fun onCloseButtonBound(button: ImageButton) {
            // With no listener set, the close button keeps the base dialog's own handling.
            closeListener?.let { button.setOnClickListener(it) }
        }
    }

    companion object {
        private const val TAG = "CommentLotteryDialogController"

        /**
         * A vertical, centred column that holds a dialog's lines in the order they are added.
         */
        private fun column(activity: Activity) = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }

        /**
         * A centred text line. Null text shows as empty, and size is in the TextView's default sp
         * unit.
         */
        private fun line(activity: Activity, text: String?, size: Float) = TextView(activity).apply {
            this.text = text.orEmpty()
            textSize = size
            gravity = Gravity.CENTER
        }

        /**
         * The status is not used: any order-success value refreshes the tasks and rebinds the
         * prize entries.
         */
        @JvmStatic
        fun onLotteryStateChanged(controller: CommentLotteryDialogController, status: Int?): Any {
            controller.updateTasks(true)
            return Unit
        }

        /**
         * Only a true value refreshes. False and null leave the tasks as they are.
         */
        @JvmStatic
        fun onStateChanged(controller: CommentLotteryDialogController, complete: Boolean?): Any {
            if (complete == true) controller.updateTasks(true)
            return Unit
        }

        /**
         * Passes showLottery through, so callers can refresh the task line without rebinding the
         * prize entries.
         */
        @JvmStatic
        fun updateButtonsAndTasks(controller: CommentLotteryDialogController, showLottery: Boolean) =
            controller.updateTasks(showLottery)

        @JvmStatic
        fun reportLotteryClick(controller: CommentLotteryDialogController, buttonName: String?, noticeType: String?, data: Lottery?) {
            // The room id and live times come from the page's current room info at the moment of
            // the click.
            val roomInfo = controller.coverageView.getRoomInfo()
            LiveStatHelper.reportActivityClick(
                data?.getLotteryName(), buttonName, roomInfo.roomId, roomInfo.liveTimes, noticeType, data?.taskId, true
            )
        }

        /** The comment entry the notice dialog sits against; its visibility picks the notice layout. */
        @JvmStatic
        fun getAnchorView(controller: CommentLotteryDialogController): View? =
            controller.coverageView.getOverlayLayout()?.getPrizeInfoLayout()

        @JvmStatic
        fun getPortraitAnimView(controller: CommentLotteryDialogController): LiveRoomOverlayLayout? =
            controller.coverageView.getOverlayLayout()

        @JvmStatic
        fun getLandscapeView(controller: CommentLotteryDialogController): LiveLandScapeViewGroup =
            controller.coverageView.getLandScapeView()

        @JvmStatic
        fun getFoldAnimView(controller: CommentLotteryDialogController): LivePageCoverLayout =
            controller.coverageView.getFoldView()

        /**
         * The dialog currently shown through showDialog, or null.
         */
        @JvmStatic
        fun getDialog(controller: CommentLotteryDialogController): VOperationDialog? = controller.dialog

        @JvmStatic
        fun setLotteryEnded(controller: CommentLotteryDialogController, ended: Boolean) {
            // Only the flag changes. The prize layouts see it on the next updateCountdown.
            controller.lotteryEnded = ended
        }

        @JvmStatic
        fun getRemainingTime(controller: CommentLotteryDialogController): Long = controller.remainingTime

        @JvmStatic
        fun setRemainingTime(controller: CommentLotteryDialogController, seconds: Long) {
            // Seconds, matching the value bindLottery stores.
            controller.remainingTime = seconds
        }

        /**
         * Pushes the current remainingTime and lotteryEnded values to all prize layouts.
         */
        @JvmStatic
        fun updateCountdown(controller: CommentLotteryDialogController) = controller.pushCountdown()
    }
}
