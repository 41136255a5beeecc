/*
 * Shows a post's comments as one flat list in which each comment row is followed by the reply rows
 * shown under it, with an optional middle placeholder row between a first page and a located page.
 * Results arrive from view-model LiveData and LiveDataBus channels, all observed in loadData, and
 * pass through the companion's static handlers. Those handlers page comments in, insert published
 * comments and replies, remove deleted ones, and post most of these changes back on bus channels.
 * Each paged request reads pageNumber and then increments it. commentCount drives the subtitle,
 * and pinning or marking a comment hot moves it together with its replies.
 */
package com.vivo.space.forum.activity.fragment

import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.forum.widget.ForumLoadMoreFooter
import com.drakeet.multitype.ItemViewDelegate
import com.torviria.widget.dialog.u_2
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.CommentAndReplyPublishDto
import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.entity.ForumPostCommentMiddleBean
import com.vivo.space.forum.entity.ForumPostCommentPage
import com.vivo.space.forum.entity.ForumPostCommentsBean
import com.vivo.space.forum.report.CommentExposure
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.forum.utils.deepCloneByGson
import com.vivo.space.forum.utils.ForumExtend.isValidIndex
import com.vivo.space.forum.utils.ForumExtend.isValidInsertIndex
import com.vivo.space.forum.utils.ForumExtend.scrollToPositionDelayed
import com.vivo.space.forum.utils.ForumExtend.showToast
import com.vivo.space.forum.view.ForumViewUtils
import com.vivo.space.forum.viewholder.ListPos
import com.vivo.space.forum.viewmodel.ActionDto
import com.vivo.space.forum.viewmodel.ActionType
import com.vivo.space.forum.viewmodel.InterActionSourceType
import com.vivo.space.lib.utils.LogUtils as FancyLogUtil
import com.vivo.space.lib.utils.LiveDataBus
import com.vivo.space.lib.utils.ReflectionMethod
import com.vivo.space.lib.widget.loadingview.LoadState
import forum.delegate.BaseBannerDelegate
import forum.delegate.CommentReplyViewDelegate
import forum.delegate.CommentListMiddlePageBean
import forum.delegate.CommentMiddleDelegate
import forum.delegate.CommentReplyEntity
import forum.delegate.CommentUiDto
import forum.delegate.CommentViewDelegate
import forum.delegate.HiddenItemDelegate
import forum.delegate.HorizontalBannerDelegate
import forum.delegate.LandscapeCoverDelegate
import forum.delegate.PortraitCoverDelegate
import forum.delegate.PostDetailSkeletonDelegate
import forum.delegate.SquareGridDelegate
import forum.delegate.WideBannerDelegate
import app.device.SystemInfoUtils
import kotlinx.coroutines.launch
import logging.LogUtils
import app.util3.FileIoUtil
import app.dimen.ResourceUtils
import app.anim.DeleteRingtonePlayer
import app.stats.VivoDataReportUtils
import app.ui.FastClickUtils

/**
 * The row layout is the rule that all list edits rely on: a CommentUiDto is directly followed by
 * its CommentReplyEntity rows. Removal, pinning and hot moves start at a comment and take rows
 * forward for as long as they are replies, so any code that inserts rows must keep a comment's
 * replies next to it.
 */
class CommentListFragment : CommentBaseFragment() {

    companion object {
        /**
         * Log tag used by the adopt handlers and by onConfigurationChanged.
         */
        private const val TAG = "CommentListFragment"

        /**
         * Fills every argument key. The origin fields are empty strings, fixedMode is 0 and input
         * mode is off. postType is fixed to the share-moment value, and onReplyExpand reads it
         * back with the same value as its fallback.
         */
        @JvmStatic
        fun newInstance(
            tid: String,
            sourceType: InterActionSourceType,
            canTopComment: Boolean,
        ): CommentListFragment {
            val commentListFragment = CommentListFragment()
            val bundle = Bundle().apply {
                putString("tid", tid)
                putString("locationId", "")
                putInt("fixedMode", 0)
                putBoolean("isInputMode", false)
                putSerializable("sourceType", sourceType)
                putString("fromPos", "")
                putString("fromTid", "")
                putBoolean("fromPostCom", false)
                putBoolean("canTopComment", canTopComment)
                putInt("postType", PostThreadType.SHARE_MOMENT.typeValue)
            }
            commentListFragment.arguments = bundle
            return commentListFragment
        }

        /** A reply was added under a comment (onReplyAdded); the Java function caller reads Unit back. */
        @JvmStatic
        fun onCommentReplyChanged(commentListFragment: CommentListFragment, reply: CommentReplyEntity): Any {
            onReplyAdded(commentListFragment, reply)
            return Unit
        }

        @JvmStatic
        fun onReplyAdded(commentListFragment: CommentListFragment, reply: CommentReplyEntity) {
            commentListFragment.setCommentCount(commentListFragment.commentCount + 1)
            // 先查找
            var index = -1
            // Linear search for the parent comment row. index stays -1 when it is not shown, and
            // isValidIndex rejects that value.
            for ((i, item) in commentListFragment.items.withIndex()) {
                if (item is CommentUiDto && reply.topReplyDtoBean.commentId == item.commentDto.id) {
                    index = i
                    break
                }
            }

            if (isValidIndex(index, commentListFragment.items)) {
                // replyCount is the count before the increment. For example, replyNum 2 is stored
                // as 3, and 3 is also passed as the replyNum for every reply row under the
                // comment.
                val replyCount = (commentListFragment.items[index] as? CommentUiDto)?.commentDto?.replyNum ?: 0
                (commentListFragment.items[index] as? CommentUiDto)?.commentDto?.replyNum = replyCount + 1
                // Rebinds the parent row so its new reply count is drawn. The rows after it are
                // relabelled from index + 1.
                commentListFragment.adapter.notifyItemChanged(index)
                // 刷新子评论
                commentListFragment.refreshReplyPositions(index + 1, replyCount + 1)
            }
        }

        @JvmStatic
        fun onCommentDeleted(commentListFragment: CommentListFragment, dto: ActionDto) {
            commentListFragment.removeComment(dto)

            val replyEvent = LiveDataBus.getInstance().with("CommentListDelComment")
            dto.fromCommentId = dto.id
            dto.fromTid = commentListFragment.tid
            replyEvent.postValue(dto)
        }

        @JvmStatic
        fun onCommentsLoaded(
            commentListFragment: CommentListFragment,
            data: ForumPostCommentsBean?,
        ) {
            if (data != null && data.data != null) {
                val page = data.data
                if (page != null) {
                    // 加载第一页
                    if (data.data?.pageNum == 1) {
                        // The size is captured before clear so the removal range covers every old
                        // row.
                        val changeSize = commentListFragment.items.size
                        commentListFragment.items.clear()
                        commentListFragment.adapter.notifyItemRangeRemoved(0, changeSize)
                    }
                    // Appends at the current end, which is index 0 after a clear.
                    // appendCommentPage also replaces commentCount with the page's total.
                    appendCommentPage(commentListFragment, page, commentListFragment.items.size)
                    commentListFragment.footer?.let { loadMoreFooter ->
                        val loadState = if (page.isHasNext) {
                            3
                        } else {
                            commentListFragment.footer?.setFooterText(
                                ResourceUtils.getString2(R.string.space_forum_post_no_comments)
                            )
                            2
                        }
                        loadMoreFooter.setLoadState(loadState)
                    }
                    // When the list is empty, this sets the load view to EMPTY. The LOADING check
                    // below then fails and leaves EMPTY in place.
                    commentListFragment.updateEmptyState()
                    val viewBinding = commentListFragment.binding
                    if (viewBinding != null && viewBinding.loadView.loadState == LoadState.LOADING) {
                        if (data.data != null) {
                            viewBinding.loadView.loadState = LoadState.SUCCESS
                            // In input mode the composer opens for a comment on the post. This
                            // happens only while the load view still shows LOADING, so in practice
                            // on the first successful load.
                            if (commentListFragment.inputMode) {
                                commentListFragment.commentContent.inputType = InputType.CommentToArticle
                                commentListFragment.switchInputMode(true)
                                commentListFragment.showKeyboard()
                            }
                        } else {
                            viewBinding.loadView.loadState = LoadState.FAILED
                        }
                    }
                }
                return
            }

            // Reached when the bean or its data is null. A first load shows the failed view; a
            // load-more failure keeps the list and lets the footer retry.
            if (commentListFragment.binding?.loadView?.loadState == LoadState.LOADING) {
                commentListFragment.binding?.loadView?.loadState = LoadState.FAILED
            } else {
                commentListFragment.footer?.setLoadState(3)
                FileIoUtil.showNetExceptionMessage { _, message -> showToast(null, message) }
            }
        }

        @JvmStatic
        fun onReplyPublished(
            commentListFragment: CommentListFragment,
            commentAndReplyPublishDto: CommentAndReplyPublishDto?,
        ) {
            if (commentAndReplyPublishDto != null) {
                if (!TextUtils.isEmpty(commentAndReplyPublishDto.toast)) {
                    showToast(null, commentAndReplyPublishDto.toast)
                }
                val vm = commentListFragment.viewModel
                val tid = commentListFragment.tid
                // The exposure id is empty when the publish returned no detail.
                val id = if (commentAndReplyPublishDto.detailDto?.id != null) {
                    commentAndReplyPublishDto.detailDto!!.id
                } else {
                    ""
                }
                val sourceType = commentListFragment.sourceType
                val fromPos = commentListFragment.fromPos
                val fromTid = commentListFragment.fromTid
                // Reported before the detail check, so a failed publish is still reported, with an
                // empty id.
                vm.reportCommentExpose(tid, id, "comment_dialog", fromTid, fromPos, sourceType)

                if (commentAndReplyPublishDto.detailDto != null) {
                    var targetCommentId = ""
                    // The target is read from the composer, which still holds what the user
                    // replied to. It must be read before commentContent is replaced further down.
                    val type = commentListFragment.commentContentOrNull?.inputType
                    when (type) {
                        InputType.ReplyToComment -> {
                            // 回复的是评论，取此评论的id
                            targetCommentId = commentListFragment.commentContentOrNull?.forumCommentItemBean?.id ?: ""
                        }

                        InputType.ReplyToReply -> {
                            // 找到此子评论属于的评论
                            targetCommentId = commentListFragment.commentContentOrNull?.replyDto?.commentId ?: ""
                        }

                        else -> {}
                    }
                    // Finds the parent comment row. Reply rows are skipped because only
                    // CommentUiDto rows are compared.
                    var commentIndex = -1
                    for ((i, item) in commentListFragment.items.withIndex()) {
                        if (item is CommentUiDto) {
                            if (targetCommentId == item.commentDto.id) {
                                commentIndex = i
                                break
                            }
                        }
                    }

                    // The parent comment is not shown, so only the input is reset. resetPublishState
                    // runs here because the return skips the call at 290.
                    if (!isValidIndex(commentIndex, commentListFragment.items)) {
                        commentListFragment.resetPublishState()
                        // 所属评论不在列表中
                        commentListFragment.commentContent =
                            CommentContent(tid = commentListFragment.tid, inputType = commentListFragment.commentContent.inputType)
                        commentListFragment.switchInputMode(false)
                        return
                    }

                    // 更新评论的子评论数
                    val commentDto = (commentListFragment.items[commentIndex] as? CommentUiDto)?.commentDto
                    // The new reply count. For example, replyNum 3 becomes 4, is stored on the
                    // parent and is used for every reply row. The fallback of 1 applies only when
                    // the found row carries no comment.
                    val replyCount = if (commentDto != null) {
                        val count = commentDto.replyNum + 1
                        (commentListFragment.items[commentIndex] as? CommentUiDto)?.commentDto?.replyNum = count
                        commentListFragment.adapter.notifyItemChanged(commentIndex)
                        count
                    } else {
                        1
                    }

                    // 在评论位置的后一位添加
                    val replyStartPos = commentIndex + 1

                    // Only a reply to a reply keeps the quoted reply. Otherwise setRefReplyDtos
                    // receives a list holding a single null.
                    val ref = if (commentListFragment.commentContentOrNull?.inputType == InputType.ReplyToReply) {
                        commentListFragment.commentContentOrNull?.replyDto
                    } else {
                        null
                    }
                    // 构造一条子回复
                    val newReply = ForumCommentItemBean.TopReplyDtosBean().apply {
                        setTopicId(commentListFragment.tid)
                        setText(commentAndReplyPublishDto.detailDto!!.content)
                        setAvatar(commentAndReplyPublishDto.detailDto!!.avatar)
                        setUserName(commentAndReplyPublishDto.detailDto!!.nickName)
                        setId(commentAndReplyPublishDto.detailDto!!.id)
                        setCommentId(targetCommentId)
                        setOpenId(commentAndReplyPublishDto.detailDto!!.userId)
                        // The creation time is the device clock at the moment the result arrives.
                        setCreateTime(System.currentTimeMillis())
                        // A row published by the current user is marked deletable, so its long
                        // press offers the delete dialog.
                        setCanDel(true)
                        setRefReplyDtos(mutableListOf(ref))
                        setImageDtos(commentAndReplyPublishDto.detailDto!!.imageDtos)
                        // The author flag is set when the replier's userId equals the thread
                        // owner's openId.
                        setAuthorReply(commentAndReplyPublishDto.detailDto!!.userId == commentAndReplyPublishDto.detailDto!!.threadOpenId)
                        setDesignationName(commentAndReplyPublishDto.detailDto?.author?.designationName)
                        setDesignationTypeIcon(commentAndReplyPublishDto.detailDto?.author?.designationTypeIcon)
                        setIpLocation(commentAndReplyPublishDto.detailDto!!.ipLocation)
                        setAtUsers(commentAndReplyPublishDto.detailDto!!.atUsers)
                        setLevelName(commentAndReplyPublishDto.detailDto?.author?.memberLevelName ?: "")
                        setMedalIconUrl(commentAndReplyPublishDto.detailDto?.author?.medalIconUrl ?: "")
                        setMyMedalWallLinkUrl(commentAndReplyPublishDto.detailDto?.author?.myMedalWallLinkUrl ?: "")
                        setLevelIconUrl(commentAndReplyPublishDto.detailDto?.author?.memberLevelIconUrl ?: "")
                        setMemberLevelH5Url(commentAndReplyPublishDto.detailDto?.author?.memberLevelH5Url ?: "")
                        setMemberLevelDeepLinkUrl(commentAndReplyPublishDto.detailDto?.author?.memberLevelDeepLinkUrl ?: "")
                        setCanDtoBean(commentAndReplyPublishDto.detailDto!!.canDtoBean)
                        setMedalName(commentAndReplyPublishDto.detailDto?.author?.medalName ?: "")
                    }

                    // replyNum and listPos are left at their defaults here; refreshReplyPositions
                    // fills both.
                    val uiDto = CommentReplyEntity(
                        tid = commentListFragment.tid,
                        topReplyDtoBean = newReply,
                    )
                    // The insertion is reported here; refreshReplyPositions then updates the
                    // reply rows around it.
                    commentListFragment.items.add(replyStartPos, uiDto)
                    commentListFragment.adapter.notifyItemInserted(replyStartPos)

                    // Example: the parent is at 4 and shows replies at 5 and 6. The new row goes
                    // to 5, and the old ones shift to 6 and 7. The walk then labels 5 TOP, 6
                    // MIDDLE and 7 SINK, each with replyNum equal to the new count.
                    commentListFragment.refreshReplyPositions(replyStartPos, replyCount)

                    // commentCount counts replies as well as comments.
                    commentListFragment.setCommentCount(commentListFragment.commentCount + 1)
                    val replyEvent = LiveDataBus.getInstance().with("CommentListPublishReply")
                    // The posted object is the same instance that sits in items.
                    replyEvent.postValue(uiDto)
                    // The composer is cleared but keeps its input type, then input mode closes
                    // before the keyboard is shown again after a delay.
                    commentListFragment.commentContent =
                        CommentContent(tid = commentListFragment.tid, inputType = commentListFragment.commentContent.inputType)
                    commentListFragment.switchInputMode(false)
                    commentListFragment.showKeyboardDelayed()
                } else if (commentAndReplyPublishDto.code == 16001) {
                    commentListFragment.commentContent =
                        CommentContent(tid = commentListFragment.tid, inputType = commentListFragment.commentContent.inputType)
                    commentListFragment.switchInputMode(false)
                }
                commentListFragment.resetPublishState()
            } else {
                FileIoUtil.showNetExceptionMessage { _, message -> showToast(null, message) }
                commentListFragment.resetPublishState()
            }
        }

        @JvmStatic
        fun onCommentPublished(
            commentListFragment: CommentListFragment,
            commentAndReplyPublishDto: CommentAndReplyPublishDto?,
        ) {
            if (commentAndReplyPublishDto != null) {
                if (!TextUtils.isEmpty(commentAndReplyPublishDto.toast)) {
                    showToast(null, commentAndReplyPublishDto.toast)
                }
                val vm = commentListFragment.viewModel
                val tid = commentListFragment.tid
                val id = if (commentAndReplyPublishDto.detailDto?.id != null) {
                    commentAndReplyPublishDto.detailDto!!.id
                } else {
                    ""
                }
                val sourceType = commentListFragment.sourceType
                val fromPos = commentListFragment.fromPos
                val fromTid = commentListFragment.fromTid
                vm.reportCommentExpose(tid, id, "comment_dialog", fromTid, fromPos, sourceType)
                if (commentAndReplyPublishDto.detailDto != null) {
                    // The new comment has no reply rows. postFeedBackStatus falls back to -1 when
                    // the detail has no threadFeedbackStatus.
                    val uiDto = CommentUiDto(
                        tid = commentListFragment.tid,
                        commentDto = ForumCommentItemBean().apply {
                            setTopicId(commentListFragment.tid)
                            setText(commentAndReplyPublishDto.detailDto!!.content)
                            setAvatar(commentAndReplyPublishDto.detailDto!!.avatar)
                            setUserName(commentAndReplyPublishDto.detailDto!!.nickName)
                            setId(commentAndReplyPublishDto.detailDto!!.id)
                            setOpenId(commentAndReplyPublishDto.detailDto!!.userId)
                            setCreateTime(System.currentTimeMillis())
                            setCanDel(true)
                            setImageDtos(commentAndReplyPublishDto.detailDto!!.imageDtos)
                            setAuthorComment(commentAndReplyPublishDto.detailDto!!.userId == commentAndReplyPublishDto.detailDto!!.threadOpenId)
                            setDesignationName(commentAndReplyPublishDto.detailDto?.author?.designationName)
                            setDesignationTypeIcon(commentAndReplyPublishDto.detailDto?.author?.designationTypeIcon)
                            setIpLocation(commentAndReplyPublishDto.detailDto!!.ipLocation)
                            setAtUsers(commentAndReplyPublishDto.detailDto!!.atUsers)
                            setLevelName(commentAndReplyPublishDto.detailDto?.author?.memberLevelName ?: "")
                            setMedalIconUrl(commentAndReplyPublishDto.detailDto?.author?.medalIconUrl ?: "")
                            setMyMedalWallLinkUrl(commentAndReplyPublishDto.detailDto?.author?.myMedalWallLinkUrl ?: "")
                            setLevelIconUrl(commentAndReplyPublishDto.detailDto?.author?.memberLevelIconUrl ?: "")
                            setMemberLevelH5Url(commentAndReplyPublishDto.detailDto?.author?.memberLevelH5Url ?: "")
                            setMemberLevelDeepLinkUrl(commentAndReplyPublishDto.detailDto?.author?.memberLevelDeepLinkUrl ?: "")
                            setCanDtoBean(commentAndReplyPublishDto.detailDto!!.canDtoBean)
                            setMedalName(commentAndReplyPublishDto.detailDto?.author?.medalName ?: "")
                        },
                        postFeedBackStatus = commentAndReplyPublishDto.detailDto?.threadFeedbackStatus ?: -1,
                    )

                    // What deepCloneByGson returns is posted on CommentListPublishComment, not
                    // uiDto itself. When it returns null, nothing is posted.
                    val uiDth = deepCloneByGson(uiDto)
                    if (uiDth != null) {
                        LiveDataBus.getInstance().with("CommentListPublishComment").postValue(uiDth)
                    }

                    commentListFragment.items.add(0, uiDto)
                    commentListFragment.adapter.notifyItemInserted(0)
                    // Rebinds the rows after the new first row. With 10 rows after the insert, the
                    // range is positions 1 to 9.
                    commentListFragment.adapter.notifyItemRangeChanged(1, commentListFragment.items.size - 1)
                    // The scroll is delayed so it runs after the insert has been laid out.
                    commentListFragment.recyclerView?.let { scrollToPositionDelayed(it, 0) }
                    commentListFragment.setCommentCount(commentListFragment.commentCount + 1)
                    commentListFragment.commentContent =
                        CommentContent(tid = commentListFragment.tid, inputType = commentListFragment.commentContent.inputType)
                    commentListFragment.switchInputMode(false)
                    // Hides the empty group now that at least one row exists.
                    commentListFragment.updateEmptyState()
                } else if (commentAndReplyPublishDto.code == 16001) {
                    commentListFragment.commentContent =
                        CommentContent(tid = commentListFragment.tid, inputType = commentListFragment.commentContent.inputType)
                    commentListFragment.switchInputMode(false)
                }
                commentListFragment.resetPublishState()
                commentListFragment.showKeyboardDelayed()
            } else {
                FileIoUtil.showNetExceptionMessage { _, message -> showToast(null, message) }
                commentListFragment.resetPublishState()
            }
        }

        @JvmStatic
        fun onMiddleCommentsLoaded(
            commentListFragment: CommentListFragment,
            dto: ForumPostCommentMiddleBean?,
        ) {
            // pageNumber advances on every call, including a null result, because a
            // CommentMiddleDelegate click asks for the next page after this one.
            commentListFragment.pageNumber = commentListFragment.pageNumber + 1
            val changeSize = commentListFragment.items.size
            commentListFragment.items.clear()
            commentListFragment.adapter.notifyItemRangeRemoved(0, changeSize)
            if (dto == null) {
                // On a null result the list has already been cleared, so the failed view shows
                // over an empty list.
                commentListFragment.binding?.loadView?.loadState = LoadState.FAILED
                return
            }
            val firstPage = dto.data?.firstPage
            if (firstPage != null) {
                // Both appendCommentPage calls replace commentCount with their page's total. The
                // location page runs last, so its total is the one that remains.
                appendCommentPage(commentListFragment, firstPage, 0)

                commentListFragment.footer?.let { loadMoreFooter ->
                    val loadState = if (firstPage.isHasNext) {
                        3
                    } else {
                        commentListFragment.footer?.setFooterText(
                            ResourceUtils.getString2(R.string.space_forum_post_no_comments)
                        )
                        2
                    }
                    loadMoreFooter.setLoadState(loadState)
                }
            }
            val locationPage = dto.data?.locationPage
            if (locationPage != null) {
                // The placeholder marks the gap between the two pages. Tapping it loads the
                // comments after the last comment above it.
                if (dto.data!!.isShowMore) {
                    commentListFragment.items.add(CommentListMiddlePageBean())
                    commentListFragment.adapter.notifyItemInserted(commentListFragment.items.size - 1)
                }
                // The location page goes at the current end, after the first page and the
                // placeholder if there is one.
                val locationPos = commentListFragment.items.size
                appendCommentPage(commentListFragment, locationPage, locationPos)
            }
            // With an empty locationId, scrollToComment returns at once.
            commentListFragment.scrollToComment(commentListFragment.locationId)

            val viewBinding = commentListFragment.binding
            if (viewBinding != null && viewBinding.loadView.loadState == LoadState.LOADING) {
                // The load view changes to its final state 500 ms later rather than at once.
                viewBinding.root.postDelayed({
                    viewBinding.loadView.loadState = if (dto.data != null) LoadState.SUCCESS else LoadState.FAILED
                }, 500L)
            }
        }

        @JvmStatic
        internal fun onRemoveCommentEvent(f: CommentListFragment, actionDto: ActionDto) {
            f.removeComment(actionDto)
        }

        @JvmStatic
        internal fun onDeleteReplyResult(f: CommentListFragment, actionDto: ActionDto) {
            val dto = actionDto.forumBaseBean
            if (dto == null) {
                FileIoUtil.showNetExceptionMessage { _, message -> showToast(null, message) }
                return
            } else if (dto.code != 0 && !TextUtils.isEmpty(dto.toast)) {
                showToast(null, dto.toast)
                return
            }
            val index = f.findItemIndex(actionDto)
            if (!isValidIndex(index, f.items)) {
                return
            }
            // Read before removeReplyItem, which drops the row. An empty id makes removeReplyItem
            // fall back to the row lookup.
            val topCommentId = (f.items[index] as? CommentReplyEntity)?.topReplyDtoBean?.commentId ?: ""
            val replyEvent = LiveDataBus.getInstance().with("CommentListDelReply")
            actionDto.fromCommentId = topCommentId
            actionDto.fromTid = f.tid
            replyEvent.postValue(actionDto)
            if (f.removeReplyItem(actionDto)) {
                // The player is created on the first successful delete and reused after that.
                // onDestroyView stops it.
                if (f.loadingHelper == null) {
                    f.loadingHelper = DeleteRingtonePlayer(0)
                }
                f.loadingHelper?.playDeleteRingtone()
            }
        }

        @JvmStatic
        internal fun onCommentDeleteResult(f: CommentListFragment, actionDto: ActionDto) {
            val dto = actionDto.forumBaseBean
            if (dto == null) {
                FileIoUtil.showNetExceptionMessage { _, message -> showToast(null, message) }
                return
            } else if (dto.code != 0 && !TextUtils.isEmpty(dto.toast)) {
                showToast(null, dto.toast)
                return
            }
            val removeResult = f.removeComment(actionDto)
            if (actionDto.isCanDel && removeResult) {
                if (f.loadingHelper == null) {
                    f.loadingHelper = DeleteRingtonePlayer(0)
                }
                f.loadingHelper?.playDeleteRingtone()
            }
            val replyEvent = LiveDataBus.getInstance().with("CommentListDelComment")
            actionDto.fromCommentId = actionDto.id
            actionDto.fromTid = f.tid
            replyEvent.postValue(actionDto)
        }

        @JvmStatic
        internal fun onReplyDeleteEvent(f: CommentListFragment, actionDto: ActionDto) {
            val index = f.findItemIndex(actionDto)
            if (!isValidIndex(index, f.items)) {
                return
            }
            val topCommentId = (f.items[index] as? CommentReplyEntity)?.topReplyDtoBean?.commentId ?: ""
            val replyEvent = LiveDataBus.getInstance().with("CommentListDelReply")
            actionDto.fromCommentId = topCommentId
            actionDto.fromTid = f.tid
            replyEvent.postValue(actionDto)
            f.removeReplyItem(actionDto)
        }

        @JvmStatic
        internal fun onReplyRemoveEvent(f: CommentListFragment, actionDto: ActionDto) {
            f.removeReplyItem(actionDto)
        }

        @JvmStatic
        internal fun appendCommentPage(
            f: CommentListFragment,
            pageDto: ForumPostCommentPage,
            appendPos: Int,
            refreshCount: Boolean = true,
        ) {
            // The most reply rows shown per comment when it has two or more. Example:
            // outCommentNums 5 gives end 2, so 3 replies show as TOP then SINK. With end 1, only
            // the first shows, labelled TOP because that check comes first. With end 0, none show.
            val end = pageDto.outCommentNums.coerceAtMost(2)

            val newComments = ArrayList<Any>()
            if (refreshCount) {
                // 刷新评论数
                f.setCommentCount(pageDto.total)
            }

            // 将新数据转换为界面数据
            val commentList = pageDto.list
            if (commentList != null) {
                for (commentDto in commentList) {
                    newComments.add(
                        CommentUiDto(
                            tid = f.tid,
                            commentDto = commentDto,
                        )
                    )
                    // 根据评论创建子评论
                    val replies = commentDto.topReplyDtos
                    if (replies != null) {
                        // A single reply is always shown, labelled ONLY, whatever end is.
                        if (replies.size == 1) {
                            newComments.add(
                                CommentReplyEntity(
                                    tid = f.tid,
                                    topReplyDtoBean = replies[0],
                                    replyNum = commentDto.replyNum,
                                    listPos = ListPos.ONLY,
                                )
                            )
                        } else {
                            for ((replyPos, reply) in replies.withIndex()) {
                                // Stops at end. The rest stay hidden until the detail sheet is
                                // opened.
                                if (replyPos >= end) break
                                newComments.add(
                                    CommentReplyEntity(
                                        tid = f.tid,
                                        topReplyDtoBean = reply,
                                        replyNum = commentDto.replyNum,
                                        listPos = if (replyPos == 0) {
                                            ListPos.TOP
                                        } else if (replyPos == end - 1) {
                                            ListPos.SINK
                                        } else {
                                            ListPos.MIDDLE
                                        },
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // Rows are added only when appendPos is a valid insert point; otherwise the page is
            // dropped, though the count has already been set. The adapter is told that every row
            // from appendPos to the end changed.
            if (isValidInsertIndex(f.items, appendPos)) {
                f.items.addAll(appendPos, newComments)
                f.adapter.notifyItemRangeChanged(appendPos, f.items.size - appendPos)
            }

            // The footer leaves its loading state after each page.
            f.footer?.showLoadedState()
        }
    }

    /**
     * Set in onCreate. initRecyclerView, onPause and onResume read it, and a lateinit read before
     * that throws.
     */
    private lateinit var commentExposure: CommentExposure
    /**
     * Created on the first delete that plays the sound, and stopped in onDestroyView.
     */
    private var loadingHelper: DeleteRingtonePlayer? = null

    /**
     * The raw total. It can drop below zero after removals; only the subtitle clamps it.
     */
    private var commentCount: Int = 0

    /** The "adopt this answer" dialog while it shows; an accepted answer closes it. */
    private var adoptDialog: u_2? = null

    /**
     * Clears the field so a later adopt starts from no dialog.
     */
    private fun dismissAdoptDialog() {
        adoptDialog?.dismiss()
        adoptDialog = null
    }

    /**
     * Callbacks from the comment row delegates. Each override below does the action stated on it,
     * whatever its name says.
     */
    private val commentClickListener = object : CommentViewDelegate.CommentActions {
        // The row's reply area; the sheet already lists the replies under the comment.
        override fun onCommentUserClick(comment: ForumCommentItemBean, text: String) {
        }

        // Every call is reported with actionType as its click position. Types 2 and 3 stop there.
        // Any other type points the composer at this comment, clears any reply target and opens
        // input. onCommentItemClick uses type 1.
        override fun onCommentActionClick(commentDto: CommentUiDto, actionType: Int) {
            val comment = commentDto.commentDto
            viewModel.reportCommentClick(
                commentDto,
                "comment_dialog",
                clickPos = actionType,
                sourceType = sourceType,
            )
            if (actionType != 2 && actionType != 3) {
                commentContent.forumCommentItemBean = comment
                commentContent.replyDto = null
                commentContent.inputType = InputType.ReplyToComment
                switchInputMode(true)
            }
        }

        // The row's adopt button.
        override fun notifyItemChanged2(firstCommentPos: Int, clickPos: Int) {
            FancyLogUtil.i(
                TAG,
                "onAbsCommentListViewDelegateTopAdoptItem firstCommentPos:$firstCommentPos clickPos:$clickPos"
            )
            // Only clickPos is used to find the row; firstCommentPos is only logged.
            if (!isValidIndex(clickPos, items)) {
                FancyLogUtil.e(TAG, "onAbsCommentListViewDelegateTopAdoptItem error pos")
                return
            }
            val commentDto = items[clickPos] as? CommentUiDto ?: run {
                FancyLogUtil.e(TAG, "onAbsCommentListViewDelegateTopAdoptItem error dto")
                return
            }
            // Reported with click position 4 before the dialog opens, so a cancelled adopt is
            // still reported.
            viewModel.reportCommentClick(
                commentDto,
                "comment_dialog",
                clickPos = 4,
                sourceType = sourceType,
            )
            // The dialog callback runs in lifecycleScope: it sends a trace event, then calls
            // forumAcceptFeedback with the tid and the comment id as a Long. On success the
            // comment is marked accepted, the dialog closes and the activity refreshes the
            // question. AdoptSuccessUpdateQuestionStatus is posted as well.
            activity?.let { ac ->
                adoptDialog = ForumViewUtils.showAdoptDialog(ac) {
                    lifecycleScope.launch {
                        VivoDataReportUtils.reportTraceImmediateEvent(
                            1,
                            "009|033|01|077",
                            hashMapOf("comment_id" to commentDto.commentDto.id, "tid" to commentDto.tid)
                        )
                        val response = ForumKotlinApiService.ServiceFactory.createBbsService().forumAcceptFeedback(
                            ForumViewUtils.AcceptFeedbackRequestBean(commentDto.tid, commentDto.commentDto.id.toLong())
                        )
                        if (response.isSuccess()) {
                            commentDto.commentDto.setAcceptStatus(1)
                            dismissAdoptDialog()
                            // onCommentTopChanged flips the pinned flag and, when the comment was
                            // not pinned, moves it and its replies to the top.
                            onCommentTopChanged(commentDto.commentDto, null)
                            (activity as? ForumPostDetailListActivity)?.refreshQuestionStatus()
                            LiveDataBus.getInstance().with("AdoptSuccessUpdateQuestionStatus").postValue(true)
                        }
                        // Error handling is checked apart from success: the server's toast is
                        // shown if there is one, and the message and code are logged.
                        response.error?.takeIf { response.hasError() }?.let { error ->
                            error.toast?.let { showToast(ac, it) }
                            FancyLogUtil.e(TAG, "forumAcceptFeedback error:" + error.message + " code:" + error.code)
                        }
                    }
                }
            }
        }

        // A long press on the row.
        override fun isCommentFolded(commentDto: CommentUiDto): Boolean {
            // The dialog is offered when the user may delete or audit the comment. The method
            // returns true in both cases.
            val comment = commentDto.commentDto
            val isCanDel = comment.isCanDel || comment.isCanAudit
            if (isCanDel) {
                showDeleteCommentDialog(this@CommentListFragment, null, comment)
            }
            return true
        }

        // The row's like button.
        override fun deleteComment(commentDto: CommentUiDto) {
            // Taps within 600 ms of the last one are ignored, so a double tap sends one like.
            if (FastClickUtils.isFastClickWithin(600L)) {
                return
            }
            val dto = commentDto.commentDto
            // The like goes through requestRealNameVerify with the current isMyLike. The click is
            // reported right after, whatever the verify does.
            requestRealNameVerify(
                ForumActionHolder(
                    ActionWithLoginType.LikeComment,
                    ActionWithLoginContent(
                        tid = commentDto.tid,
                        commentId = dto.id,
                        likeType = dto.isMyLike,
                        avatarUrl = dto.avatar ?: "",
                        userType = dto.designationTypeIcon ?: 0,
                    )
                ),
            )
            viewModel.reportLikeClick(
                commentDto.tid,
                "comment_dialog",
                dto.id,
                fromTid,
                fromPos,
            )
        }
    }

    private val replyClickListener = object : CommentReplyViewDelegate.CommentReplyListener {
        // The reply row's like button. It has the same 600 ms guard as the comment like, sends a
        // LikeReply action and reports the click.
        override fun onAuthorReplyClick(reply: ForumCommentItemBean.TopReplyDtosBean) {
            if (FastClickUtils.isFastClickWithin(600L)) {
                return
            }
            requestRealNameVerify(
                ForumActionHolder(
                    ActionWithLoginType.LikeReply,
                    ActionWithLoginContent(
                        tid = tid,
                        replyId = reply.id,
                        likeType = reply.isMyLike,
                        avatarUrl = reply.avatar ?: "",
                        userType = reply.designationTypeIcon ?: 0,
                    )
                ),
            )
            viewModel.reportLikeClick(
                tid,
                "comment_dialog",
                reply.id,
                fromTid,
                fromPos,
            )
        }

        // Left empty; a comment delete is handled through the long press and the delete dialog.
        override fun onCommentDelete(commenId: String) {
        }

        override fun onReplyActionClick(reply: ForumCommentItemBean.TopReplyDtosBean, actionType: Int) {
            // Types 2 and 3 only report. Any other type sets the composer to reply to this reply
            // and leaves forumCommentItemBean unchanged. onReplyPublished then reads the parent id
            // from replyDto.
            viewModel.reportReplyClick(
                tid,
                reply,
                "comment_dialog",
                clickPos = actionType,
                sourceType = sourceType,
            )
            if (actionType != 2 && actionType != 3) {
                commentContent.replyDto = reply
                commentContent.inputType = InputType.ReplyToReply
                switchInputMode(true)
            }
        }

        // Left empty; nothing happens when a reply row is first bound.
        override fun onFirstBind(reply: CommentReplyEntity) {
        }

        override fun onReplyLongPress(reply: ForumCommentItemBean.TopReplyDtosBean) {
            // The same permission check as the comment long press, with the reply passed as the
            // dialog's target.
            val isCanDel = reply.isCanDel || reply.isCanAudit
            if (isCanDel) {
                showDeleteCommentDialog(this@CommentListFragment, reply, null)
            }
        }

        // The reply row's adopt button.
        override fun onReplyPositionChanged(firstCommentPos: Int, clickReplyPos: Int) {
            // Adopts a reply. The request carries the parent comment id and the reply id as Longs.
            // On success, the parent comment is looked up again because positions may have
            // changed, and it is pinned through onCommentTopChanged only if it is still shown.
            FancyLogUtil.i(TAG, "onAbsCommentReplyListViewDelegateTopAdoptItem $firstCommentPos $clickReplyPos")
            if (!isValidIndex(clickReplyPos, items)) {
                FancyLogUtil.e(TAG, "onAbsCommentReplyListViewDelegateTopAdoptItem error clickReplyPos")
                return
            }
            val commentDto = items[clickReplyPos] as? CommentReplyEntity ?: run {
                FancyLogUtil.e(TAG, "onAbsCommentReplyListViewDelegateTopAdoptItem error commentDto")
                return
            }
            viewModel.reportReplyClick(
                tid,
                commentDto.topReplyDtoBean,
                "comment_dialog",
                clickPos = 4,
                sourceType = sourceType,
            )
            activity?.let { ac ->
                adoptDialog = ForumViewUtils.showAdoptDialog(ac) {
                    lifecycleScope.launch {
                        VivoDataReportUtils.reportTraceImmediateEvent(
                            1,
                            "009|033|01|077",
                            hashMapOf("comment_id" to commentDto.topReplyDtoBean.id, "tid" to commentDto.tid)
                        )
                        val response = ForumKotlinApiService.ServiceFactory.createBbsService().forumAcceptFeedback(
                            ForumViewUtils.AcceptFeedbackRequestBean(
                                commentDto.tid,
                                commentDto.topReplyDtoBean.commentId.toLong(),
                                commentDto.topReplyDtoBean.id.toLong(),
                            )
                        )
                        if (response.isSuccess()) {
                            commentDto.topReplyDtoBean.setAcceptStatus(1)
                            dismissAdoptDialog()
                            // Returns -1 when the parent is gone; getOrNull then yields null and
                            // pinning is skipped.
                            val mainCommentPos = items.indexOfFirst {
                                it is CommentUiDto && it.commentDto.id == commentDto.topReplyDtoBean.commentId
                            }
                            FancyLogUtil.i(TAG, "mainCommentPos:$mainCommentPos")
                            (items.getOrNull(mainCommentPos) as? CommentUiDto)?.let {
                                onCommentTopChanged(it.commentDto, null)
                            }
                            (activity as? ForumPostDetailListActivity)?.refreshQuestionStatus()
                            LiveDataBus.getInstance().with("AdoptSuccessUpdateQuestionStatus").postValue(true)
                        }
                        response.error?.takeIf { response.hasError() }?.let { error ->
                            error.toast?.let { showToast(ac, it) }
                            FancyLogUtil.e(TAG, "forumAcceptFeedback error:" + error.message + " code:" + error.code)
                        }
                    }
                }
            }
        }

        // Opens the comment detail sheet for commentId. Pinning is allowed there when either this
        // fragment's flag or the view model allows it. The 600 ms guard stops a second sheet from
        // opening.
        override fun onReplyExpand(commentId: String, commentDto: CommentReplyEntity) {
            if (FastClickUtils.isFastClickWithin(600L)) {
                return
            }
            CommentDetailFragment.Factory.create(
                tid,
                commentId,
                sourceType = sourceType,
                fromPosition = fromPos,
                fromTid = fromTid,
                fromCommentListFragment = true,
                canTopComment = canTopComment || viewModel.canTopComment(),
                postType = arguments?.getInt("postType", PostThreadType.SHARE_MOMENT.typeValue)
                    ?: PostThreadType.SHARE_MOMENT.typeValue,
            ).show(requireActivity().supportFragmentManager, "")
        }
    }

    override fun onSortOrderChanged(order: String) {
        // Choosing the sort already in use sends no request.
        if (sortType == order) {
            return
        }
        sortType = order
        // pageNumber always holds the next page to ask for. Here page 1 is requested and
        // the counter moves to 2.
        pageNumber = 1
        binding?.loadView?.loadState = LoadState.LOADING
        val page = pageNumber
        pageNumber = page + 1
        // The result reaches onCommentsLoaded, whose page-1 branch clears the old rows.
        viewModel.getNextCommentsPage(page, tid, order)
        super.onSortOrderChanged(order)
    }

    /**
     * Wraps the comment in a fresh row object and opens the composer for a reply to it, through
     * action type 1.
     */
    override fun onCommentItemClick(comment: ForumCommentItemBean) {
        val commentDto = CommentUiDto(tid = tid, commentDto = comment)
        commentClickListener.onCommentActionClick(commentDto, 1)
    }

    override fun loadData() {
        // The observers use the fragment as owner. The page results go through onCommentsLoaded.
        viewModel.commentPage.observe(this) { onCommentsLoaded(this, it) }
        viewModel.commentPublish.observe(this) { onCommentPublished(this, it) }
        viewModel.replyPublish.observe(this) { onReplyPublished(this, it) }
        // Delete results: comments on followEvent, replies on blockEvent; comments and replies
        // hidden after review come back on fansEvent and likeEvent.
        viewModel.followEvent.observe(this) { it?.let { dto -> onCommentDeleteResult(this, dto) } }
        viewModel.commentMiddle.observe(this) { onMiddleCommentsLoaded(this, it) }
        viewModel.blockEvent.observe(this) { it?.let { dto -> onDeleteReplyResult(this, dto) } }
        viewModel.fansEvent.observe(this) { it?.let { dto -> onCommentDeleted(this, dto) } }
        viewModel.likeEvent.observe(this) { it?.let { dto -> onReplyDeleteEvent(this, dto) } }
        // Comment like results come back on dislikeEvent and reply like results on favoriteEvent.
        viewModel.dislikeEvent.observe(this) { it?.let { dto -> onCommentLikeChanged(dto, false) } }
        viewModel.favoriteEvent.observe(this) { it?.let { dto -> onReplyLikeChanged(dto, false) } }
        // The middle banner's page is merged in place of the banner.
        viewModel.locationComments.observe(this) { CommentPageCallback(this, 0).invoke(it) }
        // Channels from the reply detail screen. Removals that arrive this way are not posted
        // back.
        LiveDataBus.getInstance().getChannel("ReplyListDelComment").observe(this) {
            onRemoveCommentEvent(this, it as ActionDto)
        }
        LiveDataBus.getInstance().getChannel("ReplyListDelReply").observe(this) {
            onReplyRemoveEvent(this, it as ActionDto)
        }
        LiveDataBus.getInstance().getChannel("ReplyListLikeComment").observe(this) {
            onCommentLikeChanged(it as ActionDto, true)
        }
        LiveDataBus.getInstance().getChannel("ReplyListLikeReply").observe(this) {
            onReplyLikeChanged(it as ActionDto, true)
        }
        LiveDataBus.getInstance().getChannel("ReplyListPublishReply").observe(this) {
            onReplyAdded(this, it as CommentReplyEntity)
        }
        // An adopt made in the detail screen closes this dialog.
        LiveDataBus.getInstance().getChannel("DismissCommentListFragmentByAdoptFromDetail").observe(this) {
            dismissAllowingStateLoss()
        }
        binding?.loadView?.loadState = LoadState.LOADING
        // An empty locationId asks for the next plain page. Otherwise it asks for the page that
        // holds that comment.
        if (locationId.isEmpty()) {
            val page = pageNumber
            pageNumber = page + 1
            viewModel.getNextCommentsPage(page, tid, sortType)
        } else {
            viewModel.getLocationCommentPage(tid, locationId)
        }
    }

    /**
     * With isRealName true (the bus from the detail screen), isLike is copied; with false (this
     * screen's own request result), its inverse is stored. For example, isLike true with false
     * gives isMyLike false. Rows of the wrong type or missing rows are ignored.
     */
    override fun onCommentLikeChanged(actionDto: ActionDto, isRealName: Boolean) {
        val commentPos = findItemIndex(actionDto)
        if (!isValidIndex(commentPos, items) || actionDto.type != ActionType.COMMENT) {
            return
        }

        (items[commentPos] as? CommentUiDto)?.let {
            it.commentDto.isMyLike = if (isRealName) actionDto.isLike else !actionDto.isLike
            it.isCancelLike = true
            adapter.notifyItemChanged(commentPos)
        }
    }

    /**
     * Builds the footer only when the RecyclerView exists, then wires the sort buttons and the
     * input bar, which opens a comment on the post. Retry requests the next page in the current
     * sort and does not go back to page 1.
     */
    override fun initViews() {
        // Reaching the end of the list (or tapping the footer) asks for the next page of comments.
        binding?.rv?.let { footer = ForumLoadMoreFooter(requireContext(), it) { loadMoreComments() } }
        binding?.run {
            val string: String = ResourceUtils.getString2(R.string.space_forum_all_comment)

            title.text = string
            backIv.visibility = View.GONE
            sortHot.setOnClickListener {
                onSortOrderChanged(ARG_VALUE_SORT_ORDER_HOT)
            }
            sortNew.setOnClickListener {
                onSortOrderChanged(ARG_VALUE_SORT_ORDER_NEW)
            }
            inputBarBg.setOnClickListener {
                commentContent.inputType = InputType.CommentToArticle
                switchInputMode(true)
            }
            loadView.setRetryListener {
                loadView.loadState = LoadState.LOADING
                val page = pageNumber
                pageNumber = page + 1
                viewModel.getNextCommentsPage(page, tid, sortType)
            }
        }
    }

    /**
     * Unlike onSortOrderChanged, this runs even when the sort has not changed.
     */
    override fun refreshData() {
        // The list starts again from page 1 in the current order.
        pageNumber = 1
        binding?.loadView?.loadState = LoadState.LOADING
        val page = pageNumber
        pageNumber = page + 1
        viewModel.getNextCommentsPage(page, tid, sortType)
    }

    /**
     * Applies the same isRealName rule as onCommentLikeChanged to a reply row. isPlayAnimation is
     * set on every update so the row animates when rebound.
     */
    override fun onReplyLikeChanged(actionDto: ActionDto, isRealName: Boolean) {
        val commentPos = findItemIndex(actionDto)
        if (!isValidIndex(commentPos, items) || actionDto.type != ActionType.REPLY) {
            return
        }

        (items[commentPos] as? CommentReplyEntity)?.let {
            it.isPlayAnimation = true
            it.topReplyDtoBean.isMyLike = if (isRealName) actionDto.isLike else !actionDto.isLike
            adapter.notifyItemChanged(commentPos)
        }
    }

    /**
     * The id of the last comment row is sent as a cursor with the page number. It is empty when
     * the list has no comment rows, and reply and placeholder rows are skipped.
     */
    fun loadMoreComments() {
        // 取列表中最后一条评论的id
        val lastCommentId = (items.lastOrNull { it is CommentUiDto } as? CommentUiDto)?.commentDto?.id ?: ""
        val page = pageNumber
        pageNumber = page + 1
        viewModel.getNextCommentsPage(page, tid, sortType, lastCommentId)
    }

    /**
     * Each row type picks a delegate by image count: 0, 1, 2, or 3 or more. The middle placeholder
     * delegate asks for the page between the first and the located pages.
     */
    override fun initRecyclerView() {
        adapter.register(CommentUiDto::class).to(
            BaseBannerDelegate(commentClickListener),
            PostDetailSkeletonDelegate(commentClickListener),
            WideBannerDelegate(commentClickListener),
            HorizontalBannerDelegate(commentClickListener),
        ).withKotlinClassLinker { _, item ->
            when (item.commentDto.imageDtos?.size ?: 0) {
                // Example: a comment with 2 images binds through WideBannerDelegate; a null image
                // list counts as 0.
                0 -> BaseBannerDelegate::class
                1 -> PostDetailSkeletonDelegate::class
                2 -> WideBannerDelegate::class
                else -> HorizontalBannerDelegate::class
            }
        }

        adapter.register(CommentReplyEntity::class).to(
            HiddenItemDelegate(replyClickListener, false),
            LandscapeCoverDelegate(replyClickListener, false),
            PortraitCoverDelegate(replyClickListener, false),
            SquareGridDelegate(replyClickListener, false),
        ).withKotlinClassLinker { _, item ->
            when (item.topReplyDtoBean.imageDtos?.size ?: 0) {
                // Reply rows follow the same image-count mapping as comments.
                0 -> HiddenItemDelegate::class
                1 -> LandscapeCoverDelegate::class
                2 -> PortraitCoverDelegate::class
                else -> SquareGridDelegate::class
            }
        }

        // The Java delegate is a raw ViewDelegate; it binds CommentListMiddlePageBean rows.
        @Suppress("UNCHECKED_CAST")
        adapter.register(CommentListMiddlePageBean::class.java, CommentMiddleDelegate(object :
            CommentMiddleDelegate.OnMiddleClickListener {
            override fun onAction() {
                // 取中间加载项之前最后一条评论的id
                val itemsBeforeMiddle = items.takeWhile { it !is CommentListMiddlePageBean }
                val lastCommentId =
                    (itemsBeforeMiddle.lastOrNull { it is CommentUiDto } as? CommentUiDto)?.commentDto?.id ?: ""
                val page = pageNumber
                pageNumber = page + 1
                viewModel.getCommentLocationMiddlePage(page, tid, sortType, lastCommentId)
            }
        }) as ItemViewDelegate<CommentListMiddlePageBean, *>)
        // 评论曝光
        recyclerView?.addOnScrollListener(commentExposure)
    }

    /**
     * Opens the composer for a reply to this reply, through action type 1.
     */
    override fun onReplyItemClick(reply: ForumCommentItemBean.TopReplyDtosBean) {
        replyClickListener.onReplyActionClick(reply, 1)
    }

    /**
     * Flips the hot flag and moves the comment with its reply rows to where the first comment row
     * was. newPos is taken before removal. Example: the first comment is at 0 and the target at 5
     * with 2 replies, so rows 5 to 7 move to 0 to 2. The move happens whether the comment becomes
     * hot or stops being hot.
     */
    override fun onHotChanged(comment: ForumCommentItemBean?) {
        if (comment == null) return

        val isHotNew = !comment.isHotCommentDto
        // 查找评论的位置
        val commentIndex = findCommentIndex(comment)
        val newPos = items.indexOfFirst { it is CommentUiDto }

        if (!isValidIndex(commentIndex, items)) {
            return
        }

        (items[commentIndex] as? CommentUiDto)?.commentDto?.isHotCommentDto = isHotNew

        // 将评论带子评论移动到首条评论的位置
        val newHotComments = ArrayList<Any>()
        // The first pass always takes the comment; later passes take rows only while the next row
        // is a reply.
        do {
            newHotComments.add(items[commentIndex])
            items.removeAt(commentIndex)
        } while (isValidIndex(commentIndex, items) && items[commentIndex] is CommentReplyEntity)
        adapter.notifyItemRangeRemoved(commentIndex, newHotComments.size)
        items.addAll(newPos, newHotComments)
        adapter.notifyItemRangeInserted(newPos, newHotComments.size)
        // Rebinds from newPos onward, using the full item count as the range size.
        adapter.notifyItemRangeChanged(newPos, adapter.itemCount)

        scrollToComment(comment.id)
    }

    /**
     * On a foldable in multi-app landscape, all rows are rebound 200 ms after the change. Any
     * exception from these checks is logged and ignored.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            if (SystemInfoUtils.isFoldableDevice() && SystemInfoUtils.isInMultiLandscapeApps()) {
                binding?.root?.postDelayed({
                    adapter.notifyDataSetChanged()
                }, 200L)
            }
        } catch (e: Exception) {
            LogUtils.e("onConfigurationChanged e ", e.message, TAG)
        }
    }

    /**
     * The exposure tracker is built once, with the page name and origin fields. onResume attaches
     * it to the RecyclerView and onPause pauses it.
     */
    override fun onCreate(data: Bundle?) {
        super.onCreate(data)
        commentExposure = CommentExposure(
            "comment_dialog",
            sourceType,
            fromPos,
            fromTid,
        )
    }

    /**
     * Stops a delete sound that may still be playing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadingHelper?.stopDeleteRingtone()
    }

    override fun onPause() {
        super.onPause()
        commentExposure.onPause()
    }

    override fun onResume() {
        super.onResume()
        recyclerView?.let { commentExposure.onResume(it) }
    }

    /**
     * The new state is the opposite of the passed comment's isIsTop, and it is written to the row
     * found by findCommentIndex. A toast names the new state. Unpinning only changes the flag;
     * pinning moves the comment and its replies to index 0. Example: a comment at 6 with one reply
     * moves rows 6 and 7 to 0 and 1.
     */
    override fun onCommentTopChanged(comment: ForumCommentItemBean?, topReply: ForumCommentItemBean.TopReplyDtosBean?) {
        if (comment == null) return
        val isTop = comment.isIsTop
        val commentNewTop = !isTop
        val commentPostion = findCommentIndex(comment)
        if (!isValidIndex(commentPostion, items)) {
            return
        }
        (items[commentPostion] as? CommentUiDto)?.commentDto?.setTop(commentNewTop)

        showToast(
            null,
            ResourceUtils.getString2(
                if (commentNewTop) R.string.space_forum_comment_operation_top_event_hint
                else R.string.space_forum_comment_operation_cancel_top_event_hint
            )
        )
        if (isTop) {
            return
        }

        val newTopList = ArrayList<Any>()
        // Collects the comment and the reply rows right after it. The loop ends at the list's end
        // or at the next non-reply row.
        do {
            newTopList.add(items[commentPostion])
            items.removeAt(commentPostion)
        } while (isValidIndex(commentPostion, items) && items[commentPostion] is CommentReplyEntity)

        adapter.notifyItemRangeRemoved(commentPostion, newTopList.size)
        items.addAll(0, newTopList)
        adapter.notifyItemRangeInserted(0, newTopList.size)
        adapter.notifyItemRangeChanged(0, adapter.itemCount)

        scrollToComment(comment.id)
    }

    @ReflectionMethod
    override fun verifyRealName(actionWithLoginDto: ForumActionHolder) {
        super.verifyRealName(actionWithLoginDto)
    }

    /**
     * An empty list shows the empty group and sets the load view to EMPTY. Any row hides the
     * group.
     */
    private fun updateEmptyState() {
        binding?.run {
            emptyGrp.visibility = if (items.isNotEmpty()) {
                View.GONE
            } else {
                binding?.loadView?.showEmptyById(R.string.space_forum_post_no_comment)
                binding?.loadView?.loadState = LoadState.EMPTY
                View.VISIBLE
            }
        }
    }

    /**
     * Walks the reply rows from replyStartPos, marking the first TOP and the rest MIDDLE, and
     * gives each the same replyNum. It stops at the first non-reply row or at the end. Then a run
     * of one becomes ONLY, or the last row becomes SINK. Example: replies at 5, 6 and 7 and a
     * comment at 8 end with i 3 and SINK at 7. An invalid start does nothing.
     */
    private fun refreshReplyPositions(replyStartPos: Int, replyCount: Int) {
        if (!isValidIndex(replyStartPos, items)) {
            return
        }

        var i = 0
        while (true) {
            if (i == 0) {
                (items[replyStartPos + i] as? CommentReplyEntity)?.let {
                    it.listPos = ListPos.TOP
                    it.replyNum = replyCount
                }
            } else {
                (items[replyStartPos + i] as? CommentReplyEntity)?.let {
                    it.listPos = ListPos.MIDDLE
                    it.replyNum = replyCount
                }
            }
            i++

            if (!isValidIndex(replyStartPos + i, items) || items[replyStartPos + i] !is CommentReplyEntity) {
                break
            }
        }

        // 如果只有一条回复
        if (i == 1) {
            (items[replyStartPos] as? CommentReplyEntity)?.listPos = ListPos.ONLY
            adapter.notifyItemChanged(replyStartPos)
        } else {
            (items[replyStartPos + i - 1] as? CommentReplyEntity)?.listPos = ListPos.SINK
            adapter.notifyItemChanged(replyStartPos + i - 1)
        }
        // Rebinds from the start of the run to the end of the list.
        adapter.notifyItemRangeChanged(replyStartPos, items.size - replyStartPos)
    }

    /**
     * Removes the row matched by findItemIndex and the reply rows right after it. The count drops
     * by the number of rows removed. Example: a comment with two shown replies removes 3 rows, and
     * commentCount falls by 3. Returns false and changes nothing when the row is missing.
     */
    private fun removeComment(actionDto: ActionDto): Boolean {
        val commentPos = findItemIndex(actionDto)
        if (!isValidIndex(commentPos, items)) {
            return false
        }

        var removedCount = 0
        do {
            removedCount++
            items.removeAt(commentPos)
        } while (isValidIndex(commentPos, items) && items[commentPos] is CommentReplyEntity)
        adapter.notifyItemRangeRemoved(commentPos, removedCount)
        // When a comment moves up into position 0, it is rebound as well.
        if (commentPos == 0 && isValidIndex(0, items) && items[commentPos] is CommentUiDto) {
            adapter.notifyItemChanged(commentPos)
        }
        adapter.notifyItemRangeChanged(commentPos, items.size - commentPos)
        setCommentCount(commentCount - removedCount)

        updateEmptyState()
        return true
    }

    /**
     * The parent comment id comes from actionDto.fromCommentId, or from the reply row itself when that
     * is empty. Returns false when the parent comment or the reply row is not in the list.
     */
    private fun removeReplyItem(actionDto: ActionDto): Boolean {
        // pos is found before any removal. The reply row comes after its parent, so commentPos
        // stays valid after the reply is removed.
        val pos = findItemIndex(actionDto)
        val replyCommentId = actionDto.fromCommentId.ifEmpty {
            if (isValidIndex(pos, items)) {
                // 所属的大评论id
                (items[pos] as? CommentReplyEntity)?.topReplyDtoBean?.commentId ?: ""
            } else {
                ""
            }
        }

        var commentPos = -1
        for ((i, item) in items.withIndex()) {
            if (item is CommentUiDto && item.commentDto.id == replyCommentId) {
                commentPos = i
                break
            }
        }
        // The count drops by one before the checks, so it falls even when the method returns
        // false.
        setCommentCount(commentCount - 1)

        if (!isValidIndex(commentPos, items)) {
            return false
        }

        val commentDto = (items[commentPos] as? CommentUiDto)?.commentDto
        // Example: replyNum 3 becomes 2 on the parent, and the remaining rows from commentPos + 1
        // are relabelled with 2.
        val replyCounts = if (commentDto != null) {
            val replyNum = commentDto.replyNum
            (items[commentPos] as? CommentUiDto)?.commentDto?.replyNum = replyNum - 1
            adapter.notifyItemChanged(commentPos)
            replyNum - 1
        } else {
            1
        }

        if (!isValidIndex(pos, items)) {
            return false
        }

        items.removeAt(pos)
        adapter.notifyItemRemoved(pos)
        refreshReplyPositions(commentPos + 1, replyCounts)
        return true
    }

    /**
     * Marks the comment with isLocation, rebinds it and scrolls there. An empty id or a missing
     * comment does nothing.
     */
    private fun scrollToComment(commentId: String) {
        if (commentId.isEmpty()) {
            return
        }
        var commentIndex = -1
        val items = this.items
        for ((i, item) in items.withIndex()) {
            if (item is CommentUiDto) {
                if (item.commentDto.id == commentId) {
                    commentIndex = i
                    break
                }
            }
        }

        if (isValidIndex(commentIndex, items)) {
            (items[commentIndex] as? CommentUiDto)?.isLocation = true
            adapter.notifyItemChanged(commentIndex)
            recyclerView?.scrollToPosition(commentIndex)
            // 延迟取消高亮
            recyclerView?.postDelayed({
                // Looks up the position again after 1150 ms because rows may have moved meanwhile.
                // A comment removed in that time is skipped.
                val index = items.indexOfFirst { it is CommentUiDto && it.commentDto.id == commentId }
                if (isValidIndex(index, items)) {
                    (items[index] as? CommentUiDto)?.isLocation = false
                    adapter.notifyItemChanged(index)
                }
            }, 1150L)
        }
    }

    /**
     * Gives module code the live rows list itself.
     */
    internal val dataList: ArrayList<Any> get() = items

    /**
     * Gives module code the adapter that backs the list.
     */
    internal val commentAdapter: MultiTypeAdapter get() = adapter

    /**
     * Stores the raw value. Only the displayed quantity is clamped at zero, so for example -1
     * shows as 0 comments.
     */
    private fun setCommentCount(commentCount: Int) {
        this.commentCount = commentCount
        // 显示的评论数不为负
        binding?.subTitle?.text =
            ResourceUtils.getQuantityString2(R.plurals.space_forum_comments_num, commentCount.coerceAtLeast(0))
    }
}
