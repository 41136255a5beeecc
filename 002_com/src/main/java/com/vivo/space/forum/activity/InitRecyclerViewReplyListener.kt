/*
 * Handles taps, long presses, expansion and deletion events from the reply rows of the post detail
 * list, acting on the hosting activity's shared items list, adapter and view models. Handlers
 * change activity.items and then notify activity.adapter for the affected positions, so the list
 * and the adapter must stay in step. Several clicks are throttled through FastClickUtils before
 * any work is done.
 */
package com.vivo.space.forum.activity

import androidx.lifecycle.lifecycleScope
import app.ui.FastClickUtils
import com.vivo.space.forum.activity.fragment.ActionWithLoginContent
import com.vivo.space.forum.activity.fragment.ActionWithLoginType
import com.vivo.space.forum.activity.fragment.ForumActionHolder
import com.vivo.space.forum.detail.interaction.performActionWithLogin
import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.view.ForumViewUtils
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewholder.ListPos
import com.vivo.space.forum.viewholder.ReplyListLoadState
import com.vivo.space.forum.viewmodel.InterActionSourceType
import com.vivo.space.forum.widget.ForumCommentOperationDialog
import com.vivo.space.lib.utils.LogUtils
import forum.delegate.CommentReplyEntity
import forum.delegate.CommentReplyViewDelegate
import forum.delegate.CommentUiDto

class InitRecyclerViewReplyListener(private val activity: ForumPostDetailListActivity) :
    CommentReplyViewDelegate.CommentReplyListener {
    override fun onAuthorReplyClick(dto: ForumCommentItemBean.TopReplyDtosBean) {
        // Taps within 600 ms of the previous one are dropped, so a double tap cannot fire the like
        // action twice.
        if (FastClickUtils.isFastClickWithin(600)) return
        val type = ActionWithLoginType.LikeReply
        val tid = activity.tid
        val commentId = dto.id
        val liked = dto.isMyLike
        // A missing avatar becomes an empty string and a missing designation icon becomes 0 before
        // both go into the login-gated action content.
        val avatar = dto.avatar ?: ""
        val dt = dto.designationTypeIcon?.toInt() ?: 0
        val content = ActionWithLoginContent(tid, "", commentId, liked, false, false, avatar, false,dt)
        activity.performActionWithLogin(ForumActionHolder(type, content))
    }

    override fun onReplyActionClick(dto: ForumCommentItemBean.TopReplyDtosBean, actionMode: Int) {
        activity.interActionViewModel.reportReplyClick(
            activity.tid,
            dto,
            "list",
            actionMode,
            InterActionSourceType.COMMON_POST_DETAIL
        )
        // The click is always reported; only action modes other than 2 and 3 go on to start a
        // reply to this reply and reload the comment list.
        if (actionMode != 3 && actionMode != 2) {
            activity.startReplyToReply(dto)
            activity.reloadCommentList()
        }
    }

    override fun onReplyLongPress(dto: ForumCommentItemBean.TopReplyDtosBean) {
        val callback =
            ForumCommentReportListener(activity)
        // No comment bean is passed because the dialog opens from a reply; manage rights come from
        // delete or audit permission, and pinning defaults to false without canDtoBean.
        val dialog = ForumCommentOperationDialog(
            activity,
            callback,
            activity.tid,
            activity.lifecycleScope,
            commentBean = null,
            topReplyBean = dto,
            canManage =  dto.isCanDel || dto.isCanAudit,
            canTop = dto.canDtoBean?.isCanTop ?: false,
            sourceType = ForumCommentOperationDialog.SourceType.FromReply,
            actionListener = TopReplyOperationListener(activity),
            postThreadType = activity.postTypeDto
        )
        dialog.show()
    }

    override fun onReplyPositionChanged(fatherPos: Int, childPos: Int) {
        LogUtils.verbose(
            "ForumPostDetailListActivity",
            "onAbsCommentReplyListViewDelegateTopAdoptItem $fatherPos $childPos"
        )
        // Only childPos indexes items; fatherPos is just logged. Repeat calls within 200 ms under
        // the reply_click key are ignored.
        if (FastClickUtils.isFastClickByKey(200, "reply_click")) return

        if (!ForumExtend.isValidIndex(childPos, activity.items)) {
            LogUtils.error(
                "ForumPostDetailListActivity",
                "onAbsCommentReplyListViewDelegateTopAdoptItem error clickReplyPos"
            )
            return
        }
        // The row at childPos must be a CommentReplyEntity; any other item type logs an error and
        // stops.
        val commentDto = activity.items[childPos] as? CommentReplyEntity
        if (commentDto == null) {
            LogUtils.error(
                "ForumPostDetailListActivity",
                "onAbsCommentReplyListViewDelegateTopAdoptItem error commentDto"
            )
            return
        }
        activity.interActionViewModel.reportReplyClick(
            activity.tid,
            commentDto.topReplyDtoBean,
            "comment_dialog",
            4,
        )
        val adoptItem2 = TopAdoptItemAction2(activity, commentDto)
        // The adopt action runs only when the user confirms the dialog; the dialog is kept in
        // actionDialog on the activity.
        activity.actionDialog = ForumViewUtils.showAdoptDialog(activity) { adoptItem2.invoke() }
    }

    override fun onReplyExpand(commentId: String, replyItem: CommentReplyEntity) {
        if (FastClickUtils.isFastClickWithin(500)) return
        // The row shows LOADING before the page request starts; if the entity is no longer in
        // items, indexOf gives -1, the redraw is skipped and the request still runs.
        replyItem.loadState = ReplyListLoadState.LOADING
        val position = activity.items.indexOf(replyItem)
        if (ForumExtend.isValidIndex(position, activity.items)) {
            activity.adapter.notifyItemChanged(position)
        }
        activity.paginationViewModel.loadNextReplyPage(activity.tid, commentId)
    }

    override fun onFirstBind(dto: CommentReplyEntity) {
        activity.reportCommentClick(dto)
    }

    /**
     * Collapses a comment's replies back to the first two, making the second kept reply the bottom
     * row; nothing happens if the comment itself is not in items.
     */
    override fun onCommentDelete(commentId: String) {
        // 1. 在主列表中查找对应的 CommentUiDto 并记录位置
        val commentIndex = activity.items.indexOfFirst {
            it is CommentUiDto && it.commentDto.id == commentId
        }
        if (!ForumExtend.isValidIndex(commentIndex, activity.items)) return

        // 2. 过滤出当前评论的所有 CommentReplyEntity
        val replies = activity.items.filterIsInstance<CommentReplyEntity>()
            .filter { it.topReplyDtoBean.commentId == commentId }

        // 3. 仅删除前两条之后的回复（保留前两条）
        if (replies.size <= 2) {
            return
        }
        // For five replies, subList(2, 5) holds the third to fifth; the first of them gives the
        // start index of the removal.
        val repliesToRemove = replies.subList(2, replies.size) // 待删除的回复
        val firstDeletedIndex = activity.items.indexOf(repliesToRemove.first())
        if (!ForumExtend.isValidIndex(firstDeletedIndex, activity.items)) {
            return
        }
        if (ForumExtend.isValidIndex(firstDeletedIndex, activity.items)) {
            // 4. 从 items 中移除这些回复
            activity.items.removeAll(repliesToRemove)
            // The notification spans firstDeletedIndex plus the count removed, which matches the
            // adapter only while the removed replies sit next to each other in items.
            activity.adapter.notifyItemRangeRemoved(firstDeletedIndex, repliesToRemove.size)

            // 5. 更新 ViewModel 的数据
            (activity.interActionViewModel.countMap.value as? MutableMap<String, Int?>)?.put(commentId, 1)
            activity.interActionViewModel.idMap.put(commentId, "")

            // 6. 清理已删除回复的选中状态
            repliesToRemove.forEach { reply ->
                if (activity.interActionViewModel.selectedIds.contains(reply.topReplyDtoBean.id)) {
                    activity.interActionViewModel.selectedIds.remove(reply.topReplyDtoBean.id)
                }
            }
        }
        // 7. 更新“展开全部回复”按钮的位置
        val btnItem = activity.items.lastOrNull {
            it is CommentReplyEntity && it.topReplyDtoBean.commentId == commentId
        }
        (btnItem as? CommentReplyEntity)?.listPos = ListPos.SINK
        (btnItem as? CommentReplyEntity)?.loadState = ReplyListLoadState.START
        // Because more than two replies existed, two remain, so the row found is the second kept
        // reply; it was set to SINK and START and is redrawn at its new index.
        val btnPositionNew = activity.items.indexOf(btnItem)
        if (ForumExtend.isValidIndex(btnPositionNew, activity.items)) {
            activity.adapter.notifyItemChanged(btnPositionNew)
        }
    }

}
