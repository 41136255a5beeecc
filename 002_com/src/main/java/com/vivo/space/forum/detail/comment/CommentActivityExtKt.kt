/*
 * Extension functions on the post detail list activity that connect its comment list to view-model
 * event flows and carry out the resulting UI work. initObservers gives the shared commentListView
 * to the pagination and comment view models. It then collects pagination events to drive the
 * load-more footer, toasts, scrolling and adapter notifications, and collects post content to
 * start pagination once for each new content object. observeCommentEvents collects adoption
 * results and comment UI actions: it sends deletions back to the view model, adjusts bottom-bar
 * counts and hands top, publish and like actions to the helpers further down. Every collector runs
 * inside repeatOnLifecycle(STARTED), so it is cancelled when the activity stops and started again
 * when it returns.
 */
package com.vivo.space.forum.detail.comment

import ai.FallbackToastTask
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.detail.bottombar.compensateBottomBarByListChange
import com.vivo.space.forum.detail.bottombar.updateBottomBarItem
import com.vivo.space.forum.detail.interaction.handleCommentAction
import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.utils.ForumExtend
import forum.delegate.CommentUiDto
import com.vivo.space.lib.activitystack.SafeIntent
import com.vivo.space.lib.widget.torviria.SpaceTextView
import executor.MainThreadExecutor
import kotlinx.coroutines.launch
import app.dimen.ResourceUtils

/**
 * [中文注释]：帖子详情页面的评论模块扩展。
 * 
 * 职责：
 * 1. 管理评论列表的分页逻辑 (Pagination)。
 * 2. 处理评论操作 (删除、置顶等)。
 * 3. 控制评论列表的滚动定位。
 */
internal fun ForumPostDetailListActivity.initObservers() {
    // Comment list pagination
    paginationViewModel.commentListView = commentListView
    // Both view models get the same commentListView object, so the index lookups in this file and
    // the view models' changes work on one item list.
    commentViewModel.setCommentListModel(commentListView)
    
    // [中文注释]：监听分页事件流。
    // 使用 repeatOnLifecycle 确保仅在页面可见时处理 UI 更新。
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            paginationViewModel.events.collect { event ->
                when (event) {
                    // [中文注释]：更新底部加载状态提示。
                    is PaginationEvent.LoadState -> {
                        // A textRes of 0 means there is no text resource, so the footer keeps its
                        // current text and only its state changes.
                        if (event.textRes != 0) loadMoreFooter.setFooterText(ResourceUtils.getString2(event.textRes))
                        loadMoreFooter.setLoadState(event.state)
                    }
                    is PaginationEvent.ShowToast -> ForumExtend.showToast(null, event.message)
                    is PaginationEvent.ShowHoverTip -> {
                      // A new HoverCallback is queued on the main thread, so it runs after this
                      // collect step returns rather than inside it.
                      MainThreadExecutor.post(
                        HoverCallback()
                      )
                    }
                    // [中文注释]：延迟滚动列表。
                    is PaginationEvent.ScrollDelayed -> {
                        // The scroll is delayed 150 ms on the list's handler. itemCount is read
                        // inside the block, so it counts any rows added during the delay.
                        binding.list.postDelayed({
                            // If the weak reference has been cleared by the time the block runs,
                            // nothing is scrolled.
                            val ref = weakRef.get() ?: return@postDelayed
                            (ref.binding.list.layoutManager as? LinearLayoutManager)
                                ?.scrollToPositionWithOffset(ref.adapter.itemCount, Int.MAX_VALUE)
                        }, 150)
                    }
                    // [中文注释]：滚动到指定评论 ID。
                    is PaginationEvent.ScrollToComment -> {
                        // Top comments are searched first, and the general comment index is the
                        // fallback. If both lookups return -1, that -1 is passed on to
                        // scrollToComment as it is.
                        var targetIndex = commentListView.indexOfTopComment(event.commentId)
                        if (targetIndex == -1) targetIndex = commentListView.indexOfComment(event.commentId)
                        scrollViewModel.scrollToComment(
                            commentListView.items, 
                            targetIndex,
                            binding.bottomBar.bottom
                        )
                    }
                    is PaginationEvent.ScrollToReplyIndex -> {
                        // The reply's index from indexOfReply goes straight to the smooth scroll,
                        // together with the current items.
                        scrollViewModel.smoothScrollToComment(
                            commentListView.items, 
                            commentListView.indexOfReply(event.commentId)
                        )
                    }
                    is PaginationEvent.UpdateList -> {
                        // Only the event's data is forwarded to the footer as a load state; the
                        // list rows are not touched.
                        loadMoreFooter.setLoadState(event.data)
                    }
                    is PaginationEvent.RefreshAdapter -> {
                        // A full rebind happens only when there are items; an empty list gets no
                        // notification.
                        if (commentListView.items.isNotEmpty()) adapter.notifyDataSetChanged()
                    }
                    is PaginationEvent.RepliesCollapsed -> {
                        // The removal is announced first and then the parent row is refreshed. For
                        // example, start 5 and count 3 remove rows 5 to 7, and then position 4 is
                        // rebound if isValidIndex accepts it for the shortened list.
                        adapter.notifyItemRangeRemoved(event.start, event.count)
                        if (ForumExtend.isValidIndex(event.position, commentListView.items)) {
                            adapter.notifyItemChanged(event.position)
                        }
                    }
                    is PaginationEvent.ItemChanged -> {
                        if (ForumExtend.isValidIndex(event.position, commentListView.items)) {
                            adapter.notifyItemChanged(event.position)
                        }
                    }
                }
            }
        }
    }

    // Load comments when the post detail content changes
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            postDetailViewModel.contentStateFlow.collect { content ->
                if (content == null) return@collect
                // This is an identity check. If a restarted collector sees the same content object
                // again, pagination does not start over, but a new object that is equal to the old
                // one does restart it.
                if (content === currentPostContent) return@collect
                
                // The content is stored before onFirstPageData runs, so the next emission is
                // compared against this one.
                currentPostContent = content
                
                // Now start pagination
                val voteId = SafeIntent(intent).getStringExtra("vote_id")
                // voteId stays null when the intent has no vote_id extra. The located comment or
                // reply and the jump flags come from the route; comments load only where the post
                // allows them.
                val allowComment = postDetailViewModel.uiStateFlow.value.data?.bean?.allowComment ?: 1
                // allowComment is read from the current ui state and defaults to 1 when data or
                // bean is missing. Any nonzero value allows comments: 0 gives false, and a missing
                // bean gives true.
                paginationViewModel.onFirstPageData(
                    content, tid, locationCommentId, locationReplyId, gotoThreadComment,
                    gotoCommentFromDL, content.isFirstPage, voteId, allowComment != 0
                )
            }
        }
    }
    
    // At setup the footer has empty text and an invisible label; LoadState events set the footer
    // text later.
    loadMoreFooter.setFooterText("")
    loadMoreFooter.labelView.visibility = View.INVISIBLE
}

internal fun ForumPostDetailListActivity.scrollToCommentItem(commentWrapper: CommentUiDto) {
    // The published comment goes in at the first comment row; its position is reused after the
    // delay below.
    val position = commentViewModel.addComment(commentWrapper)
    // The post's comment count goes up with a reply count of 0, because a new comment has no
    // replies.
    updateBottomBarItem(commentWrapper.tid, true, 0)
    // The list first scrolls to the comment section title, using the header count to locate it.
    scrollViewModel.scrollToCommentTitle(
        commentListView.headerCount,
        binding.bottomBar.bottom,
        commentListView.items,
        binding.list
    )
    // Highlight the comment if needed
    binding.list.postDelayed({
        // The list may have changed during the 500 ms delay, so the position is checked again
        // against the current items before the row is marked.
        val ref = weakRef.get() ?: return@postDelayed
        if (ForumExtend.isValidIndex(position, ref.commentListView.items)) {
             val item = ref.commentListView.items[position]
             if (item is CommentUiDto) {
                 // Only the isLocation flag is set here; this function makes no adapter
                 // notification after it.
                 item.isLocation = true
            }
        }
    }, 500)
}

internal fun ForumPostDetailListActivity.observeCommentEvents() {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            commentViewModel.commentActionFlow.collect { event ->
                when (event) {
                    is CommentEvent.CommentAdopted -> {
                        // An adopted comment goes through the same path as pinning it with isTop
                        // true, so it shows the top toast and scrolls to the comment.
                        handleCommentTop(event.comment, true)
                    }
                    is CommentEvent.ReplyAdopted -> {
                        // showToast is false here, so an adopted reply shows no top toast, unlike
                        // TopReplyResult.
                        handleTopReply(event.reply, true, false)
                    }
                    is CommentEvent.AdoptFailed -> {
                        // A null message shows nothing here, whereas CommentAction.Toast falls
                        // back to FallbackToastTask.
                        event.message?.let { ForumExtend.showToast(this@observeCommentEvents, it) }
                    }
                }
            }
        }
    }

    // [中文注释]：订阅评论 UI 事件流。
    // 用于处理一次性 UI 动作，如 Toast、列表刷新等。
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            commentViewModel.uiEventsFlow.collect { event ->
                when (event) {
                    // [中文注释]：委托给 ViewModel 处理删除逻辑。
                    is CommentAction.DelComment -> {
                        // The item is handed to the view model; nothing else happens here for a
                        // delete click.
                        commentViewModel.emitCommentDeleteAction(event.item)
                    }
                    // A reply set visible to its author only leaves the public list.
                    is CommentAction.ReplyVisible -> {
                        commentViewModel.emitReplyDeleteAction(event.action)
                    }
                    // A comment left the list: the post's counts drop by it and its replies.
                    is CommentAction.DelCommentResult -> {
                         val removal = event.removal
                         // [中文注释]：更新底部栏并同步评论数。
                         if (removal.tid.isNotEmpty()) {
                             updateBottomBarItem(removal.tid, false, removal.replyCount)
                             // The count drops by the comment plus its replies. For example,
                             // replyCount 4 gives -(4 + 1) = -5. The returned index decides
                             // whether the footer goes back to load state 0.
                             val index = commentViewModel.notifyCommentCount(-(removal.replyCount + 1), removal.tid)
                             if (commentViewModel.shouldResetFooter(index))
                                 loadMoreFooter.setLoadState(0)
                         }
                         // This runs even when tid is empty, so the bottom bar is adjusted to the
                         // list change in every case.
                         compensateBottomBarByListChange()
                    }
                    // A reply left the list: the post's counts drop by one.
                    is CommentAction.DelReplyResult -> {
                        // The activity's own tid is used here, not a tid from the event.
                        updateBottomBarItem(tid, false, 0)
                        commentViewModel.notifyCommentCount(-1, tid)
                    }
                    is CommentAction.Toast -> {
                        // A null message posts FallbackToastTask to the main thread instead of
                        // showing a toast directly.
                        if (event.message != null) ForumExtend.showToast(this@observeCommentEvents, event.message)
                        else MainThreadExecutor.post(FallbackToastTask())
                    }
                    is CommentAction.TopCommentResult -> {
                        handleCommentTop(event.comment, event.isTop)
                    }
                    // The view model has already changed the comment's row.
                    is CommentAction.HotCommentResult -> {
                    }
                    is CommentAction.TopReplyResult -> {
                        // showToast is true, so both pinning and unpinning a reply show a toast.
                        handleTopReply(event.reply, event.isTop, true)
                    }
                    is CommentAction.PublishComment -> {
                         scrollToCommentItem(event.item)
                    }
                    // A reply was published or deleted elsewhere: the post's count follows.
                    is CommentAction.ReplyCountChanged -> {
                        updateBottomBarItem(event.tid, event.isAdd, 0)
                    }
                    // A comment set visible to its author only leaves the public list.
                    is CommentAction.CommentVisible -> {
                        commentViewModel.emitCommentDeleteAction(event.action)
                    }
                    is CommentAction.LikeComment -> {
                        // handleCommentAction is called with false for a like action.
                        handleCommentAction(event.item, false)
                    }
                    is CommentAction.AdoptSuccess -> {
                        // The reload flag from the event is passed on together with the activity's
                        // tid.
                        postDetailViewModel.refreshCommentAndQuestion(tid, event.reload)
                    }
                    is CommentAction.DelFailed -> {
                        // A null message shows no toast, matching AdoptFailed.
                        event.message?.let { ForumExtend.showToast(this@observeCommentEvents, it) }
                    }
                }
            }
        }
    }
}

/**
 * The sort button's text view and optional span view are passed to bindTextView unchanged.
 */
internal fun ForumPostDetailListActivity.onCommentViewClick(view: SpaceTextView, spanView: View?) {
    // The comment header's sort button: the page's sort menu.
    bindTextView(view, spanView)
}

internal fun ForumPostDetailListActivity.handleCommentTop(comment: ForumCommentItemBean, isTop: Boolean) {
    // The toast appears for both pinning and unpinning; only pinning goes on to scroll.
    ForumExtend.showToast(null,
        ResourceUtils.getString2(if (isTop) R.string.space_forum_comment_operation_top_event_hint else R.string.space_forum_comment_operation_cancel_top_event_hint)
    )
    if (!isTop) return
    
    // A null id is treated as empty, so it returns before any lookup.
    val commentId = comment.id ?: ""
    if (commentId.isEmpty()) return
    
    val index = commentListView.indexOfComment(commentId)
    // The scroll happens only when isValidIndex accepts the found index; -1 from a failed lookup
    // is expected to fail this check.
    if (ForumExtend.isValidIndex(index, commentListView.items)) {
        scrollViewModel.scrollToComment(
            commentListView.items,
            index,
            binding.bottomBar.bottom
        )
    }
}

internal fun ForumPostDetailListActivity.handleTopReply(reply: ForumCommentItemBean.TopReplyDtosBean, isTop: Boolean, showToast: Boolean) {
    // Adoption calls pass false here, so the toast appears only for explicit top or cancel
    // results.
    if (showToast) {
        ForumExtend.showToast(null,
            ResourceUtils.getString2(if (isTop) R.string.space_forum_comment_operation_top_event_hint else R.string.space_forum_comment_operation_cancel_top_event_hint)
        )
    }
    if (!isTop) return
    
    val commentId = reply.commentId
    if (commentId.isEmpty()) return
    
    // indexOfComment is looked up with the reply's commentId, the same lookup handleCommentTop
    // uses for a comment's id.
    val index = commentListView.indexOfComment(commentId)
    if (ForumExtend.isValidIndex(index, commentListView.items)) {
        scrollViewModel.scrollToComment(
            commentListView.items,
            index,
            binding.bottomBar.bottom
        )
    }
}
