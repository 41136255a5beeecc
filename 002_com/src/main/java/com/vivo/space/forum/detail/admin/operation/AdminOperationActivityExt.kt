/*
 * Wires the post detail screen's admin and share actions as extensions on
 * ForumPostDetailListActivity, sharing its tid, its view models and the post bean read from
 * postDetailViewModel.uiStateFlow.value. Admin requests go to adminOperator, whose eventFlow is
 * collected in observeAdminOperationUiEvent while the activity is at least STARTED. Each event
 * there becomes a dialog held by dialogHelper, a navigation, or an action dispatched to
 * operationViewModel. registerResultLaunchers must run before any editor, move or top screen is
 * launched, because each launcher is null until then and a null launcher starts nothing. A
 * RESULT_OK from any of those screens, and every emission of operationViewModel.exposedEvents,
 * ends in refreshPostDetail, which reloads through adminOperator.
 */
package com.vivo.space.forum.detail.admin.operation

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.activity.PostDetailOperationMoveActivity
import com.vivo.space.forum.activity.PostDetailOperationTopActivity
import com.vivo.space.forum.activity.fragment.DismissDialogClickListener
import com.vivo.space.forum.contact.SelContactBean
import com.vivo.space.forum.entity.ForumZoneDto
import com.vivo.space.forum.entity.TopicBean
import com.vivo.space.forum.normalentity.AtUserBean
import com.vivo.space.forum.share.activity.ForumShareSuggestActivity
import com.vivo.space.forum.share.activity.ShareMomentAndTextActivity
import com.vivo.space.forum.share.activity.ShareVideoActivity
import com.vivo.space.forum.share.bean.OfflineActivityInfoBean
import com.vivo.space.forum.share.fragment.ShareMomentFragment
import com.vivo.space.forum.share.momentPic.ImageType
import com.vivo.space.forum.share.momentPic.MomentImageUIBean
import com.vivo.space.forum.share.utils.ShareDialogBuilder
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity as PostImageViewHolder
import forum.delegate.ForumPostVideoItem as PostVideoViewHolder
import com.vivo.space.forum.viewmodel.PostDetailOperationViewModel
import com.vivo.space.forum.widget.OperationBottomSheetDialog
import com.vivo.space.forum.widget.PostVisibleRangeDialog
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder
import com.vivo.space.utils.JumpRouter
import account2.LoginHelper
import app.stats.BaseReporter
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Single refresh path: all three launcher results with RESULT_OK and every exposedEvents emission
 * call this, so changing it changes how every admin operation's outcome reaches the screen.
 */
fun ForumPostDetailListActivity.refreshPostDetail() {
    adminOperator.refresh()
}

/**
 * Hands the VISIBLE operation to adminOperator with the activity's own tid, not the tid of the
 * loaded post bean; any UI that follows arrives later as an event on adminOperator.eventFlow.
 */
fun ForumPostDetailListActivity.setPostVisible() {
    adminOperator.handleOperation(OperationBottomSheetDialog.PostOperation.VISIBLE, tid)
}

/**
 * Same route as setPostVisible but with the DEL operation; the delete confirmation, if any, is
 * shown from the event collector, not here.
 */
fun ForumPostDetailListActivity.deletePost() {
    adminOperator.handleOperation(OperationBottomSheetDialog.PostOperation.DEL, tid)
}

/** The title bar's share icon (another's post): the share sheet, or the report for a special post. */
fun ForumPostDetailListActivity.onSharePostClicked() {
    dialogViewModel.prepareShare(false, false)
}

fun ForumPostDetailListActivity.onSharePostRetried() {
    sharePost()
}

/**
 * Starts the share editor that matches the loaded post through editLauncher, so a RESULT_OK from
 * the editor refreshes this detail page; image-content posts get the share dialog instead and
 * produce no result.
 */
fun ForumPostDetailListActivity.sharePost() {
    // Returns early on a finishing or destroyed activity, because this is also reached from a
    // retry, a resume and the EditRedirect event, which can arrive late.
    if (isFinishing || isDestroyed) return

    // Without loaded detail data there is nothing to share, so the call is a silent no-op.
    val post = postDetailViewModel.uiStateFlow.value.data?.bean ?: return
    val threadType = post.threadType
    val tid = post.tid

    // Image-content posts are shown in ShareDialogBuilder's own dialog and return before the
    // extras below are added.
    if (threadType == PostThreadType.IMAGE_CONTENT.typeValue) {
        ShareDialogBuilder.show(this, ShareDialogBuilder.build(post))
        return
    }

    // Suggest and question moments open ForumShareSuggestActivity with no bean extra; any other
    // type opens the video editor when the post contains video, otherwise the moment editor with a
    // full ShareMomentUIBean.
    val intent = when (threadType) {
        PostThreadType.SHAREMOMENT_SUGGEST.typeValue,
        PostThreadType.SHAREMOMENT_QUESTIONS.typeValue,
        -> Intent(this, ForumShareSuggestActivity::class.java)

        else -> {
            if (post.isContainsVideo) {
                Intent(this, ShareVideoActivity::class.java).apply {
                    putExtra("videoUIBean", ForumExtend.toVideoUIBean(post))
                }
            } else {
                Intent(this, ShareMomentAndTextActivity::class.java).also {
                    it.putExtra(
                        "momentUIBean",
                        ShareMomentFragment.ShareMomentUIBean(
                            tid = tid,
                            summary = post.detail,
                            usersMap = post.atUsers?.associate {
                                (it.openId ?: "") to AtUserBean(
                                    it.bbsName,
                                    it.uid
                                )
                            }?.toMutableMap() ?: mutableMapOf(),
                            isPublic = !post.hideByStatus,
                            isDownload = post.allowDownloadByStatus,
                            containAiContent = post.mContainAiContent == 1,
                            secretPostTime = if (post.secretPostTime > 0) post.secretPostTime.toLong() else 0L,
                            secretPostTimeString = if (post.secretPostTime > 0) {
                                // The formatter takes milliseconds, hence the multiplication: a
                                // stored value of 60 seconds is formatted as 60000 ms. The default
                                // locale and time zone of the device apply.
                                SimpleDateFormat("yyyy-MM-dd HH:mm")
                                    .format(post.secretPostTime * 1000L)
                            } else {
                                ""
                            },
                            topical = post.topics.firstOrNull()?.let {
                                mutableListOf(
                                    TopicBean(
                                        id = it.topicId?.toString() ?: "",
                                        topicName = it.topicName,
                                        interactions = it.interActions?.toString() ?: "",
                                        threads = it.threads?.toString() ?: "",
                                        isSelect = true,
                                    ),
                                )
                            } ?: mutableListOf(),
                            recommendZone = post.forumZoneBean?.let {
                                // The post's zone becomes the single, already selected recommended
                                // zone; with no zone the list is empty.
                                mutableListOf(
                                    ForumZoneDto.ForumSendPostRecommendZoneBean(
                                        it.name,
                                        it.forumId,
                                        true,
                                    ),
                                )
                            } ?: mutableListOf(),
                            imgList = post.images?.map { image ->
                                MomentImageUIBean(
                                    fileId = image.fileId ?: "",
                                    imageId = image.id ?: "",
                                    imageUrl = image.url ?: "",
                                    imageNetUrl = image.url ?: "",
                                    livePhotoVideoUrl = image.livePhotoVideoUrl ?: "",
                                    type = when (image.status) {
                                        // Status 2 maps to CHECKED_FAILED and 3 to CHECKED; every
                                        // other status, including 0 or 1, maps to PREVIEW.
                                        2 -> ImageType.CHECKED_FAILED.typeValue
                                        3 -> ImageType.CHECKED.typeValue
                                        else -> ImageType.PREVIEW.typeValue
                                    },
                                    width = image.width,
                                    height = image.height,
                                    livePhotoFlag = image.isLivePhoto == 1,
                                    hideLive = image.isLivePhoto != 1,
                                    muteLive = image.liveMute,
                                )
                            }?.toMutableList() ?: mutableListOf(),
                            hasSecretPostRight = post.canDtoBean?.isHasSecretPostRight == true,
                            isCanShowAuditRight = post.canDtoBean?.isCanManageComment == true,
                            allowComment = post.allowComment == 1,
                            title = post.title,
                            webLink = post.canDtoBean?.isHasPublishActivityRight == true,
                            activityInfo = post.activityInfo?.let { info ->
                                OfflineActivityInfoBean(
                                    topic = info.theme ?: "",
                                    province = info.province ?: "",
                                    city = info.city ?: "",
                                    activityDate = info.activityDate * 1000L,
                                    deadlineDate = info.signUpDeadline * 1000L,
                                    coverImageId = if (!info.bannerImageId.isNullOrEmpty()) {
                                        info.bannerImageId
                                    } else {
                                        info.bannerResId
                                    },
                                    coverImageUrl = info.bannerUrl ?: "",
                                    content = info.text ?: "",
                                    contact = info.contactUser?.let {
                                        // The contact is built only when contactUser exists; its
                                        // null strings become empty and a null userType becomes 0.
                                        SelContactBean(
                                            userId = it.openId ?: "",
                                            img = it.avatar ?: "",
                                            name = it.bbsName ?: "",
                                            userType = it.userType ?: 0,
                                            designationName = it.designationName,
                                            designationTypeIcon = it.designationTypeIcon,
                                            vivoNum = it.vivoNumber ?: "",
                                        )
                                    },
                                    auditStatus = info.activityAuditStatus,
                                )
                            },
                        ),
                    )
                }
            }
        }
    }

    // Every intent that reaches this point gets the same source value 4; image-content posts
    // returned earlier and never get it.
    intent.putExtra("com.vivo.space.ikey.TOPIC_VIEW_FROM", 4)
    // The wrapper extra is null when the post has no tid, so the receiving screen must accept a
    // missing wrapper.
    intent.putExtra(
        "shareMomentEditWrapperBean",
        tid?.let { ForumExtend.toShareEditWrapper(post, it) },
    )
    // If registerResultLaunchers has not run yet, editLauncher is null and nothing is launched,
    // with no error.
    editLauncher?.launch(intent)
}

fun ForumPostDetailListActivity.toggleOrientation() {
    if (isFinishing || isDestroyed) return
    // The requested orientation is the opposite of isLandscape(). The report below reads isLandscape() again,
    // after the request has been applied.
    requestedOrientation = if (isLandscape()) {
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    } else {
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }
    BaseReporter.reportFoldScreenSwitch("", "2", isLandscape())
}

fun ForumPostDetailListActivity.openAppealPage() {
    if (isFinishing || isDestroyed) return
    // Portrait is locked before the web page opens, as for every page the detail opens. The detail
    // page then finishes, so the appeal page is what remains on screen. A missing link is passed
    // through as null.
    ForumExtend.setPortraitOrientation(this)
    val link = postDetailViewModel.uiStateFlow.value.data?.bean?.appealDtoBean?.wapLinkUrl
    JumpRouter.openWebPage(this, link)
    finish()
}

fun ForumPostDetailListActivity.onSharePostResumed() {
    sharePost()
}

/**
 * The selected flag is stored in postDetailViewModel before the row lookup, so it changes even
 * when no row for threadId is found.
 */
fun ForumPostDetailListActivity.updateItemSelected(threadId: String?, selected: Boolean) {
    postDetailViewModel.selected = selected
    // Row position of threadId; an invalid index stops here, after the view model has already been
    // updated.
    val index = commentListView.indexOfItem(threadId)
    if (!ForumExtend.isIndexValid(index, commentListView.items)) return
    val item = commentListView.items[index]
    // Only an image row is updated; any other row type at that index leaves the list untouched.
    if (item is PostImageViewHolder) {
        item.updateSelected(selected)
        // The index comes from the list's rows, which adapter shows in the same order.
        adapter.notifyItemChanged(index)
    }
}

fun ForumPostDetailListActivity.setPostFlagState(flag: Boolean) {
    postDetailViewModel.postFlag = flag
}

/**
 * Stores the live state first, then updates only the row at lastImageIndex, and only when that row
 * is a video item.
 */
fun ForumPostDetailListActivity.updateAdminItemState(flag: Boolean) {
    postDetailViewModel.liveState = flag
    val index = commentListView.lastImageIndex()
    if (!ForumExtend.isIndexValid(index, commentListView.items)) return
    val item = commentListView.items[index]
    if (item is PostVideoViewHolder) {
        item.updateLiveState(flag)
        adapter.notifyItemChanged(index)
    }
}

/**
 * registerForActivityResult must be called before the activity reaches STARTED, so this belongs in
 * early setup. All three launchers share one rule: RESULT_OK refreshes the detail and any other
 * result is ignored.
 */
fun ForumPostDetailListActivity.registerResultLaunchers() {
    editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            refreshPostDetail()
        }
    }
    moveLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            refreshPostDetail()
        }
    }
    topLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            refreshPostDetail()
        }
    }
}

/**
 * The emitted value is ignored; any emission reloads the detail. observe(this) ties the
 * subscription to the activity's lifecycle.
 */
fun ForumPostDetailListActivity.observeViewModelState() {
    operationViewModel.exposedEvents.observe(this) {
        refreshPostDetail()
    }
}

/**
 * repeatOnLifecycle stops collection below STARTED and restarts it on the next start. Each call
 * launches another collector, so calling this twice would handle every event twice.
 */
fun ForumPostDetailListActivity.observeAdminOperationUiEvent() {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            adminOperator.eventFlow.collect { event ->
                when (event) {
                    is AdminOperationEvent.Refresh -> dialogHelper.dismissDialog()
                    is AdminOperationEvent.CheckPending -> operationViewModel.dispatch(
                        PostDetailOperationViewModel.OperationAction.ExaminePostAction(
                            event.tid,
                        ),
                    )

                    is AdminOperationEvent.CheckPassed -> {
                        // Portrait is locked before navigating, as for every page the detail
                        // opens. It does not depend on whether detail data exists.
                        ForumExtend.setPortraitOrientation(this@observeAdminOperationUiEvent)
                        // With no loaded detail, the review page gets a null tid and a check
                        // status of false; the status is true only when antispamStatus is exactly
                        // 1.
                        val post = postDetailViewModel.uiStateFlow.value.data?.bean
                        ARouter.getInstance().build("/forum/forumPostReviewNotPassActivity")
                            .withString(
                                "mTid",
                                post?.tid,
                            )
                            .withBoolean(
                                "postCheckStatus",
                                post?.antispamStatus == 1,
                            )
                            .navigation(this@observeAdminOperationUiEvent)
                    }

                    is AdminOperationEvent.MoveTopic -> {
                        // return@collect skips only this event; the collector keeps running for
                        // later events.
                        if (isFinishing || isDestroyed || moveLauncher == null) return@collect
                        // Image-content posts send the list [1] and every other type sends [2, 3,
                        // 4] as the threadType integer list extra.
                        val type = if (event.postThreadType == PostThreadType.IMAGE_CONTENT.typeValue) {
                            ArrayList<Int>().apply { add(1) }
                        } else {
                            ArrayList<Int>().apply {
                                add(2)
                                add(3)
                                add(4)
                            }
                        }
                        moveLauncher?.launch(
                            Intent(this@observeAdminOperationUiEvent, PostDetailOperationMoveActivity::class.java).apply {
                                putExtra("tid", event.tid)
                                putIntegerArrayListExtra("threadType", type)
                                // Topic and zone extras are added only when present, so the move
                                // screen sees missing keys rather than null values.
                                event.topicName?.let { putExtra("topicName", it) }
                                event.topicId?.let { putExtra("topicId", it) }
                                event.zoneName?.let { putExtra("zoneName", it) }
                                event.zoneId?.let { putExtra("zoneId", it) }
                            },
                        )
                    }

                    is AdminOperationEvent.FoldList -> dialogHelper.showDialog(
                        OperationBottomSheetDialog(this@observeAdminOperationUiEvent, ArrayList(event.operations), event.postDetailServerBean),
                    )

                    // The picked range is sent to the server; its result refreshes the detail.
                    is AdminOperationEvent.VisibleChange -> dialogHelper.showDialog(
                        PostVisibleRangeDialog(this@observeAdminOperationUiEvent, event.visible) { hide ->
                            operationViewModel.dispatch(
                                PostDetailOperationViewModel.OperationAction.ChangeVisibleRangeEvent(tid, hide),
                            )
                        },
                    )

                    is AdminOperationEvent.ConfirmDialog -> {
                        // The when covers every ConfirmationDialogType, so a dialog is always
                        // built and shown below.
                        val dialog = when (event.confirmDialogType) {
                            // Delete dispatches DeletePostAction directly from its button instead
                            // of going through onDialogConfirmed. Its negative button dismisses
                            // the dialog itself, and it never calls setCanceledOnTouchOutside.
                            ConfirmationDialogType.DELETE_POST -> {
                                SpaceVDialogBuilder(this@observeAdminOperationUiEvent, -3).apply {
                                    setTitle(R.string.space_forum_post_detail_delete_title)
                                    setMessage(R.string.space_forum_detail_hint_delete)
                                    setPositiveButton(R.string.space_forum_detail_delete) { _, _ ->
                                        operationViewModel.dispatch(PostDetailOperationViewModel.OperationAction.DeletePostAction(tid))
                                    }
                                    setNegativeButton(R.string.space_forum_exit) { dialogInterface, _ ->
                                        dialogInterface.dismiss()
                                    }
                                }.create()
                            }
                            ConfirmationDialogType.DIGEST -> {
                                // isCancellationAction picks the cancel wording; confirming sends
                                // the opposite state through onDialogConfirmed. For example, true
                                // shows the cancel-digest title and dispatches
                                // ChangeDigestStatus(tid, false).
                                val cancelDigest = event.isCancellationAction
                                val digestListener = { onDialogConfirmed(event) }
                                SpaceVDialogBuilder(this@observeAdminOperationUiEvent, -2).apply {
                                    setTitle(
                                        if (cancelDigest) {
                                            R.string.space_forum_post_detail_cancel_diggest_dialog_message
                                        } else {
                                            R.string.space_forum_post_detail_diggest_dialog_message
                                        },
                                    )
                                    setPositiveButton(
                                        if (cancelDigest) {
                                            R.string.space_forum_post_detail_cancel_diggest
                                        } else {
                                            R.string.space_forum_sure_diggest
                                        },
                                    ) { _, _ -> digestListener() }
                                    // The negative button only dismisses the dialog.
                                    setNegativeButton(
                                        if (cancelDigest) {
                                            R.string.space_forum_post_detail_keep_diggest
                                        } else {
                                            R.string.space_forum_exit
                                        },
                                        DismissDialogClickListener(),
                                    )
                                }.create().apply {
                                    setCanceledOnTouchOutside(true)
                                }
                            }
                            ConfirmationDialogType.BOTTOM_SINK -> {
                                // Same pattern as digest: when isCancellationAction is true,
                                // confirming dispatches ChangeBottomStatus(tid, false), and when
                                // it is false it dispatches true.
                                val cancelBottom = event.isCancellationAction
                                val bottomListener = { onDialogConfirmed(event) }
                                SpaceVDialogBuilder(this@observeAdminOperationUiEvent, -2).apply {
                                    setTitle(
                                        if (cancelBottom) {
                                            R.string.space_forum_post_detail_cancel_bottom_dialog_message
                                        } else {
                                            R.string.space_forum_post_detail_bottom_dialog_message
                                        },
                                    )
                                    setPositiveButton(
                                        if (cancelBottom) {
                                            R.string.space_forum_post_detail_cancel_bottom
                                        } else {
                                            R.string.space_forum_sure_bottom
                                        },
                                    ) { _, _ -> bottomListener() }
                                    setNegativeButton(
                                        if (cancelBottom) {
                                            R.string.space_forum_post_detail_keep_bottom
                                        } else {
                                            R.string.space_forum_exit
                                        },
                                        DismissDialogClickListener(),
                                    )
                                }.create().apply {
                                    setCanceledOnTouchOutside(true)
                                }
                            }
                            ConfirmationDialogType.BLOCK -> {
                                // Same pattern again: isCancellationAction true shows the
                                // cancel-block texts and dispatches ChangeBlockStatus(tid, false).
                                val cancelBlock = event.isCancellationAction
                                val blockListener = { onDialogConfirmed(event) }
                                SpaceVDialogBuilder(this@observeAdminOperationUiEvent, -2).apply {
                                    setTitle(
                                        if (cancelBlock) {
                                            R.string.space_forum_post_detail_cancel_block_dialog_message
                                        } else {
                                            R.string.space_forum_post_detail_block_dialog_message
                                        },
                                    )
                                    setPositiveButton(
                                        if (cancelBlock) {
                                            R.string.space_forum_post_detail_cancel_block
                                        } else {
                                            R.string.space_forum_sure_block
                                        },
                                    ) { _, _ -> blockListener() }
                                    setNegativeButton(
                                        if (cancelBlock) {
                                            R.string.space_forum_post_detail_keep_block
                                        } else {
                                            R.string.space_forum_exit
                                        },
                                        DismissDialogClickListener(),
                                    )
                                }.create().apply {
                                    setCanceledOnTouchOutside(true)
                                }
                            }
                            ConfirmationDialogType.COMMENT_PERMISSION -> {
                                // Here isCancellationAction true selects the close-comment texts,
                                // and confirming dispatches ChangeCommentPermissionStatus(tid,
                                // false). The negative button always reads exit, unlike the other
                                // three toggles.
                                val disallowCommented = event.isCancellationAction
                                val commentPermissionListener = { onDialogConfirmed(event) }
                                SpaceVDialogBuilder(this@observeAdminOperationUiEvent, -2).apply {
                                    setTitle(
                                        if (disallowCommented) {
                                            R.string.space_forum_post_detail_close_comment_dialog_message
                                        } else {
                                            R.string.space_forum_post_detail_open_comment_dialog_message
                                        },
                                    )
                                    setPositiveButton(
                                        if (disallowCommented) {
                                            R.string.space_forum_post_detail_close_comment_area
                                        } else {
                                            R.string.space_forum_post_detail_open_comment_area
                                        },
                                    ) { _, _ -> commentPermissionListener() }
                                    setNegativeButton(R.string.space_forum_exit, DismissDialogClickListener())
                                }.create().apply {
                                    setCanceledOnTouchOutside(true)
                                }
                            }
                        }
                        // dialogHelper holds the dialog it shows, which lets the Refresh event
                        // dismiss it later.
                        dialogHelper.showDialog(dialog)
                    }

                    is AdminOperationEvent.EditPost -> {
                        val post = event.postDetailServerBean
                        val tid = event.tid
                        // Missing topic or zone ids become empty strings, and both the cancel call
                        // and the top screen receive them that way.
                        val topicId = post.topics.firstOrNull()?.topicId?.toString().orEmpty()
                        val forumId = post.forumZoneBean?.forumId.orEmpty()
                        // A post topped either in its topic or generally gets a cancel-top
                        // confirmation that calls postDetailViewModel.cancelTop. Otherwise the top
                        // screen opens through topLauncher, and its RESULT_OK refreshes the
                        // detail.
                        if (post.topicTopByStatus || post.topByStatus) {
                            // Only this branch checks the activity state; the launcher branch
                            // relies on topLauncher, which starts nothing while null.
                            if (isFinishing || isDestroyed) return@collect
                            val cancelTopListener = { postDetailViewModel.cancelTop(tid, forumId, topicId) }
                            val dialog = SpaceVDialogBuilder(this@observeAdminOperationUiEvent, -2).apply {
                                setTitle(R.string.space_forum_post_detail_cancel_cancel_top_dialog_message)
                                setPositiveButton(R.string.space_forum_cancel_top) { _, _ -> cancelTopListener() }
                                setNegativeButton(R.string.space_forum_post_detail_keep_top, DismissDialogClickListener())
                            }.create().apply {
                                setCanceledOnTouchOutside(true)
                            }
                            dialogHelper.showDialog(dialog)
                        } else {
                            topLauncher?.launch(
                                Intent(this@observeAdminOperationUiEvent, PostDetailOperationTopActivity::class.java).apply {
                                    putExtra("tid", tid)
                                    putExtra("topicId", topicId)
                                    putExtra("forumId", forumId)
                                },
                            )
                        }
                    }

                    is AdminOperationEvent.EditRedirect -> sharePost()
                    is AdminOperationEvent.NoOp -> toggleOrientation()
                }
            }
        }
    }
}

/**
 * A confirmed on/off operation: the post goes to the opposite of the state the dialog was built
 * with (isCancellationAction is the current state).
 */
fun ForumPostDetailListActivity.onDialogConfirmed(event: AdminOperationEvent.ConfirmDialog) {
    // enable is the inverse of the state the dialog was built with. DELETE_POST ignores it.
    val enable = !event.isCancellationAction
    operationViewModel.dispatch(
        when (event.confirmDialogType) {
            ConfirmationDialogType.DELETE_POST -> PostDetailOperationViewModel.OperationAction.DeletePostAction(tid)
            ConfirmationDialogType.DIGEST -> PostDetailOperationViewModel.OperationAction.ChangeDigestStatus(tid, enable)
            ConfirmationDialogType.BOTTOM_SINK -> PostDetailOperationViewModel.OperationAction.ChangeBottomStatus(tid, enable)
            ConfirmationDialogType.BLOCK -> PostDetailOperationViewModel.OperationAction.ChangeBlockStatus(tid, enable)
            ConfirmationDialogType.COMMENT_PERMISSION ->
                PostDetailOperationViewModel.OperationAction.ChangeCommentPermissionStatus(tid, enable)
        }
    )
}

/**
 * Sends the post's current personPostTopByStatus as it is, not inverted as onDialogConfirmed does,
 * and false when no detail is loaded.
 */
fun ForumPostDetailListActivity.sendPersonTopRequest() {
    operationViewModel.dispatch(
        PostDetailOperationViewModel.OperationAction.ChangePersonPostTopStatus(
            tid,
            postDetailViewModel.uiStateFlow.value.data?.bean?.personPostTopByStatus ?: false,
        ),
    )
}

/**
 * Nothing happens without loaded detail. Otherwise the post bean goes to LoginHelper with the
 * "forumReport" key and dialogViewModel, and that helper checks login before acting.
 */
fun ForumPostDetailListActivity.openForumReport() {
    if (isFinishing || isDestroyed) return
    // The bean is read once here, so a later change to uiStateFlow does not affect a check already
    // in progress.
    postDetailViewModel.uiStateFlow.value.data?.bean?.let {
        LoginHelper.getInstance().checkLoginAndInvoke(
            this,
            dialogViewModel,
            "forumReport",
            it,
        )
    }
}
