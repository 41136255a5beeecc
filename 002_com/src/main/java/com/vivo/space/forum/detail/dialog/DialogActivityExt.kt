/*
 * Routes the dialog view model's one-off events to the post detail activity: tips dialogs, share
 * sheets, report pages, vote callbacks and calls back into the post detail view model. The
 * activity has to call observeDialogEvents to start the routing, and events are then handled only
 * while the activity is at least STARTED. Tips dialogs all pass through showTipsDialog, which
 * drops them once the activity is going away.
 */
package com.vivo.space.forum.detail.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import account2.UserInfoManager as UserManager
import app.util3.FileIoUtil
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.activity.fragment.ForumLogSink2
import com.vivo.space.forum.detail.core.PostDetailClickAction
import com.vivo.space.forum.detail.core.PostDetailEvent
import com.vivo.space.forum.detail.admin.operation.openForumReport
import com.vivo.space.forum.detail.interaction.showLikeGuideAnimation
import com.vivo.space.forum.detail.question.showQuestionStatusDialog
import com.vivo.space.forum.normalentity.CommonDialogReportDto
import com.vivo.space.forum.normalentity.ForumReportType
import com.vivo.space.forum.share.utils.ShareDialogBuilder
import com.vivo.space.forum.utils.ForumExtend
import kotlinx.coroutines.launch
import route.RouterHelper

/** A tips dialog of the page, one at a time (a new one closes the one on show). */
private fun ForumPostDetailListActivity.showTipsDialog(dialog: android.app.Dialog?) {
    // Showing a dialog whose activity is finishing or destroyed can throw or leak its window, so
    // such dialogs are dropped, as is a null one.
    if (dialog == null || isFinishing || isDestroyed) return
    dialogHelper.showDialog(dialog)
}

fun ForumPostDetailListActivity.observeDialogEvents() {
    lifecycleScope.launch {
        // Collection is cancelled at each STOP and restarted at the next START, and lifecycleScope
        // ends it for good on destroy, so no event is handled while the page is in the background.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            dialogViewModel.events.collect { event ->
                when (event) {
                    // 关闭加载提示
                    is PostDetailEvent.DismissLoadingEvent -> {
                        postDetailViewModel.dismissLoading()
                    }
                    // 显示提示弹窗
                    is PostDetailEvent.ShowToastEvent -> {
                        // The text is shown as a dialog built for this activity, not as a system
                        // toast.
                        showTipsDialog(ForumDialogBuilder.build(this@observeDialogEvents, event.text))
                    }
                    // 打开举报页面
                    is PostDetailEvent.ReportEvent -> {
                        openForumReport()
                    }
                    // 点赞点击
                    is PostDetailEvent.VoteUpEvent -> {
                        onVoteSubmitted(event.dto)
                    }
                    // 点踩点击
                    is PostDetailEvent.VoteDownEvent -> {
                        onVoteCancelled(event.dto)
                    }
                    // 分享
                    is PostDetailEvent.ShareEvent -> {
                        // The author gets the post's own share sheet, any other reader the one
                        // that offers a report.
                        val authorId = postDetailViewModel.uiStateFlow.value.data?.bean?.author?.openId.orEmpty()
                        if (UserManager.getInstance().getOpenId() == authorId) {
                            actionHelper.showPostShareDialog()
                        } else {
                            actionHelper.showShareDialog(false)
                        }
                    }
                    // 带状态的分享
                    is PostDetailEvent.ShareWithStateEvent -> {
                        actionHelper.showShareDialog(event.flag)
                    }
                    // 带是否保存的分享或保存
                    is PostDetailEvent.ShareAndSaveEvent -> {
                        actionHelper.showPostShareDialog()
                    }
                    // 显示分享弹窗
                    is PostDetailEvent.ShowShareDialogEvent -> {
                        val bean = event.bean
                        // isShowing != true holds both when no sheet has been built yet and when
                        // the last one was dismissed. A second event while a sheet is on screen is
                        // ignored, not queued.
                        if (shareDialog?.isShowing != true) {
                            shareDialog = ShareDialogBuilder.build(this@observeDialogEvents, bean)
                            shareDialog?.show()
                        }
                    }
                    // 分享文本
                    is PostDetailEvent.ShareTextEvent -> {
                        // The report check's result for the post event.text: a failed request
                        // shows the network error, a refusal its toast, a pass the report page.
                        when {
                            event.isEnabled -> FileIoUtil.showNetExceptionMessage(ForumLogSink2(1))
                            event.subtitle != null -> ForumExtend.showToast(null, event.subtitle)
                            event.isVisible -> RouterHelper.build("/forum/forumReportReason")
                                .withSerializable("postReportType", CommonDialogReportDto(ForumReportType.PostReport))
                                .withString("tid", event.text)
                                .navigation(this@observeDialogEvents)
                        }
                    }
                    // 显示问题帖状态弹窗
                    is PostDetailEvent.ShowQuestionEvent -> {
                        showQuestionStatusDialog()
                    }
                    // 显示返回弹窗
                    is PostDetailEvent.ShowTipsEvent -> {
                        backBubbleHelper.show(event.backToBean)
                    }
                    // 处理点击事件
                    is PostDetailEvent.ShowReplyEvent -> {
                        // The reply action is not handled here; it is forwarded to the post detail
                        // view model together with this activity.
                        postDetailViewModel.handleClickAction(
                            PostDetailClickAction(this@observeDialogEvents, 0)
                        )
                    }
                    // 重新配置分享信息
                    is PostDetailEvent.ReloadEvent -> {
                        // Only closes the operation dialogs held by actionHelper; nothing is
                        // reloaded in this branch.
                        actionHelper.cancelOperationDialogs()
                    }
                    // 展示互动点赞引导弹窗
                    is PostDetailEvent.InteractionEvent -> {
                        showLikeGuideAnimation()
                    }
                }
            }
        }
    }
}
