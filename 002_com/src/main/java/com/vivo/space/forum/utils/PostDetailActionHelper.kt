/*
 * Turns the post and comment actions chosen on the forum post detail page into confirmation
 * dialogs, editor or picker activity launches, and actions dispatched to the page's view models,
 * and sends an analytics event for most of them. Every post-level decision reads the post through
 * the postData extension below, so it sees whatever the view model holds at that moment. The
 * helper keeps a reference to each dialog it shows so that an ON_DESTROY lifecycle event can
 * dismiss them together. Three activity-result launchers are registered when the helper is
 * constructed, and their callbacks feed the editor, move and top results back into the page. The
 * static helpers in the companion hold the work done when a dialog is confirmed, and each takes
 * the helper as an explicit argument.
 */
package com.vivo.space.forum.utils

import account2.LoginHelper
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.torviria.widget.dialog.VDialog
import com.vivo.space.component.share.component.ui.ShareBaseDialog
import com.vivo.space.component.share.component.util.ShareUtils
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.activity.ForumPushSettingsDialogListener
import com.vivo.space.forum.activity.PostDetailOperationMoveActivity
import com.vivo.space.forum.activity.PostDetailOperationTopActivity
import com.vivo.space.forum.activity.fragment.ActionWithLoginContent
import com.vivo.space.forum.activity.fragment.ForumActionHolder
import com.vivo.space.forum.detail.interaction.performActionWithLogin
import com.vivo.space.forum.activity.fragment.ActionWithLoginType
import com.vivo.space.forum.activity.fragment.ForumLogSink2
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.db.Session
import com.vivo.space.forum.entity.ForumBaseBean
import com.vivo.space.forum.entity.ForumCheckPostReportRequestBean
import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.entity.PostDetailOperationDto
import com.vivo.space.forum.normalentity.CommonDialogReportDto
import com.vivo.space.forum.normalentity.ForumReportType
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity
import com.vivo.space.forum.share.activity.ShareMomentAndTextActivity
import com.vivo.space.forum.share.activity.ShareVideoActivity
import com.vivo.space.forum.share.fragment.DialogCallbackListener
import com.vivo.space.forum.share.utils.ShareTextUtils
import com.vivo.space.forum.viewmodel.PostDetailOperationViewModel.OperationAction
import com.vivo.space.forum.widget.ForumCommentOperationDialog
import com.vivo.space.forum.widget.ForumCommonReportDialog
import com.vivo.space.forum.widget.ForumShareActionBean
import com.vivo.space.forum.widget.ForumShareDialogHelper
import com.vivo.space.forum.widget.OperationBottomSheetDialog
import com.vivo.space.forum.widget.OperationBottomSheetDialog.PostOperation
import com.vivo.space.forum.widget.PostVisibleRangeDialog
import com.vivo.space.forum.widget.ShareDialogListener
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.utils.ContextUtils
import com.vivo.space.lib.utils.FoldScreenStatusUtils
import com.vivo.space.lib.utils.LogHelper
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import app.stats.BaseReporter
import app.stats.VivoDataReportUtils
import com.vivo.space.lib.report.DataReportHelper
import app.ui.DialogUtils
import app.util3.FileIoUtil
import kotlinx.coroutines.launch
import logging.LogUtils
import app.dimen.ResourceUtils
import route.RouterHelper
import app.share2.ShareAction
import app.share2.ShareCallbackProxy
import app.share2.ShareContent
import com.vivo.space.forum.utils.ForumExtend.getPostOperations

/** The post the detail page shows, as its view model's state holds it; null until loaded. */
private val ForumPostDetailListActivity.postData: ForumPostDetailServerBean.DataBean?
    get() = postDetailViewModel.uiStateFlow.value.data?.bean

/**
 * Helper for one post, identified by tid. The activity is used to show UI, read the post and check
 * whether the page is still alive. The operationHost is used only to reach the operation, comment,
 * interaction and detail view models that actually carry out each change. It implements the share
 * dialog callbacks and, once registered as a lifecycle observer, closes its dialogs when the page
 * is destroyed.
 */
class PostDetailActionHelper(
    private var activity: ForumPostDetailListActivity,
    private val tid: String,
    private val operationHost: ForumPostDetailListActivity
) :
    ShareDialogListener,
    LifecycleEventObserver {

    interface PostDetailHost

    /**
     * Holds the confirmation for cancelling a post's top status, and is also reused for the top
     * and cancel-top comment confirmation, so ON_DESTROY can dismiss whichever of these was shown
     * last.
     */
    private var deleteDialog: VDialog? = null
    /**
     * Confirmation for setting or removing digest status, as returned by showActionDialog.
     */
    private var digestDialog: VDialog? = null
    /**
     * Confirmation for blocking or unblocking the post.
     */
    private var blockDialog: VDialog? = null
    /**
     * Confirmation for sinking the post to the bottom or cancelling that.
     */
    private var bottomDialog: VDialog? = null
    /**
     * Confirmation for changing a comment's visibility, set by showShieldCommentDialog.
     */
    private var shieldCommentDialog: VDialog? = null
    /**
     * The audit dialog for a comment, set by showAuditCommentDialog.
     */
    private var auditCommentDialog: VDialog? = null
    /**
     * The operation bottom sheet last shown by showOperationSheet or onReset. Each call replaces
     * the reference, and onOperationSelected dismisses it before it acts.
     */
    private var operationSheet: OperationBottomSheetDialog? = null
    /**
     * The post delete confirmation created by showDeleteDialog.
     */
    private var deleteDialogHolder: VDialog? = null
    /**
     * The visible-range picker. onLinkCopied dismisses any earlier one before it creates a new
     * one.
     */
    private var hideDialog: PostVisibleRangeDialog? = null
    /**
     * Share dialog built by showShareDialog; forumReport and handleReportCheckResult dismiss it
     * once the report path has been decided.
     */
    private var forumShareDialog: ShareBaseDialog? = null
    /**
     * Share dialog built by showPostShareDialog; onLinkCopied dismisses it before it opens the
     * visible-range picker.
     */
    private var postShareDialog: ShareBaseDialog? = null
    /**
     * Result of the editors launched by startShareMoment. AndroidX requires
     * registerForActivityResult to run before the activity reaches STARTED, which is why all three
     * launchers are created during construction. On RESULT_OK, onOperationFinished closes the
     * detail page.
     */
    private var shareEditLauncher: ActivityResultLauncher<Intent>? =
        activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { onOperationFinished(this, it) }
    /**
     * Result of the move picker. On RESULT_OK, onMoveResult applies the chosen target to the page.
     */
    private var moveLauncher: ActivityResultLauncher<Intent>? =
        activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { onMoveResult(this, it) }
    /**
     * Result of the top picker. On RESULT_OK, onTopPostResult updates the top, shield and sink
     * flags in the detail view model.
     */
    private var topLauncher: ActivityResultLauncher<Intent>? =
        activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { onTopPostResult(this, it) }

    /**
     * Closes only the operation sheet and the two share dialogs. The confirmation dialogs stay
     * open, and all field references are kept.
     */
    fun cancelOperationDialogs() {
        DialogUtils.dismissDialog2(operationSheet)
        DialogUtils.dismissDialog2(forumShareDialog)
        DialogUtils.dismissDialog2(postShareDialog)
    }

    /**
     * True when each of the two share dialogs is either absent or not showing. The operation sheet
     * and the confirmation dialogs do not count toward this.
     */
    val isNoDialogShowing: Boolean
        get() = (postShareDialog == null || ((postShareDialog
            ?: null)?.isShowing == false)) && (forumShareDialog == null || ((forumShareDialog
            ?: null)?.isShowing == false))

    /**
     * Entry point for a choice on the operation sheet. The sheet is dismissed first, then the
     * chosen branch runs, then an event with the operation's function code is reported. The MOVE
     * branch returns early when there is no post or the page is gone, so no event is reported in
     * that case.
     */
    fun onOperationSelected(operation: PostOperation) {
        operationSheet?.dismiss()
        when (operation) {
            // Already topped: confirm cancelling it. Not topped: open the top picker with the tid,
            // the first topic's id and the zone's forum id.
            PostOperation.TOP -> {
                val current = activity
                val postData = current.postData
                if (postData != null) {
                    if (isActivityAlive()) {
                        val firstTopic = postData.topics.firstOrNull()
                        // A post with no topics sends an empty topicId. Likewise, forumId stays
                        // empty when the post has no zone or the zone has no id.
                        val topicIdValue = firstTopic?.topicId?.toString() ?: ""
                        val forumZoneBean = postData.forumZoneBean
                        var forumId = ""
                        if (forumZoneBean != null) {
                            val zoneBeanId = forumZoneBean.forumId
                            if (zoneBeanId != null) {
                                forumId = zoneBeanId
                            }
                        }
                        // Either flag is enough to take the cancel path. For example, topByStatus
                        // true with topicTopByStatus false still asks to cancel, and
                        // onTopicSelected passes both ids to cancelTop.
                        if (postData.topicTopByStatus || postData.topByStatus) {
                            val selectedForumId = forumId
                            val builder = SpaceVDialogBuilder(current, -2)
                            builder.setTitle(R.string.space_forum_post_detail_cancel_cancel_top_dialog_message)
                            builder.setPositiveButton(R.string.space_forum_cancel_top) { _, _ ->
                                onTopicSelected(this, topicIdValue, selectedForumId)
                            }
                            builder.setNegativeButton(
                                R.string.space_forum_post_detail_keep_top,
                                ForumPushSettingsDialogListener(2)
                            )
                            val dialog = builder.create()
                            dialog.setCanceledOnTouchOutside(true)
                            // Kept in deleteDialog so that onStateChanged can dismiss it.
                            deleteDialog = dialog
                            DialogUtils.showDialogWithColors(dialog, false)
                        } else {
                            // The launcher is only assigned at construction, so the null check
                            // only skips the launch if the field has been cleared.
                            val launcherForTop = topLauncher
                            if (launcherForTop != null) {
                                val intent = Intent(
                                    current,
                                    PostDetailOperationTopActivity::class.java
                                )
                                intent.putExtra("tid", tid)
                                intent.putExtra("topicId", topicIdValue)
                                intent.putExtra("forumId", forumId)
                                launcherForTop.launch(intent)
                            }
                        }
                    }
                }
            }

            PostOperation.BOTTOM -> {
                // Offer to sink when the post is not sunk yet. A null post reads as not sunk, but
                // the next line stops that case anyway.
                val enableBottom = !(activity.postData?.sinkByStatus ?: false)
                if (activity.postData != null && isActivityAlive()) {
                    // The dialog's text is chosen from the flag read now. toggleSinkStatus reads
                    // the flag again when the user confirms.
                    bottomDialog = showActionDialog(
                        activity, enableBottom, R.string.space_forum_post_detail_bottom_dialog_message,
                        R.string.space_forum_post_detail_cancel_bottom_dialog_message, R.string.space_forum_sure_bottom,
                        R.string.space_forum_post_detail_cancel_bottom, R.string.space_forum_exit, R.string.space_forum_post_detail_keep_bottom
                    ) { toggleSinkStatus(this) }
                }
            }

            PostOperation.DIGEST -> {
                // Offer digest when the post is not yet a digest. toggleDigest inverts the flag it
                // reads at confirm time.
                val enableDigest = !(activity.postData?.digestByStatus ?: false)
                if (activity.postData != null && isActivityAlive()) {
                    digestDialog = showActionDialog(
                        activity, enableDigest, R.string.space_forum_post_detail_diggest_dialog_message,
                        R.string.space_forum_post_detail_cancel_diggest_dialog_message, R.string.space_forum_sure_diggest,
                        R.string.space_forum_post_detail_cancel_diggest, R.string.space_forum_exit, R.string.space_forum_post_detail_keep_diggest
                    ) { toggleDigest(this) }
                }
            }

            PostOperation.BLOCK -> {
                // Offer to block when the post is not yet shielded. toggleShield inverts the flag
                // it reads at confirm time.
                val enableBlock = !(activity.postData?.shieldByStatus ?: false)
                if (activity.postData != null && isActivityAlive()) {
                    blockDialog = showActionDialog(
                        activity, enableBlock, R.string.space_forum_post_detail_block_dialog_message,
                        R.string.space_forum_post_detail_cancel_block_dialog_message, R.string.space_forum_sure_block,
                        R.string.space_forum_post_detail_cancel_block, R.string.space_forum_exit, R.string.space_forum_post_detail_keep_block
                    ) { toggleShield(this) }
                }
            }

            PostOperation.COMMENT -> {
                if (activity.postData != null && isActivityAlive()) {
                    // Only allowComment == 1 counts as open. Any other value, or a missing post,
                    // shows the open-comment wording instead.
                    val allowComment = (activity.postData)?.let { it.allowComment == 1 } ?: false
                    val messageResId = if (allowComment) R.string.space_forum_post_detail_close_comment_dialog_message else R.string.space_forum_post_detail_open_comment_dialog_message
                    val positiveResId = if (allowComment) R.string.space_forum_post_detail_close_comment_area else R.string.space_forum_post_detail_open_comment_area
                    val builder = SpaceVDialogBuilder(activity, -2)
                    builder.setTitle(messageResId)
                    // The click is wrapped in DialogCallbackListener(1), and toggleComment sends
                    // the opposite of the allowComment value captured here.
                    builder.setPositiveButton(
                        positiveResId,
                        DialogCallbackListener(1) { toggleComment(this, allowComment) })
                    builder.setNegativeButton(R.string.space_forum_exit, ForumPushSettingsDialogListener(2))
                    val dialog = builder.create()
                    dialog.setCanceledOnTouchOutside(true)
                    DialogUtils.showDialogWithColors(dialog, false)
                }
            }

            PostOperation.CHECK -> {
                val postData = activity.postData
                // A post whose antispamStatus is 1 opens the review-not-passed page in portrait.
                // Every other case, including a missing post, asks the operation view model to
                // examine the post.
                if (postData != null && postData.antispamStatus == 1) {
                    ForumExtend.setPortraitOrientation(activity)
                    RouterHelper.build("/forum/forumPostReviewNotPassActivity")
                        .withString("mTid", activity.postData?.tid)
                        .withBoolean("postCheckStatus", activity.postData?.antispamStatus == 1)
                        .navigation(activity)
                } else {
                    operationHost.operationViewModel.dispatch(
                        OperationAction.ExaminePostAction(tid)
                    )
                }
            }

            PostOperation.MOVE -> {
                val current = activity
                val postData = current.postData
                if (postData == null || !isActivityAlive()) {
                    return
                }
                val launcher = moveLauncher
                if (launcher != null) {
                    val intent = Intent(
                        current,
                        PostDetailOperationMoveActivity::class.java
                    )
                    intent.putExtra("tid", tid)
                    val type = postData.threadType
                    // An image-content post may only move among thread type 1. Every other post,
                    // including one whose threadType is null, is offered types 2, 3 and 4.
                    val threadTypeList = if (type != null && type == PostThreadType.IMAGE_CONTENT.typeValue) {
                        arrayListOf(1)
                    } else {
                        arrayListOf(2, 3, 4)
                    }
                    intent.putIntegerArrayListExtra("threadType", threadTypeList)
                    val firstTopic = postData.topics.firstOrNull()
                    // The current topic and zone are passed only when they exist, so the picker
                    // can preselect them.
                    if (firstTopic != null) {
                        intent.putExtra("topicName", firstTopic.topicName)
                        intent.putExtra("topicId", firstTopic.topicId.toString())
                    }
                    val forumZoneBean = postData.forumZoneBean
                    if (forumZoneBean != null) {
                        intent.putExtra("zoneName", forumZoneBean.name)
                        intent.putExtra("zoneId", forumZoneBean.forumId)
                    }
                    launcher.launch(intent)
                }
            }

            PostOperation.EDIT -> {
                // Opens the editor that matches the post type.
                startShareMoment()
            }

            PostOperation.DEL -> {
                // Asks for confirmation before deleting the post.
                showDeleteDialog()
            }

            PostOperation.REPORT -> {
                // The REPORT operation is handled by onHidden, which checks login and then calls
                // forumReport.
                onHidden()
            }

            PostOperation.VISIBLE -> {
                // The VISIBLE operation is handled by onLinkCopied, which opens the visible-range
                // picker.
                onLinkCopied()
            }

            PostOperation.SHARE -> {
                // Opens the report share dialog without the recommend flag; the comment sheet's
                // article action passes true instead.
                showShareDialog(false)
            }

            PostOperation.FOLD_SPLIT -> {
                // Both fold entries go through onShown, which sets the orientation from
                // postDetailViewModel.postFlag.
                onShown()
            }

            PostOperation.FOLD_FULL -> {
                onShown()
            }
        }
        // This expression must list every PostOperation. COMMENT reports the same code "4"
        // as BLOCK, so the two cannot be told apart in this event.
        val functionCode = when (operation) {
            PostOperation.TOP -> "2"
            PostOperation.BOTTOM -> "1"
            PostOperation.DIGEST -> "3"
            PostOperation.BLOCK -> "4"
            PostOperation.COMMENT -> "4"
            PostOperation.CHECK -> "5"
            PostOperation.MOVE -> "6"
            PostOperation.EDIT -> "7"
            PostOperation.DEL -> "8"
            PostOperation.REPORT -> "9"
            PostOperation.VISIBLE -> "10"
            PostOperation.SHARE -> "11"
            PostOperation.FOLD_SPLIT -> "12"
            PostOperation.FOLD_FULL -> "13"
        }
        // Sent once per selection with the tid and the function code mapped above. An operation
        // that did nothing, for example because the post was not loaded, is still reported.
        DataReportHelper.reportEvent(
            1,
            "009|027|01|077",
            hashMapOf(
                "tid" to tid,
                "function" to functionCode
            )
        )
    }

    /**
     * Opens the editor for the current post. An image-content post goes to the share-text editor
     * through ShareTextUtils, so its result is not observed here. Every other post goes through
     * shareEditLauncher, and a RESULT_OK from that editor closes the detail page.
     */
    private fun startShareMoment() {
        if (!isActivityAlive()) {
            return
        }
        val current = activity
        val postData = current.postData
        if (postData == null) {
            return
        }
        val type = postData.threadType
        if (type != null && type == PostThreadType.IMAGE_CONTENT.typeValue) {
            ShareTextUtils.startShareTextEdit(current, ShareTextUtils.buildShareTextUIBean(current.postData))
            return
        } else {
            // Questions and suggest posts both open ForumShareSuggestActivity. Other posts open
            // the video editor when they contain a video, and the moment and text editor
            // otherwise, each with its UI bean.
            val intent = when (type) {
                PostThreadType.SHAREMOMENT_QUESTIONS.typeValue ->
                    Intent(activity, ForumShareSuggestActivity::class.java)

                PostThreadType.SHAREMOMENT_SUGGEST.typeValue ->
                    Intent(activity, ForumShareSuggestActivity::class.java)

                else ->
                    if (postData.isContainsVideo) {
                        Intent(
                            activity,
                            ShareVideoActivity::class.java
                        ).apply {
                            putExtra("videoUIBean", ForumExtend.toShareVideoUiBean(postData))
                        }
                    } else {
                        Intent(
                            activity,
                            ShareMomentAndTextActivity::class.java
                        ).apply {
                            putExtra("momentUIBean", ForumExtend.toShareMomentUiBean(postData))
                        }
                    }
            }
            // Both of these extras are added to every editor chosen by the when above.
            intent.putExtra("com.vivo.space.ikey.TOPIC_VIEW_FROM", 4)
            intent.putExtra(
                "shareMomentEditWrapperBean",
                postData.tid?.let {
                    ForumExtend.toShareMomentEditBean(postData, it)
                }
            )
            // The launcher may be null, in which case nothing opens and nothing is reported.
            shareEditLauncher?.launch(intent)
        }
    }

    /**
     * The positive button goes through deletePost, which dismisses the dialog and then dispatches
     * DeletePostAction. The negative button only dismisses.
     */
    private fun showDeleteDialog() {
        if (!isActivityAlive()) return
        SpaceVDialogBuilder(activity, -3).run {
            setTitle(R.string.space_forum_post_detail_delete_title)
            setMessage(R.string.space_forum_detail_hint_delete)
            setPositiveButton(R.string.space_forum_detail_delete) { dialog: DialogInterface?, _: Int ->
                deletePost(this@PostDetailActionHelper, dialog)
            }
            setNegativeButton(R.string.space_forum_exit) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            deleteDialogHolder = create()
            deleteDialogHolder?.show()
        }
    }

    /**
     * The positive button passes both beans to onDeleteComment. If commentBean is present it is
     * used first, and replyBean is used only when commentBean is null.
     */
    fun showAuditCommentDialog(
        commentBean: ForumCommentItemBean?,
        replyBean: ForumCommentItemBean.TopReplyDtosBean?
    ) {
        if (!isActivityAlive()) return
        SpaceVDialogBuilder(activity, -1).apply {
            setTitle(com.vivo.space.lib.R.string.space_lib_common_tips)
            setMessage(R.string.space_forum_detail_hint_audit_comment)
            setPositiveButton(com.vivo.space.lib.R.string.space_lib_save) { _, _ ->
                onDeleteComment(replyBean, commentBean, this@PostDetailActionHelper)
            }
            setNegativeButton(
                com.vivo.space.component.R.string.space_component_id_verify_dialog_cancel,
                ForumPushSettingsDialogListener(2)
            )
        }.create().run {
            auditCommentDialog = this
            setCanceledOnTouchOutside(true)
            // Shows the dialog only when it is not already on screen.
            if (auditCommentDialog != null && !auditCommentDialog!!.isShowing) {
                auditCommentDialog!!.show()
            }
        }
    }

    /**
     * The positive button passes both beans to onDeleteReply, which deletes the comment when one
     * is given and otherwise the reply. This dialog is not kept in a field.
     */
    fun showDeleteCommentDialog(
        comment: ForumCommentItemBean?,
        reply: ForumCommentItemBean.TopReplyDtosBean?
    ) {
        if (!isActivityAlive()) return
        SpaceVDialogBuilder(activity, -3).apply {
            setTitle(R.string.space_forum_detail_hint_delete_comment)
            setPositiveButton(R.string.space_forum_msg_delete) { _, _ ->
                onDeleteReply(reply, comment, this@PostDetailActionHelper)
            }
            setNegativeButton(R.string.space_forum_exit, ForumPushSettingsDialogListener(2))
        }.create().run {
            if (this != null && !isShowing) {
                show()
            }
        }
    }

    /**
     * Opens the comment operation sheet for one comment. Each listener callback checks the page
     * again before acting, because the sheet can outlive the moment it was opened.
     */
    fun showInterActionDialog(
        commentBean: ForumCommentItemBean?,
        isFromPostSee: Boolean,
        allowComment: Boolean
    ) {
        if (!isActivityAlive()) return
        ForumCommentOperationDialog(
            activity,
            object : ForumCommentOperationDialog.CommentOperationListener {
                override fun onTopComment(comment: ForumCommentItemBean?, reply: ForumCommentItemBean.TopReplyDtosBean?) {
                    // The reply's top flag is used when there is a reply; otherwise the comment's
                    // flag is used, and false when neither is present.
                    val isTop = reply?.isIsTop ?: comment?.isIsTop ?: false
                    showTopCommentDialog(comment, reply)
                    // The dialog opens in both cases, but the event is sent only when the action
                    // is a new top, not a cancellation. onTopCommentConfirmed sends a second event
                    // with a different button label once the user confirms.
                    if (isTop) return
                    val params = HashMap<String, String>()
                    params["tid"] = tid
                    params["button"] = ResourceUtils.getString2(R.string.space_forum_comment_top)
                    DataReportHelper.reportEvent(1, "009|028|01|077", params)
                }

                override fun onAuditNotPassed(comment: ForumCommentItemBean?, reply: ForumCommentItemBean.TopReplyDtosBean?) {
                    if (isActivityAlive()) {
                        // The dialog is shown from a coroutine on the activity's lifecycleScope,
                        // which AndroidX cancels when the lifecycle is destroyed.
                        activity.lifecycleScope.launch {
                            showAuditCommentDialog(comment, reply)
                        }
                    }
                }

                override fun onDeleteComment(comment: ForumCommentItemBean?, reply: ForumCommentItemBean.TopReplyDtosBean?) {
                    if (isActivityAlive()) {
                        activity.lifecycleScope.launch {
                            showDeleteCommentDialog(comment, reply)
                        }
                    }
                }

                override fun onSetVisibleToSelf(comment: ForumCommentItemBean?, reply: ForumCommentItemBean.TopReplyDtosBean?) {
                    if (isActivityAlive()) {
                        activity.lifecycleScope.launch {
                            showShieldCommentDialog(comment, reply)
                        }
                    }
                }

                fun onSessionSelected(session: Session?) {}

                override fun onHotComment(comment: ForumCommentItemBean?) {
                    // Asks for hot status only when a comment is given; a null comment does
                    // nothing.
                    comment?.let { operationHost.commentViewModel.requestHotComment(it, tid) }
                }
            },
            tid,
            activity.lifecycleScope,
            commentBean,
            null,
            isFromPostSee,
            allowComment,
            ForumCommentOperationDialog.SourceType.FromArticle,
            object : ForumCommentOperationDialog.ActionListener {
                override fun onCommentAction(bean: ForumCommentItemBean) {}
                override fun onReplyAction(bean: ForumCommentItemBean.TopReplyDtosBean) {}
                // The sheet opens on the article, so only its article action is taken.
                override fun onArticleCommentAction(bean: ForumCommentItemBean, tid: String) {
                    showShareDialogNow(this@PostDetailActionHelper)
                }
            },
            activity.postTypeDto
        ).show()
    }

    /**
     * Builds the operation list from the post's permissions, adds one fold entry when the foldable
     * side page is showing, shows the sheet, keeps it for later dismissal, and reports that it was
     * shown.
     */
    fun showOperationSheet() {
        val current = activity
        val postData = current.postData
        if (postData != null && isActivityAlive()) {
            val operations = getPostOperations(postData)
            if (FoldScreenStatusUtils.isFoldShowAttachPage(current)) {
                // Only one fold entry is ever added: FOLD_FULL while postFlag is true, and
                // FOLD_SPLIT otherwise.
                if (current.postDetailViewModel.postFlag) {
                    operations.add(PostOperation.FOLD_FULL)
                } else {
                    operations.add(PostOperation.FOLD_SPLIT)
                }
            }
            val sheet = OperationBottomSheetDialog(activity, operations, postData)
            sheet.show()
            operationSheet = sheet
            val params = HashMap<String, String>()
            params["tid"] = tid
            DataReportHelper.reportEvent(1, "009|027|02|077", params)
        }
    }

    /**
     * Shows the full share dialog with the management entries. It first writes the author's name,
     * avatar and badge into the post's share DTO and clears the video flag, so this DTO object is
     * changed in place.
     */
    fun showPostShareDialog() {
        if (!isActivityAlive()) {
            return
        }
        val current = activity
        val shareDto = current.postData?.forumShareDto
        if (shareDto != null) {
            // A missing author gives an empty id, and isSelf below compares it with the logged-in
            // user's openId.
            val authorOpenId = current.postData?.author?.openId ?: ""
            val currentUserId = LoginHelper.getInstance().openId
            shareDto.userName = (current.postData)?.author?.bbsName
            shareDto.userAvatar = (current.postData)?.author?.avatar
            shareDto.userAvatarType = current.postData?.author?.designationTypeIcon ?: 0
            shareDto.isHasVideo = false
            val dialogHelper = ForumShareDialogHelper(
                shareDto,
                this,
                current
            )
            CommonDialogReportDto(ForumReportType.PostReport)
            // Management, edit, delete and report rights come from the post. A missing post or a
            // missing permission object yields false.
            val canManage = current.postData?.let { ForumExtend.hasModerationOperation(it) } ?: false
            val canEdit = current.postData?.isCanEdit ?: false
            val canDelete = current.postData?.canDtoBean?.isCanDelete == true
            val canReport = current.postData?.canDtoBean?.isCanReport == true
            val isSelf = currentUserId == authorOpenId
            val isPersonalTop = current.postData?.personPostTopByStatus ?: false
            // The share text is the share content followed by the URL. For example, content "Look
            // " and URL "u" give "Look u", and empty content gives only "u".
            val shareText =
                (if (!TextUtils.isEmpty(shareDto.shareContent)) shareDto.shareContent else "") + shareDto.shareUrl
            val isFoldSecondPage = FoldScreenStatusUtils.isFoldShowAttachPage(current)
            val isFoldSecPageShow = current.postDetailViewModel.postFlag
            val shareOptions = ForumShareActionBean(
                tid,
                canManage,
                canEdit,
                canDelete,
                canReport,
                isSelf,
                isPersonalTop,
                authorOpenId,
                shareText,
                isFoldSecondPage,
                isFoldSecPageShow
            )
            val weChatTip = ResourceUtils.getString2(com.vivo.space.component.R.string.space_component_share_to_wechat)
            // Content is shared only when the dialog supplies it; a null ShareContent is ignored.
            val shareAction =
                ShareAction { context, shareContent, shareCallback ->
                    if (shareContent != null) {
                        shareForumContent(shareDto, context, shareContent, shareCallback)
                    }
                }
            postShareDialog = dialogHelper.buildShareDialog(
                activity,
                shareOptions,
                weChatTip,
                shareAction
            )
            postShareDialog?.show()
        }
    }

    /**
     * Shows the share dialog variant built by buildReportShareDialog. Any one of these already on
     * screen is dismissed first, so at most one is kept in forumShareDialog. The author fields of
     * the share DTO are filled in the same way as in showPostShareDialog.
     */
    fun showShareDialog(isRecommend: Boolean) {
        if (!isActivityAlive()) {
            return
        }
        val current = activity
        val shareDto = current.postData?.forumShareDto
        if (shareDto != null) {
            if (forumShareDialog != null && forumShareDialog!!.isShowing) {
                DialogUtils.dismissDialog2(forumShareDialog)
            }
            shareDto.userName = (current.postData)?.author?.bbsName
            shareDto.userAvatar = (current.postData)?.author?.avatar
            // A missing badge icon is stored as 0.
            shareDto.userAvatarType =
                (if (current.postData?.author?.designationTypeIcon == null) 0 else current.postData?.author?.designationTypeIcon ?: 0)
            shareDto.isHasVideo = false
            val dialogHelper = ForumShareDialogHelper(
                shareDto,
                this,
                activity
            )
            val weChatTip = ResourceUtils.getString2(com.vivo.space.component.R.string.space_component_share_to_wechat)
            val isFoldSecondPage = FoldScreenStatusUtils.isFoldShowAttachPage(current)
            val isFoldSecPageShow = current.postDetailViewModel.postFlag
            val wechatAction =
                ShareAction { context, shareContent, shareCallback ->
                    if (shareContent != null) {
                        shareForumContent(shareDto, context, shareContent, shareCallback)
                    }
                }
            forumShareDialog = dialogHelper.buildReportShareDialog(
                tid,
                isRecommend,
                weChatTip,
                isFoldSecondPage,
                isFoldSecPageShow,
                wechatAction
            )
            forumShareDialog?.show()
        }
    }

    /**
     * Confirms topping a comment or reply, or cancelling that. Nothing is shown when both are
     * null. The reply, when present, decides which one is acted on.
     */
    fun showTopCommentDialog(
        commentBean: ForumCommentItemBean?,
        reply: ForumCommentItemBean.TopReplyDtosBean?
    ) {
        if (!isActivityAlive()) return
        if (reply == null && commentBean == null) {
            return
        }
        // commentBean is non-null whenever reply is null, because of the check above.
        val isTop = reply?.isIsTop ?: commentBean!!.isIsTop
        val messageRes =
            if (!isTop) R.string.space_forum_comment_top_dialog_message else R.string.space_forum_comment_cancel_top_dialog_message
        val positiveLabel =
            if (!isTop) R.string.space_forum_sure_top else R.string.space_forum_cancel_top
        SpaceVDialogBuilder(activity, -2).apply {
            setTitle(messageRes)
            setPositiveButton(positiveLabel) { _, _ ->
                onTopCommentConfirmed(this@PostDetailActionHelper, commentBean, reply, isTop)
            }
            setNegativeButton(R.string.space_forum_exit, ForumPushSettingsDialogListener(2))
        }.create().run {
            // Shares the deleteDialog slot with the cancel-top post dialog, so only the most
            // recent of the two is dismissed on destroy.
            deleteDialog = this
            if (this != null) {
                setCanceledOnTouchOutside(true)
                DialogUtils.showDialogWithColors(this, false)
            }
        }
    }

    /**
     * The positive button calls requestCommentOperation, which sends a visibility change for the
     * comment, or for the reply when there is no comment.
     */
    fun showShieldCommentDialog(
        commentBean: ForumCommentItemBean?,
        replyBean: ForumCommentItemBean.TopReplyDtosBean?
    ) {
        if (!isActivityAlive()) return
        SpaceVDialogBuilder(activity, -3).apply {
            setTitle(R.string.space_forum_detail_hint_shield_comment)
            setPositiveButton(R.string.space_forum_control_comment) { _, _ ->
                requestCommentOperation(replyBean, commentBean, this@PostDetailActionHelper)
            }
            setNegativeButton(R.string.space_forum_exit, ForumPushSettingsDialogListener(2))
        }.create().run {
            shieldCommentDialog = this
            if (this != null && !isShowing) {
                show()
            }
        }
    }

    /**
     * The guard most entry points check before building UI. It is false once the page is finishing
     * or has been destroyed.
     */
    private fun isActivityAlive(): Boolean {
        return !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * Called from the ShareAction of both share dialogs; when the page is gone nothing is shared.
     */
    private fun shareForumContent(
        shareDto: ForumPostDetailServerBean.DataBean.ForumShareDto, context: Context,
        shareContent: ShareContent, shareCallback: ShareCallbackProxy?
    ) {
        if (isActivityAlive()) {
            // Without a picture the content is shared directly. With one, the share runs through
            // ShareBitmapLoader (the picture loaded, then shared to WeChat), and only while the
            // context is still alive.
            if (TextUtils.isEmpty(shareDto.sharePic)) {
                ShareUtils.share(context, shareContent, shareCallback)
            } else {
                ContextUtils.invokeIfContextAlive<Any?>(context, ShareBitmapLoader(context, shareDto, shareContent))
            }
        }
    }

    /**
     * Each pair of string resources is picked by enable. For example, enable true uses
     * enableMessageRes, enablePositiveRes and enableNegativeRes. The positive button runs action,
     * the dialog closes on an outside touch, and the caller keeps the returned dialog so it can be
     * dismissed on destroy.
     */
    private fun showActionDialog(
        context: ForumPostDetailListActivity,
        enable: Boolean,
        enableMessageRes: Int,
        disableMessageRes: Int,
        enablePositiveRes: Int,
        disablePositiveRes: Int,
        enableNegativeRes: Int,
        disableNegativeRes: Int,
        action: () -> Unit
    ): VDialog {
        val builder = SpaceVDialogBuilder(context, -2)
        builder.setTitle(if (enable) enableMessageRes else disableMessageRes)
        builder.setPositiveButton(if (enable) enablePositiveRes else disablePositiveRes) { _, _ -> action() }
        builder.setNegativeButton(
            if (enable) enableNegativeRes else disableNegativeRes,
            ForumPushSettingsDialogListener(2)
        )
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        DialogUtils.showDialogWithColors(dialog, false)
        return dialog
    }

    /**
     * A report channel sends its own immediate event and stops there. Every other channel is
     * mapped to a share_type code for the share event.
     */
    override fun onItemSelected(type: ShareContent) {
        if (type.linkData?.channelName == "report") {
            HashMap<String, String>().apply {
                put("id", tid)
                put("type", "post")
                put("channel", "report")
                put("clickPos", "3")
                put("popup_type", "1")
            }.run {
                VivoDataReportUtils.reportImmediateEvent("00023|077", this)
            }
            return
        }

        // Unknown channels and a null channel both map to an empty share_type, so they are still
        // reported, just without a code.
        val params = hashMapOf(
            "tid" to tid,
            "share_type" to when (type.linkData?.channelName) {
                "sms" -> "4"
                "email" -> "7"
                "wechat" -> "2"
                "weibo" -> "5"
                "moments" -> "3"
                "qq" -> "1"
                "qzone" -> "6"
                "chat" -> "8"
                null -> ""
                else -> ""
            },
            "from_position" to "0",
            "from_tid" to tid,
            "position" to "2"
        )
        VivoDataReportUtils.reportEvent("009|004|01|077", 2, params, null, true)
    }

    /**
     * This share dialog callback opens the post editor.
     */
    override fun onCancel() {
        if (!isActivityAlive()) return
        startShareMoment()
    }

    /**
     * Landscape while postFlag is true, portrait otherwise, followed by a fold-screen switch
     * report carrying the same flag.
     */
    override fun onShown() {
        if (!isActivityAlive()) return
        val current = activity
        current.requestedOrientation =
            if (current.postDetailViewModel.postFlag) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        BaseReporter.reportFoldScreenSwitch(
            "",
            "2",
            current.postDetailViewModel.postFlag
        )
    }

    /**
     * Passes this helper, the method name "forumReport" and the tid to checkLoginAndInvoke, so
     * that forumReport(tid) can run once the user is logged in.
     */
    override fun onHidden() {
        if (!isActivityAlive()) return
        val loginCallback = LoginHelper.getInstance()
        val callbackParams = arrayOfNulls<Any>(3)
        callbackParams[0] = this
        callbackParams[1] = "forumReport"
        callbackParams[2] = tid
        loginCallback.checkLoginAndInvoke(activity, *callbackParams)
    }

    /**
     * Reopens the operation sheet with only the report entry, or with an empty list when the post
     * cannot be reported.
     */
    override fun onReset() {
        val current = activity
        if (current.postData != null && isActivityAlive()) {
            val postData = current.postData
            if (postData != null) {
                val operations = getPostReportOperations(postData)
                val operationSheet =
                    OperationBottomSheetDialog(activity, operations, postData)
                operationSheet.show()
                this.operationSheet = operationSheet
            }
        }
    }

    /** The report entry of getPostOperations, offered when the post may be reported. */
    private fun getPostReportOperations(postDetail: ForumPostDetailServerBean.DataBean): ArrayList<PostOperation> =
        ArrayList<PostOperation>().apply { if (postDetail.canDtoBean?.isCanReport == true) add(PostOperation.REPORT) }

    // Looked up by name and invoked after login, see onHidden
    @ReflectionMethod
    fun forumReport(shareTid: String) {
        // Reporting one's own post only shows a toast and closes the share dialog. Any other post
        // first asks the server whether it may be reported.
        val currentUserId = LoginHelper.getInstance().openId
        val authorOpenId = activity.postData?.author?.openId ?: ""
        if (currentUserId == authorOpenId) {
            ForumExtend.showToast(null, ResourceUtils.getString2(R.string.space_forum_can_not_report_oneself))
            forumShareDialog?.dismiss()
            return
        }
        activity.lifecycleScope.launch {
            // Stays null when the request throws, and handleReportCheckResult then shows the
            // network error message.
            var resultResponse: ForumBaseBean? = null
            val request = ForumCheckPostReportRequestBean(shareTid)
            try {
                val service = ForumKotlinApiService.ServiceFactory.createBbsService()
                resultResponse = service.checkReportPost(request)
            } catch (error: Exception) {
                LogUtils.logError("checkReportPost failed -> ", error.message, "ForumPostDetailListActivity")
            }
            handleReportCheckResult(this@PostDetailActionHelper, resultResponse, shareTid)
        }
    }

    /**
     * The share dialog and any earlier picker are dismissed even when the page is already gone. A
     * new picker opens only while the page is alive, and its choice is dispatched through
     * setPostDetailFlag.
     */
    override fun onLinkCopied() {
        DialogUtils.dismissDialog2(postShareDialog)
        DialogUtils.dismissDialog2(hideDialog)
        if (!isActivityAlive()) return
        val current = activity
        hideDialog = PostVisibleRangeDialog(
            current,
            current.postData?.hideByStatus ?: false
        ) { hideContent: Boolean -> setPostDetailFlag(this, hideContent) }.also { it.show() }
    }

    /**
     * This share dialog callback opens the post delete confirmation.
     */
    override fun onRefresh() {
        showDeleteDialog()
    }

    /**
     * Only ON_DESTROY is handled: it dismisses every dialog the fields still refer to. All other
     * events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            DialogUtils.dismissDialog2(operationSheet)
            DialogUtils.dismissDialog2(deleteDialogHolder)
            DialogUtils.dismissDialog2(hideDialog)
            DialogUtils.dismissDialog2(forumShareDialog)
            DialogUtils.dismissDialog2(postShareDialog)
            DialogUtils.dismissDialog2(deleteDialog)
            DialogUtils.dismissDialog2(digestDialog)
            DialogUtils.dismissDialog2(blockDialog)
            DialogUtils.dismissDialog2(bottomDialog)
            DialogUtils.dismissDialog2(shieldCommentDialog)
            DialogUtils.dismissDialog2(auditCommentDialog)
        }
    }

    /**
     * Sends the person-top flag as it currently stands, whereas the toggles below send the inverse
     * of their flag.
     */
    override fun onRefreshed() {
        val enablePersonal = activity.postData?.personPostTopByStatus ?: false
        val action = OperationAction.ChangePersonPostTopStatus(tid, enablePersonal)
        operationHost.operationViewModel.dispatch(action)
    }

    /**
     * Work run from dialog buttons and activity results. Each function takes the helper explicitly
     * and acts through its activity and operationHost.
     */
    companion object {
        @JvmStatic
        private fun handleReportCheckResult(helper: PostDetailActionHelper, response: ForumBaseBean?, shareTid: String) {
            if (response == null) {
                FileIoUtil.showNetExceptionMessage(ForumLogSink2(1))
            } else if (response.code != 0) {
                response.toast?.let { ForumExtend.showToast(null, it) }
                helper.forumShareDialog?.dismiss()
            } else {
                val current = helper.activity
                ForumExtend.setPortraitOrientation(current)
                RouterHelper.build("/forum/forumReportReason")
                    .withSerializable("postReportType", CommonDialogReportDto(ForumReportType.PostReport))
                    .withString("tid", shareTid)
                    .navigation(current)
                helper.forumShareDialog?.dismiss()
            }
        }

        /**
         * Cancels top status using both the forum id and the topic id taken when the dialog was
         * built; either may be empty.
         */
        @JvmStatic
        private fun onTopicSelected(helper: PostDetailActionHelper,
                                    topicId: String, forumId: String) {
            helper.operationHost.postDetailViewModel.cancelTop(helper.tid, forumId, topicId)
        }

        /**
         * The flag is read at confirm time and inverted. For example, digestByStatus true sends
         * enable false, and a missing post sends true.
         */
        @JvmStatic
        private fun toggleDigest(helper: PostDetailActionHelper) {
            val enable = !(helper.activity.postData?.digestByStatus ?: false)
            val action = OperationAction.ChangeDigestStatus(helper.tid, enable)
            helper.operationHost.operationViewModel.dispatch(action)
        }

        /**
         * Inverts sinkByStatus as it stands at confirm time; a missing post sends true.
         */
        @JvmStatic
        private fun toggleSinkStatus(helper: PostDetailActionHelper) {
            val enable = !(helper.activity.postData?.sinkByStatus ?: false)
            val action = OperationAction.ChangeBottomStatus(helper.tid, enable)
            helper.operationHost.operationViewModel.dispatch(action)
        }

        /**
         * Sends the inverse of the comment state captured when the dialog opened. For example,
         * allowComment true sends enable false, which closes the comment area.
         */
        @JvmStatic
        private fun toggleComment(helper: PostDetailActionHelper, allowComment: Boolean) {
            val enable = !allowComment
            val action = OperationAction.ChangeCommentPermissionStatus(helper.tid, enable)
            helper.operationHost.operationViewModel.dispatch(action)
        }

        /**
         * Inverts shieldByStatus as it stands at confirm time; a missing post sends true.
         */
        @JvmStatic
        fun toggleShield(helper: PostDetailActionHelper) {
            val enable = !(helper.activity.postData?.shieldByStatus ?: false)
            val action = OperationAction.ChangeBlockStatus(helper.tid, enable)
            helper.operationHost.operationViewModel.dispatch(action)
        }

        /**
         * Dismisses the confirmation before dispatching, so the delete runs with the dialog
         * already closed.
         */
        @JvmStatic
        private fun deletePost(helper: PostDetailActionHelper, dialog: DialogInterface?) {
            dialog?.dismiss()
            helper.operationHost.operationViewModel.dispatch(OperationAction.DeletePostAction(helper.tid))
        }

        /**
         * Any editor that finishes with RESULT_OK closes the detail page while it is alive. Other
         * result codes are ignored.
         */
        @JvmStatic
        fun onOperationFinished(helper: PostDetailActionHelper, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK && helper.isActivityAlive()) {
                helper.activity.finish()
            }
        }

        /**
         * Requires RESULT_OK, a data intent and a live page. Otherwise, or when the "result"
         * parcel is absent, nothing changes.
         */
        @JvmStatic
        fun onMoveResult(helper: PostDetailActionHelper, result: ActivityResult?) {
            val data = result?.data
            if (result?.resultCode == Activity.RESULT_OK && data != null && helper.isActivityAlive()) {
                val arg = SafeIntent(data).getParcelableExtra<PostDetailOperationMoveActivity.UIBean>("result")
                if (arg != null) {
                    helper.activity.applyOperationEdit(arg)
                }
            }
        }

        /**
         * Applies the new forum and topic top values. If either one is 1, the shield and sink
         * flags are also cleared. For example, forumTop 1 with topicTop 0 updates top status and
         * sets both flags to false.
         */
        @JvmStatic
        fun onTopPostResult(helper: PostDetailActionHelper, result: ActivityResult?) {
            val data = result?.data
            if (result?.resultCode == Activity.RESULT_OK && data != null && helper.isActivityAlive()) {
                val payload = SafeIntent(data).getParcelableExtra<PostDetailOperationDto.TopPostReqDto>("result")
                if (payload != null) {
                    val current = helper.activity
                    current.postDetailViewModel.updateTopStatus(payload.forumTop, payload.topicTop)
                    if (payload.topicTop == 1 || payload.forumTop == 1) {
                        current.postDetailViewModel.updateShieldStatus(false)
                        current.postDetailViewModel.updateSinkStatus(false)
                    }
                }
            }
        }

        /**
         * Comment wins over reply. A comment is deleted by its own id, while a reply is deleted by
         * its parent commentId together with its own id; in both cases the request is routed
         * through the host's login check.
         */
        @JvmStatic
        private fun onDeleteComment(
            reply: ForumCommentItemBean.TopReplyDtosBean?,
            comment: ForumCommentItemBean?,
            helper: PostDetailActionHelper) {
            if (comment != null) {
                val params = ActionWithLoginContent(helper.tid, comment.id, isCanDel = comment.isCanDel)
                helper.operationHost.performActionWithLogin(
                    ForumActionHolder(ActionWithLoginType.DelComment, params)
                )
            } else if (reply != null) {
                val params = ActionWithLoginContent(helper.tid, reply.commentId, reply.id, isCanDel = reply.isCanDel)
                helper.operationHost.performActionWithLogin(
                    ForumActionHolder(ActionWithLoginType.DelReply, params)
                )
            }
        }

        /**
         * Same routing as onDeleteComment, with log lines added before each request.
         */
        @JvmStatic
        private fun onDeleteReply(
            reply: ForumCommentItemBean.TopReplyDtosBean?,
            comment: ForumCommentItemBean?,
            helper: PostDetailActionHelper) {
            if (comment != null) {
                LogHelper.info("ForumPostDetailListActivity", "ready to del DelComment")
                val params = ActionWithLoginContent(helper.tid, comment.id, isCanDel = comment.isCanDel)
                helper.operationHost.performActionWithLogin(
                    ForumActionHolder(ActionWithLoginType.DelComment, params)
                )
            } else if (reply != null) {
                LogHelper.info("ForumPostDetailListActivity", "ready to del Reply : $reply")
                val params = ActionWithLoginContent(helper.tid, reply.commentId, reply.id, isCanDel = reply.isCanDel)
                helper.operationHost.performActionWithLogin(
                    ForumActionHolder(ActionWithLoginType.DelReply, params)
                )
            }
        }

        /**
         * hideContent comes straight from the visible-range picker and is sent unchanged.
         */
        @JvmStatic
        fun setPostDetailFlag(helper: PostDetailActionHelper, hideContent: Boolean) {
            val action = OperationAction.ChangeVisibleRangeEvent(helper.tid, hideContent)
            helper.operationHost.operationViewModel.dispatch(action)
        }

        /**
         * Used by the comment sheet's article action, which opens the share dialog with the
         * recommend flag.
         */
        @JvmStatic
        private fun showShareDialogNow(helper: PostDetailActionHelper) {
            helper.showShareDialog(true)
        }

        /**
         * Tops or cancels the comment when one is given, and otherwise the reply. The confirm
         * event with the sure-top label is sent only when the item was not already topped.
         */
        @JvmStatic
        private fun onTopCommentConfirmed(
            helper: PostDetailActionHelper,
            comment: ForumCommentItemBean?,
            reply: ForumCommentItemBean.TopReplyDtosBean?,
            isTop: Boolean) {
            val host = helper.operationHost
            if (comment != null) {
                host.interActionViewModel.topComment(comment, host.tid)
            } else if (reply != null) {
                host.interActionViewModel.topReply(host.tid, reply)
            }
            if (!isTop) {
                val params = HashMap<String, String>()
                params["tid"] = helper.tid
                params["button"] = ResourceUtils.getString2(R.string.space_forum_sure_top)
                DataReportHelper.reportEvent(1, "009|028|01|077", params)
            }
        }

        /**
         * Uses the comment's id, or else the reply's parent commentId, as the target. An empty
         * string is sent when neither exists, and the reply id is empty when there is no reply.
         */
        @JvmStatic
        private fun requestCommentOperation(
            reply: ForumCommentItemBean.TopReplyDtosBean?,
            comment: ForumCommentItemBean?,
            helper: PostDetailActionHelper) {
            val host = helper.operationHost
            val targetId = comment?.id ?: reply?.commentId
            host.interActionViewModel.commentVisible(
                host.tid,
                targetId ?: "",
                reply?.id ?: ""
            )
        }
    }
}
