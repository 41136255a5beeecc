/*
 * Tracks, for the current user and live room, whether each lottery sub-task (watch time, share,
 * order, follow, comment) is done, and turns that progress into display text. initData stores the
 * task list and live id, loads each present task's LiveChildTaskStatus from the LiveSp store as
 * JSON, and fills in each ChildTask's desc. The complete and update methods then change the
 * in-memory status, write it back as JSON under the same key and, for some tasks, post a
 * LiveDataBus message. The query methods read only the in-memory fields, so they show stored
 * progress only after initData has run.
 */
package com.vivo.space.live.controller

import account2.UserInfoManager
import app.dimen.ResourceUtils
import com.google.gson.Gson
import com.vivo.space.forum.widget.TagTextOrLiveStatusFunction
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.R
import com.vivo.space.live.entity.ChildTask
import com.vivo.space.live.entity.LiveChildTaskStatus
import com.vivo.space.live.entity.TaskLotteryFloatingWindowType
import com.vivo.space.live.utils.LiveMessageType
import com.vivo.space.live.utils.LiveSp
import kotlin.math.abs

/**
 * A singleton, so its state is shared process-wide: a later initData for another room replaces the
 * task list and every status field.
 */
object LiveLotteryChildTaskStatusController {

    /**
     * Compared in syncTaskStatus with the name of a stored status to tell whether that status
     * belongs to this room; empty until initData.
     */
    private var liveId = ""
    /**
     * Null until initData, and while null every has...Task check returns false and every complete
     * method does nothing.
     */
    var tasks: List<ChildTask>? = null
        private set
    /**
     * In each of these five, name is compared with the live id and desc with the user's openId,
     * enabled marks the task done, and the view task also uses timestamp as accumulated watch
     * time. A field stays null when its task is absent or its JSON fails to load, and then the
     * `?.enabled =` writes below change nothing.
     */
    var viewDuration: LiveChildTaskStatus? = null
    var shareComplete: LiveChildTaskStatus? = null
    var consumeComplete: LiveChildTaskStatus? = null
    var followComplete: LiveChildTaskStatus? = null
    var commentComplete: LiveChildTaskStatus? = null
    /**
     * Set only by completeConsumeTask and kept in memory only, since it is not part of the stored
     * JSON; clearAllData resets it.
     */
    private var consumeFailed: Boolean = false

    fun initData(id: String, tasks: List<ChildTask>) {
        LogUtils.d("LiveLotteryChildTaskStatusController", "initData")
        this.liveId = id
        this.tasks = tasks
        // An empty list wipes all stored progress; tasks still holds the empty list, so every
        // has...Task check returns false afterwards.
        if (tasks.isEmpty()) {
            clearAllData()
            return
        }
        // These calls must come after tasks and liveId are assigned, because each checker reads
        // tasks and syncTaskStatus compares the stored name with liveId. Each call loads one
        // status only if a task of that type exists.
        syncTaskStatus(
            { hasViewTask() },
            "LIVE_VIEW_DURATION",
            { viewDuration = it },
            LiveTaskMapper(0)
        )
        syncTaskStatus(
            { hasShareTask() },
            "LIVE_SHARE_COMPLETE",
            { shareComplete = it },
            LiveTaskResetFunction(0)
        )
        syncTaskStatus(
            { hasConsumeTask() },
            "LIVE_CONSUME_COMPLETE",
            { consumeComplete = it },
            LiveTaskStatusFunction(0)
        )
        syncTaskStatus(
            { hasFollowTask() },
            "LIVE_FOLLOW_COMPLETE",
            { followComplete = it },
            TagTextOrLiveStatusFunction(1)
        )
        syncTaskStatus(
            { hasCommentTask() },
            "LIVE_COMMENT_COMPLETE",
            { commentComplete = it },
            TaskStatusOrCompressFunction(0)
        )
        // Fills in the user-facing text of each task from its type and key; types not listed keep
        // their desc.
        this.tasks?.forEach { task ->
            when (task.type) {
                TaskLotteryFloatingWindowType.TASK_LOTTERY_CONSUME.status -> {
                    val id = task.key
                    val content =
                        ResourceUtils.getString2(R.string.space_live_task_fill_in_order_for_prize)
                    // The key is split on "-" into an order-type number and the value for the
                    // format's first argument. For example "2-3" gives entity "3" and the
                    // PHONE_FITTING_TYPE text, and an unmatched number gives an empty text. The
                    // first part must parse as an Int, since toInt throws otherwise and nothing
                    // here catches it.
                    val key = id?.split("-")
                    val entity = key?.getOrNull(1)
                    val typeName =
                        when (key?.getOrNull(0)?.toInt()) {
                            TaskLotteryOrderType.PHONE_TYPE.status -> TaskLotteryOrderType.PHONE_TYPE.desc
                            TaskLotteryOrderType.FITTING_TYPE.status -> TaskLotteryOrderType.FITTING_TYPE.desc
                            TaskLotteryOrderType.PHONE_FITTING_TYPE.status -> TaskLotteryOrderType.PHONE_FITTING_TYPE.desc
                            else -> ""
                        }
                    task.desc = String.format(content, entity, typeName)
                }

                // The same key is read by updateViewDuration and getRemainingViewTime as the
                // required watch length.
                TaskLotteryFloatingWindowType.TASK_LOTTERY_VIEW.status -> {
                    task.desc = String.format(
                        ResourceUtils.getString2(R.string.space_live_task_look_continuously_for),
                        task.key
                    )
                }

                TaskLotteryFloatingWindowType.TASK_LOTTERY_SHARE.status -> {
                    task.desc =
                        ResourceUtils.getString2(R.string.space_live_task_forward_forum_share)
                }

                TaskLotteryFloatingWindowType.TASK_LOTTERY_FOLLOW.status -> {
                    task.desc =
                        ResourceUtils.getString2(R.string.space_live_task_follow)
                }

                TaskLotteryFloatingWindowType.TASK_LOTTERY_COMMENT.status -> {
                    task.desc = String.format(
                        ResourceUtils.getString2(R.string.space_live_task_comment),
                        task.key
                    )
                }
            }
        }
    }

    /**
     * Loads one task's stored status into its field through statusSetter.
     */
    private fun <T> syncTaskStatus(
        taskChecker: () -> Boolean,
        spKey: String,
        statusSetter: (LiveChildTaskStatus) -> Unit,
        compute: (LiveChildTaskStatus) -> T
    ) {
        if (!taskChecker()) {
            return
        }
        val userId = UserInfoManager.getInstance().openId
        val valueJson = LiveSp.LiveSpHolder.getInstance().getString(spKey, "")
        try {
            // An empty stored string, as written by clearAllData, means no status yet, so a fresh
            // not-done status for this room and user is built below.
            var status = if (valueJson.isNotEmpty()) {
                Gson().fromJson(
                    valueJson,
                    LiveChildTaskStatus::class.java
                )
            } else {
                null
            }
            if (status == null) {
                status = LiveChildTaskStatus("$liveId", userId, false, 0L)
            }
            // A status saved for another live id or another openId is relabelled to the current
            // ones and passed to compute before use; a matching one is used as stored. Nothing is
            // written back to LiveSp here; the store changes on the next complete or update call.
            if (status.name != liveId || userId != status.desc) {
                status.name = "$liveId"
                status.desc = userId
                compute.invoke(status)
            }
            statusSetter.invoke(status)
        } catch (e: Exception) {
            LogUtils.e(
                "LiveLotteryChildTaskStatusController",
                "from $valueJson to LiveChildTaskStatus  error: ",
                e
            )
        }
    }

    /**
     * 复位直播时长, 不变更置灰
     */
    fun resetViewDuration() {
        // Gson returns null for an empty string, so nothing happens when no status was ever stored
        // or it was cleared. Only the stored copy is reset, not viewDuration in memory, and only
        // while the task is not done, so a finished view task stays finished.
        val status = LiveSp.LiveSpHolder.getInstance().getString("LIVE_VIEW_DURATION", "")
            .let { Gson().fromJson(it, LiveChildTaskStatus::class.java) }
        if (status != null) {
            if (!status.enabled) {
                status.timestamp = 0L
                LiveSp.LiveSpHolder.getInstance()
                    .putString("LIVE_VIEW_DURATION", Gson().toJson(status))
            }
        }
    }

    /**
     * Blanks the five in-memory statuses and their stored strings; tasks and liveId are left as
     * they are.
     */
    fun clearAllData() {
        LogUtils.d("LiveLotteryChildTaskStatusController", "clearAllData")
        viewDuration = null
        shareComplete = null
        consumeComplete = null
        followComplete = null
        commentComplete = null
        LiveSp.LiveSpHolder.getInstance().putString("LIVE_VIEW_DURATION", "")
        LiveSp.LiveSpHolder.getInstance().putString("LIVE_SHARE_COMPLETE", "")
        LiveSp.LiveSpHolder.getInstance().putString("LIVE_FOLLOW_COMPLETE", "")
        LiveSp.LiveSpHolder.getInstance().putString("LIVE_COMMENT_COMPLETE", "")
        LiveSp.LiveSpHolder.getInstance().putString("LIVE_CONSUME_COMPLETE", "")
        consumeFailed = false
    }

    /**
     * Each has...Task check is true when any task in the list has the matching type.
     */
    fun hasViewTask(): Boolean {
        return tasks?.any { it.type == TaskLotteryFloatingWindowType.TASK_LOTTERY_VIEW.status }
            ?: false
    }

    fun hasShareTask(): Boolean {
        return tasks?.any { it.type == TaskLotteryFloatingWindowType.TASK_LOTTERY_SHARE.status }
            ?: false
    }

    fun hasConsumeTask(): Boolean {
        return tasks?.any { it.type == TaskLotteryFloatingWindowType.TASK_LOTTERY_CONSUME.status }
            ?: false
    }

    fun hasFollowTask(): Boolean {
        return tasks?.any { it.type == TaskLotteryFloatingWindowType.TASK_LOTTERY_FOLLOW.status }
            ?: false
    }

    fun hasCommentTask(): Boolean {
        return tasks?.any { it.type == TaskLotteryFloatingWindowType.TASK_LOTTERY_COMMENT.status }
            ?: false
    }

    fun isViewComplete(): Boolean {
        return viewDuration?.enabled == true
    }

    fun isShareComplete(): Boolean {
        return shareComplete?.enabled == true
    }

    fun isConsumeComplete(): Boolean {
        return consumeComplete?.enabled == true
    }

    /**
     * Used by computeComposeType for the secondary task; a null or unmatched type counts as not
     * complete.
     */
    private fun isTaskTypeComplete(taskType: Int?): Boolean {
        return when (taskType) {
            TaskLotteryFloatingWindowType.TASK_LOTTERY_COMMENT.status -> {
                commentComplete?.enabled == true
            }

            TaskLotteryFloatingWindowType.TASK_LOTTERY_CONSUME.status -> {
                consumeComplete?.enabled == true
            }

            TaskLotteryFloatingWindowType.TASK_LOTTERY_SHARE.status -> {
                shareComplete?.enabled == true
            }

            TaskLotteryFloatingWindowType.TASK_LOTTERY_FOLLOW.status -> {
                followComplete?.enabled == true
            }

            TaskLotteryFloatingWindowType.TASK_LOTTERY_VIEW.status -> {
                viewDuration?.enabled == true
            }

            else -> false
        }
    }

    /**
     * has all task is completed
     */
    fun shouldShowFloatingWindow(): Boolean {
        // True only when the list is non-empty and every task type present in it is done; types
        // absent from the list never block the result.
        if (tasks.isNullOrEmpty()) {
            return false
        }
        return (!hasConsumeTask() || isConsumeComplete()) && // 订单提交成功
                (!hasViewTask() || isViewComplete()) && (!hasCommentTask() || (commentComplete?.enabled == true)) && // 评论任务完成
                (!hasShareTask() || isShareComplete()) && // 分享任务完成
                (!hasFollowTask() || (followComplete?.enabled == true))
    }

    /**
     * Does nothing when there is no comment task, and sets nothing when commentComplete was never
     * loaded.
     */
    fun completeCommentTask() {
        tasks?.firstOrNull { it.type == TaskLotteryFloatingWindowType.TASK_LOTTERY_COMMENT.status }
            ?.let {
                commentComplete?.enabled = true
                LiveSp.LiveSpHolder.getInstance()
                    .putString("LIVE_COMMENT_COMPLETE", Gson().toJson(commentComplete))
            }
    }

    /**
     * When shouldNotify is true, true is posted on the share channel after saving.
     */
    fun completeShareTask(shouldNotify: Boolean) {
        tasks?.firstOrNull { it.type == TaskLotteryFloatingWindowType.TASK_LOTTERY_SHARE.status }
            ?.let {
                shareComplete?.enabled = true
                LiveSp.LiveSpHolder.getInstance()
                    .putString("LIVE_SHARE_COMPLETE", Gson().toJson(shareComplete))
                if (shouldNotify) {
                    LiveDataBus.getInstance()
                        .with("com.vivo.space.live_${LiveMessageType.MESSAGE_CODE_SHARE.status}")
                        .setValue(true)
                }
            }
    }

    fun completeFollowTask(complete: Boolean) {
        // Once follow is done, later calls, including ones with complete = false, are ignored;
        // before that the flag takes the argument's value.
        if (followComplete?.enabled == true) {
            return
        }
        tasks?.firstOrNull { it.type == TaskLotteryFloatingWindowType.TASK_LOTTERY_FOLLOW.status }
            ?.let {
                followComplete?.enabled = complete
                LiveSp.LiveSpHolder.getInstance()
                    .putString("LIVE_FOLLOW_COMPLETE", Gson().toJson(followComplete))
                LogUtils.d(
                    "LiveLotteryChildTaskStatusController",
                    "follow success:$complete"
                )
            }
    }

    @JvmStatic
    fun updateViewDuration(newDuration: Long) {
        tasks?.firstOrNull { it.type == TaskLotteryFloatingWindowType.TASK_LOTTERY_VIEW.status }
            ?.let {
                // The view task's key must be numeric, since toInt throws otherwise; a null key
                // skips the update but the status is still logged and saved.
                val durationLimit = it.key?.toInt()
                if (durationLimit != null) {
                    viewDuration?.let { duration ->
                        duration.timestamp += abs(newDuration)
                        duration.enabled = duration.timestamp >= (durationLimit * 60 * 1000)
                    }
                }
                LogUtils.d(
                    "LiveLotteryChildTaskStatusController",
                    "live view duration:$newDuration,complete:${viewDuration?.enabled}"
                )
                LiveSp.LiveSpHolder.getInstance()
                    .putString("LIVE_VIEW_DURATION", Gson().toJson(viewDuration))
                // The message is posted on every call while the task is done, not only on the call
                // that completes it.
                if (viewDuration?.enabled == true) {
                    LiveDataBus.getInstance()
                        .with("com.vivo.space.live_${LiveMessageType.MESSAGE_CODE_VIEW_TIME.status}")
                        .setValue(true)
                }
            }
    }

    /**
     * Returns limit minus accumulated time: key "5" and timestamp 120000 give 300000 − 120000 =
     * 180000. After the limit is passed the value is negative, for example −5000 at 305000.
     */
    fun getRemainingViewTime(): Long {
        // Call only when a view task exists, because first throws otherwise; a null task list or
        // null key gives −1 through the fallback below.
        val durationLimit: Long? =
            tasks?.first { it.type == TaskLotteryFloatingWindowType.TASK_LOTTERY_VIEW.status }?.key?.toLong()
        if (durationLimit != null) {
            viewDuration?.let { duration ->
                return (durationLimit * 60 * 1000) - duration.timestamp
            }
        }
        return -1
    }

    /**
     * Status 0 marks the order done and 2 marks it failed; 1 or −1 clear both flags. The bus
     * always carries the raw status code, whatever its value.
     */
    fun completeConsumeTask(status: Int) {
        tasks?.firstOrNull { it.type == TaskLotteryFloatingWindowType.TASK_LOTTERY_CONSUME.status }
            ?.let {
                consumeComplete?.enabled = status == TaskLotteryOrderStatus.COMPLETED_STATUS.status
                consumeFailed = status == TaskLotteryOrderStatus.FAILURE_STATUS.status
                LiveSp.LiveSpHolder.getInstance()
                    .putString("LIVE_CONSUME_COMPLETE", Gson().toJson(consumeComplete))
                LiveDataBus.getInstance()
                    .with("com.vivo.space.live_${LiveMessageType.MESSAGE_CODE_ORDER_SUCCESS.status}")
                    .setValue(status)
            }
    }

    // 0: 已完成, 1: 未完成, 2: 订单失败
    fun getTaskStatusByType(type: Int): Int {
        // An unmatched type falls through and reports 0.
        if (type == TaskLotteryFloatingWindowType.TASK_LOTTERY_COMMENT.status) {
            return if (commentComplete?.enabled == true) 0 else 1
        } else if (type == TaskLotteryFloatingWindowType.TASK_LOTTERY_CONSUME.status) {
            // consumeFailed is checked before enabled, so a failed order reports 2 whether or not
            // the order is done.
            return if (consumeFailed) {
                2
            } else {
                if (consumeComplete?.enabled == true) 0 else 1
            }

        } else if (type == TaskLotteryFloatingWindowType.TASK_LOTTERY_SHARE.status) {
            return if (shareComplete?.enabled == true) 0 else 1
        } else if (type == TaskLotteryFloatingWindowType.TASK_LOTTERY_FOLLOW.status) {
            return if (followComplete?.enabled == true) 0 else 1
        } else if (type == TaskLotteryFloatingWindowType.TASK_LOTTERY_VIEW.status) {
            return if (viewDuration?.enabled == true) 0 else 1
        }
        return 0
    }

    /**
     * Maps the result of computeComposeType to a tip string; ERROR_TYPE and any unlisted type give
     * an empty string.
     */
    fun getComposeTipText(): String {
        val composeType = computeComposeType()
        LogUtils.d("LiveLotteryChildTaskStatusController", "composeType:$composeType")
        return when (composeType) {
            TaskLotteryFloatingWindowType.TASK_LOTTERY_COMMENT_AND_FOLLOW.status -> ResourceUtils.getString2(
                R.string.space_live_task_comment_and_follow
            )

            TaskLotteryFloatingWindowType.TASK_LOTTERY_CONSUME_FOLLOW.status -> ResourceUtils.getString2(
                R.string.space_live_task_consume_and_follow
            )

            TaskLotteryFloatingWindowType.TASK_LOTTERY_SHARE_FOLLOW.status -> ResourceUtils.getString2(
                R.string.space_live_task_share_and_follow
            )

            TaskLotteryFloatingWindowType.TASK_LOTTERY_VIEW_FOLLOW.status -> ResourceUtils.getString2(
                R.string.space_live_task_view_and_follow
            )

            TaskLotteryFloatingWindowType.TASK_LOTTERY_FOLLOW.status -> ResourceUtils.getString2(
                R.string.space_live_task_follow
            )

            TaskLotteryFloatingWindowType.TASK_LOTTERY_COMMENT.status -> {
                ResourceUtils.getString2(R.string.space_live_task_comment_only)
            }

            TaskLotteryFloatingWindowType.TASK_LOTTERY_CONSUME.status -> {
                ResourceUtils.getString2(R.string.space_live_task_consume_only)
            }

            TaskLotteryFloatingWindowType.TASK_LOTTERY_SHARE.status -> {
                ResourceUtils.getString2(R.string.space_live_task_share_only)
            }

            TaskLotteryFloatingWindowType.TASK_LOTTERY_VIEW.status -> {
                ResourceUtils.getString2(R.string.space_live_task_view_only)
            }

            TaskLotteryFloatingWindowType.TASK_LOTTERY_ALL_COMPLETE.status -> {
                ResourceUtils.getString2(R.string.space_live_task_all_complete)
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Only the first two tasks are looked at; any later ones play no part in the result.
     */
    fun computeComposeType(): Int {
        val firstTask = tasks?.getOrNull(0)?.type
        val secondTask = tasks?.getOrNull(1)?.type
        var primaryType: Int? = null
        var secondaryType: Int? = null
        // An order task in second place is moved to first, so [FOLLOW, CONSUME] is handled the
        // same as [CONSUME, FOLLOW].
        if (secondTask == TaskLotteryFloatingWindowType.TASK_LOTTERY_CONSUME.status) {
            primaryType = secondTask
            secondaryType = firstTask
        } else {
            primaryType = firstTask
            secondaryType = secondTask
        }
        if (primaryType == null) {
            return TaskLotteryFloatingWindowType.ERROR_TYPE.status
        }

        // The comment, view, order and share branches share one rule. If the primary task and a
        // follow task in second place are both undone, the combined type is returned. If the
        // primary task is done, the result is ALL_COMPLETE when the secondary task is also done,
        // otherwise the secondary type. In every other case the result is the primary type.
        if (primaryType == TaskLotteryFloatingWindowType.TASK_LOTTERY_COMMENT.status) {
            if (commentComplete?.enabled != true &&
                secondaryType == TaskLotteryFloatingWindowType.TASK_LOTTERY_FOLLOW.status && // 追评未完成
                (followComplete?.enabled != true) // 关注未完成
            ) {
                return TaskLotteryFloatingWindowType.TASK_LOTTERY_COMMENT_AND_FOLLOW.status
            } else if (commentComplete?.enabled == true) {
                return if (isTaskTypeComplete(secondaryType)) {
                    TaskLotteryFloatingWindowType.TASK_LOTTERY_ALL_COMPLETE.status
                } else {
                    return secondaryType ?: TaskLotteryFloatingWindowType.ERROR_TYPE.status
                }
            } else {
                return primaryType
            }
        } else if (primaryType == TaskLotteryFloatingWindowType.TASK_LOTTERY_VIEW.status) {
            if (viewDuration?.enabled != true && secondaryType == TaskLotteryFloatingWindowType.TASK_LOTTERY_FOLLOW.status && // 直播时间未完成
                (followComplete?.enabled != true) // 关注未完成
            ) {
                return TaskLotteryFloatingWindowType.TASK_LOTTERY_VIEW_FOLLOW.status
            } else if (viewDuration?.enabled == true) {
                return if (isTaskTypeComplete(secondaryType)) {
                    TaskLotteryFloatingWindowType.TASK_LOTTERY_ALL_COMPLETE.status
                } else {
                    return secondaryType ?: TaskLotteryFloatingWindowType.ERROR_TYPE.status
                }
            } else {
                return primaryType
            }
        } else if (primaryType == TaskLotteryFloatingWindowType.TASK_LOTTERY_CONSUME.status) {
            if (consumeComplete?.enabled != true && secondaryType == TaskLotteryFloatingWindowType.TASK_LOTTERY_FOLLOW.status && // 订单未完成
                (followComplete?.enabled != true) // 关注未完成
            ) {
                return TaskLotteryFloatingWindowType.TASK_LOTTERY_CONSUME_FOLLOW.status
            } else if (consumeComplete?.enabled == true) {
                return if (isTaskTypeComplete(secondaryType)) {
                    TaskLotteryFloatingWindowType.TASK_LOTTERY_ALL_COMPLETE.status
                } else {
                    return secondaryType ?: TaskLotteryFloatingWindowType.ERROR_TYPE.status
                }
            } else {
                return primaryType
            }
        } else if (primaryType == TaskLotteryFloatingWindowType.TASK_LOTTERY_SHARE.status) {
            if (shareComplete?.enabled != true && secondaryType == TaskLotteryFloatingWindowType.TASK_LOTTERY_FOLLOW.status && // 分享未完成
                (followComplete?.enabled != true) // 关注未完成
            ) {
                return TaskLotteryFloatingWindowType.TASK_LOTTERY_SHARE_FOLLOW.status
            } else if (shareComplete?.enabled == true) {
                return if (isTaskTypeComplete(secondaryType)) {
                    TaskLotteryFloatingWindowType.TASK_LOTTERY_ALL_COMPLETE.status
                } else {
                    return secondaryType ?: TaskLotteryFloatingWindowType.ERROR_TYPE.status
                }
            } else {
                return primaryType
            }
        } else if (primaryType == TaskLotteryFloatingWindowType.TASK_LOTTERY_FOLLOW.status) {
            // With follow first and done, the result depends on the secondary task exactly as in
            // the branches above.
            if (followComplete?.enabled == true) {
                return if (isTaskTypeComplete(secondaryType)) {
                    TaskLotteryFloatingWindowType.TASK_LOTTERY_ALL_COMPLETE.status
                } else {
                    return secondaryType ?: TaskLotteryFloatingWindowType.ERROR_TYPE.status
                }
            } else {
                // Follow is not done here, so an undone secondary gives the combined type: for
                // [FOLLOW, SHARE] with share undone the result is SHARE_FOLLOW. A done secondary,
                // a missing one or an unmatched one gives FOLLOW alone.
                if (isTaskTypeComplete(secondaryType).not()) {
                    return when(secondaryType) {
                        TaskLotteryFloatingWindowType.TASK_LOTTERY_COMMENT.status ->TaskLotteryFloatingWindowType.TASK_LOTTERY_COMMENT_AND_FOLLOW.status
                        TaskLotteryFloatingWindowType.TASK_LOTTERY_CONSUME.status ->TaskLotteryFloatingWindowType.TASK_LOTTERY_CONSUME_FOLLOW.status
                        TaskLotteryFloatingWindowType.TASK_LOTTERY_SHARE.status ->TaskLotteryFloatingWindowType.TASK_LOTTERY_SHARE_FOLLOW.status
                        TaskLotteryFloatingWindowType.TASK_LOTTERY_VIEW.status ->TaskLotteryFloatingWindowType.TASK_LOTTERY_VIEW_FOLLOW.status
                        else -> TaskLotteryFloatingWindowType.TASK_LOTTERY_FOLLOW.status
                    }
                } else {
                    return TaskLotteryFloatingWindowType.TASK_LOTTERY_FOLLOW.status
                }
            }
        }
        // Reached when the primary type is not one of the five task types.
        return TaskLotteryFloatingWindowType.ERROR_TYPE.status
    }

    /**
     * The status number matches the first part of an order task's key; each desc string is read
     * once, when the enum class is first initialized.
     */
    enum class TaskLotteryOrderType(val status: Int, val desc: String) {
        ERROR_TYPE(-1, ""),
        PHONE_TYPE(0, ResourceUtils.getString2(R.string.space_live_task_fitting_by_phone)),
        FITTING_TYPE(1, ResourceUtils.getString2(R.string.space_live_task_fitting_by_fitting)),
        PHONE_FITTING_TYPE(2, ResourceUtils.getString2(R.string.space_live_task_fitting_by_both))
    }

    /**
     * The codes passed to completeConsumeTask; they match the 0/1/2 values reported by
     * getTaskStatusByType.
     */
    enum class TaskLotteryOrderStatus(val status: Int) {
        UNKNOWN_STATUS(-1),
        COMPLETED_STATUS(0),
        UNCOMPLETED_STATUS(1),
        FAILURE_STATUS(2)
    }
}
