package com.vivo.space.forum.detail.admin.operation

import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.widget.OperationBottomSheetDialog.PostOperation

/** One-shot UI events of [AdminOperationViewModel] for the post detail admin menu. */
sealed class AdminOperationEvent {
    /** Top the post, or offer to cancel its top when it is topped already. */
    data class EditPost(val postDetailServerBean: ForumPostDetailServerBean.DataBean, val tid: String) :
        AdminOperationEvent()

    /** Confirm an on/off operation; isCancellationAction is the post's current state. */
    data class ConfirmDialog(val confirmDialogType: ConfirmationDialogType, val isCancellationAction: Boolean) :
        AdminOperationEvent()

    data class MoveTopic(
        val postThreadType: Int,
        val tid: String,
        val topicName: String?,
        val topicId: String?,
        val zoneName: String?,
        val zoneId: String?,
    ) : AdminOperationEvent()

    object CheckPassed : AdminOperationEvent()

    data class CheckPending(val tid: String) : AdminOperationEvent()

    object EditRedirect : AdminOperationEvent()

    data class VisibleChange(val visible: Boolean) : AdminOperationEvent()

    object NoOp : AdminOperationEvent()

    object Refresh : AdminOperationEvent()

    data class FoldList(
        val postDetailServerBean: ForumPostDetailServerBean.DataBean,
        val operations: List<PostOperation>,
    ) : AdminOperationEvent()
}
