/*
 * Turns an admin's menu choice on a post detail screen into one-shot UI events, and builds the
 * operation lists that such a menu shows. setDetailState must be called first, because every
 * handler reads the post bean from that state's current value and returns without reporting or
 * emitting if the state, its data or the bean is null. handleOperation reports a click, then emits
 * the event chosen by the operation. The two show methods instead emit a FoldList with the
 * operations to offer. Collectors receive events through eventFlow.
 */
package com.vivo.space.forum.detail.admin.operation

import androidx.lifecycle.ViewModel
import com.vivo.space.forum.detail.core.PostDetailUiState
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.widget.OperationBottomSheetDialog.PostOperation
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.stats.VivoDataReportUtils

class AdminOperationViewModel : ViewModel() {
    private var detailState: StateFlow<PostDetailUiState>? = null
    /**
     * With replay 0, an event emitted while nobody collects is lost, and a late subscriber never
     * sees earlier events. The extra buffer of 4 with DROP_OLDEST means tryEmit never fails or
     * suspends. If a slow collector falls more than 4 events behind, the oldest pending events are
     * discarded.
     */
    private val events = MutableSharedFlow<AdminOperationEvent>(
        replay = 0,
        extraBufferCapacity = 4,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val eventFlow: SharedFlow<AdminOperationEvent> = events.asSharedFlow()

    /**
     * Only a reference is kept, so each handler sees whatever value the flow holds at the moment
     * it is called.
     */
    fun setDetailState(state: StateFlow<PostDetailUiState>) {
        this.detailState = state
    }

    fun handleOperation(operation: PostOperation, tid: String) {
        val state = detailState?.value
        val postData = state?.data?.bean ?: return

        // Operation code sent with the click report
        val function = when (operation) {
            PostOperation.TOP -> "2"
            PostOperation.BOTTOM -> "1"
            PostOperation.DIGEST -> "3"
            PostOperation.BLOCK -> "4"
            PostOperation.COMMENT -> "4"
            PostOperation.MOVE -> "6"
            PostOperation.CHECK -> "5"
            PostOperation.EDIT -> "7"
            PostOperation.DEL -> "8"
            PostOperation.VISIBLE -> "10"
            PostOperation.FOLD_FULL -> "12"
            PostOperation.FOLD_SPLIT -> "13"
            PostOperation.REPORT -> "9"
            PostOperation.SHARE -> "11"
            else -> ""
        }

        // The report is sent before the dispatch below, so operations that fall to the empty else
        // branch are still reported.
        VivoDataReportUtils.reportEvent(
            1, "009|027|01|077", hashMapOf(
                "tid" to tid,
                "function" to function
            )
        )

        when (operation) {
            PostOperation.TOP -> {
                events.tryEmit(AdminOperationEvent.EditPost(postData, tid))
            }

            PostOperation.BOTTOM -> {
                // The flag passed with each ConfirmDialog is the post's current status for that
                // action, read from the bean at call time.
                events.tryEmit(
                    AdminOperationEvent.ConfirmDialog(
                        ConfirmationDialogType.BOTTOM_SINK,
                        postData.sinkByStatus
                    )
                )
            }

            PostOperation.DIGEST -> {
                events.tryEmit(
                    AdminOperationEvent.ConfirmDialog(
                        ConfirmationDialogType.DIGEST,
                        postData.digestByStatus
                    )
                )
            }

            PostOperation.BLOCK -> {
                events.tryEmit(
                    AdminOperationEvent.ConfirmDialog(
                        ConfirmationDialogType.BLOCK,
                        postData.shieldByStatus
                    )
                )
            }

            PostOperation.COMMENT -> {
                // Only the value 1 counts as allowed; 0 or any other value gives false.
                val allowComment = postData.allowComment == 1
                events.tryEmit(
                    AdminOperationEvent.ConfirmDialog(
                        ConfirmationDialogType.COMMENT_PERMISSION,
                        allowComment
                    )
                )
            }

            PostOperation.MOVE -> {
                // Only the first topic is used. With an empty list, topicName and topicId are both
                // null.
                val topic = postData.topics.firstOrNull()
                val threadType = postData.threadType.toInt()

                events.tryEmit(
                    AdminOperationEvent.MoveTopic(
                        postThreadType = threadType,
                        tid = tid,
                        topicName = topic?.topicName,
                        topicId = topic?.topicId?.toString(),
                        zoneName = postData.forumZoneBean?.name,
                        zoneId = postData.forumZoneBean?.forumId
                    )
                )
            }

            PostOperation.CHECK -> {
                // A status of 1 emits CheckPassed; any other value emits CheckPending carrying the
                // tid.
                if (postData.antispamStatus == 1) {
                    events.tryEmit(AdminOperationEvent.CheckPassed)
                } else {
                    events.tryEmit(AdminOperationEvent.CheckPending(tid))
                }
            }

            PostOperation.EDIT -> {
                events.tryEmit(AdminOperationEvent.EditRedirect)
            }

            PostOperation.DEL -> {
                // The delete confirmation always carries false rather than a status from the bean.
                events.tryEmit(
                    AdminOperationEvent.ConfirmDialog(
                        ConfirmationDialogType.DELETE_POST,
                        false
                    )
                )
            }

            PostOperation.VISIBLE -> {
                events.tryEmit(
                    AdminOperationEvent.VisibleChange(
                        postData.hideByStatus
                    )
                )
            }

            PostOperation.FOLD_FULL, PostOperation.FOLD_SPLIT -> {
                // Fold choices emit NoOp rather than nothing, so collectors still get an event.
                events.tryEmit(AdminOperationEvent.NoOp)
            }

            else -> {}
        }
    }

    fun refresh() {
        events.tryEmit(AdminOperationEvent.Refresh)
    }

    /**
     * When showFold is true, exactly one fold entry is appended: FOLD_FULL if isShortForum,
     * otherwise FOLD_SPLIT. For example, (tid, true, false) adds FOLD_SPLIT. When showFold is
     * false, the list from getAdminPostOperations is emitted unchanged.
     */
    fun showFoldOperations(tid: String, showFold: Boolean, isShortForum: Boolean) {
        val state = detailState?.value
        val postData = state?.data?.bean ?: return
        // The returned list is appended to below, so it must be mutable.
        val operations = ForumExtend.getAdminPostOperations(postData)
        if (showFold) {
            if (isShortForum) {
                operations.add(PostOperation.FOLD_FULL)
            } else {
                operations.add(PostOperation.FOLD_SPLIT)
            }
        }
        VivoDataReportUtils.reportEvent(
            1, "009|027|02|077", hashMapOf(
                "tid" to tid
            )
        )
        events.tryEmit(AdminOperationEvent.FoldList(postData, operations))
    }

    fun showOperations() {
        val state = detailState?.value
        val postData = state?.data?.bean ?: return
        // Unlike showFoldOperations, this path sends no report and adds no fold entry.
        val operations = ForumExtend.getPostOperations(postData)
        events.tryEmit(AdminOperationEvent.FoldList(postData, operations))
    }
}
