/*
 * Coordinates the comment and reply rows of a post detail page. It turns bus events and server
 * responses into edits of a list held behind a CommentListView, and into events for the screen.
 * The screen must call setCommentListModel first; setPostDetailState is needed only for new
 * comments to reach the post data. Without a model, list edits are skipped and return false, null
 * or -1. Request methods run on viewModelScope and edit the list only after the server reports
 * success, then emit the result on uiEventsFlow, while adoption outcomes go to commentActionFlow.
 */
package com.vivo.space.forum.detail.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumBaseBean
import com.vivo.space.forum.entity.ForumCommentItemBean
import com.vivo.space.forum.entity.ForumCommentVisiableRequestBean
import com.vivo.space.forum.entity.ForumDelAndAuditCommentRequestBean
import com.vivo.space.forum.entity.ForumDelAndAuditReplyRequestBean
import com.vivo.space.forum.entity.PostDetailOperationDto
import com.vivo.space.forum.evententity.UpdateCommentCountEventBusEntity
import com.vivo.space.forum.viewholder.ListPos
import com.vivo.space.forum.viewholder.ReplyListLoadState
import com.vivo.space.forum.viewholder.ReplyPageItem
import com.vivo.space.forum.viewholder.TipItem
import com.vivo.space.forum.viewmodel.ActionDto
import com.vivo.space.forum.viewmodel.ActionType
import forum.delegate.CommentUiDto
import forum.delegate.CommentReplyEntity
import com.vivo.space.forum.detail.core.CommentListView
import com.vivo.space.forum.detail.core.PostDetailUiState
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.view.ForumViewUtils
import com.vivo.space.lib.utils.EventBus
import com.vivo.space.lib.utils.LogUtils
import l00.c_2
import app.stats.VivoDataReportUtils
import app.dimen.ResourceUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch

// ============================================================
//  ViewModel —— 评论/回复逻辑中心
//  通过 commentActionFlow 向外分发采纳相关事件
//  通过 uiEventsFlow 向 Activity 分发 UI 事件（Toast、删除、置顶等）
//  通过 commentListModel 持有评论列表操作能力
// ============================================================
class CommentViewModel : ViewModel() {

    // ---------- PostDetailState 引用（用于同步帖子数据） ----------
    private var postDetailState: StateFlow<PostDetailUiState>? = null

    // ---------- 核心依赖：评论列表 View 层接口 ----------
    private var commentListModel: CommentListView? = null

    // ---------- 外部依赖（采纳成功后回调） ----------
    private var notAcceptableCallback: (() -> Unit)? = null

    // ==================== SharedFlow ====================

    private val _commentActionFlow = MutableSharedFlow<CommentEvent>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Carries adoption outcomes only. Replay is 0, so a collector sees only events emitted after
     * it starts collecting, and events emitted while nothing collects are lost. With room for 10
     * buffered events under DROP_OLDEST, emit and tryEmit never suspend or fail; a slow collector
     * loses the oldest undelivered events.
     */
    val commentActionFlow: SharedFlow<CommentEvent> = _commentActionFlow.asSharedFlow()

    /**
     * Uses the same buffering as the adoption flow, so results of requests that finish while the
     * screen is not collecting are lost.
     */
    private val _uiEventsFlow = MutableSharedFlow<CommentAction>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Read-only view handed to the screen; only this class emits into it.
     */
    val uiEventsFlow: SharedFlow<CommentAction> = _uiEventsFlow.asSharedFlow()

    // ==================== 依赖注入 ====================

    /**
     * 设置状态层引用
     */
    fun setPostDetailState(state: StateFlow<PostDetailUiState>) {
        // Read only by addComment, which takes the value current at call time to prepend the new
        // comment to topCommentVos; while this is null, that step is skipped.
        postDetailState = state
    }

    /**
     * 设置评论列表 View 层接口（评论/回复列表的操作能力）
     */
    fun setCommentListModel(model: CommentListView) {
        // Every list edit in this class goes through this model; until it is set, list methods
        // return early and highlights do nothing.
        commentListModel = model
    }

    /**
     * 观察发布、删除、点赞、采纳事件（由 Activity 调用，注册 LiveDataBus 观察者）
     */
    fun observePublishEvents(activity: ForumPostDetailListActivity) {
        // Each observer is bound to the activity's lifecycle and casts its payload with as, so a
        // payload of another type throws ClassCastException inside the observer.
        EventBus.getDefault().getLiveData("CommentListPublishComment").observe(activity) {
            _uiEventsFlow.tryEmit(CommentAction.PublishComment(it as CommentUiDto))
        }
        EventBus.getDefault().getLiveData("CommentListPublishReply").observe(activity) {
            val wrapper = it as CommentReplyEntity
            // Passing the reply bean makes updateReplyCount insert the new reply row under its
            // comment, as well as change the counts.
            updateReplyCount(wrapper.tid, wrapper.topReplyDtoBean.commentId, true, wrapper.topReplyDtoBean)
            _uiEventsFlow.tryEmit(
                CommentAction.ReplyCountChanged(wrapper.tid, wrapper.topReplyDtoBean.commentId, true, wrapper.topReplyDtoBean, null),
            )
        }
        EventBus.getDefault().getLiveData("ReplyListPublishReply").observe(activity) {
            val wrapper = it as CommentReplyEntity
            // No reply bean is passed here, so only the counts change and this class inserts no
            // row.
            updateReplyCount(wrapper.tid, wrapper.topReplyDtoBean.commentId, true)
            _uiEventsFlow.tryEmit(
                CommentAction.ReplyCountChanged(wrapper.tid, wrapper.topReplyDtoBean.commentId, true, null, null),
            )
        }
        EventBus.getDefault().getLiveData("ReplyListDelReply").observe(activity) {
            val action = it as ActionDto
            // Passing the action makes updateReplyCount also remove the reply row; the
            // comment-list variant below passes none and leaves the row in place.
            updateReplyCount(action.fromTid, action.fromCommentId, false, actionData = action)
            _uiEventsFlow.tryEmit(CommentAction.ReplyCountChanged(action.fromTid, action.fromCommentId, false, null, action))
        }
        EventBus.getDefault().getLiveData("CommentListDelReply").observe(activity) {
            val action = it as ActionDto
            updateReplyCount(action.fromTid, action.fromCommentId, false)
            _uiEventsFlow.tryEmit(CommentAction.ReplyCountChanged(action.fromTid, action.fromCommentId, false, null, null))
        }
        EventBus.getDefault().getLiveData("ReplyListDelComment").observe(activity) {
            // Comment deletions from either list are only forwarded; no row is removed here.
            _uiEventsFlow.tryEmit(CommentAction.DelComment(it as ActionDto))
        }
        EventBus.getDefault().getLiveData("CommentListDelComment").observe(activity) {
            _uiEventsFlow.tryEmit(CommentAction.DelComment(it as ActionDto))
        }
        EventBus.getDefault().getLiveData("ReplyListLikeComment").observe(activity) {
            _uiEventsFlow.tryEmit(CommentAction.LikeComment(it as ActionDto))
        }
        EventBus.getDefault().getLiveData("CommentListLikeComment").observe(activity) {
            _uiEventsFlow.tryEmit(CommentAction.LikeComment(it as ActionDto))
        }
        EventBus.getDefault().getLiveData("AdoptSuccessUpdateQuestionStatus").observe(activity) {
            // The adopt methods below post false under this same key when adoption succeeds.
            _uiEventsFlow.tryEmit(CommentAction.AdoptSuccess(it as Boolean))
        }
    }

    /**
     * 设置"标记全部不可采纳"回调
     */
    fun setNotAcceptableCallback(callback: () -> Unit) {
        // Invoked by adoptComment after success, in addition to its per-call callback; adoptReply
        // does not use it.
        notAcceptableCallback = callback
    }

    /**
     * 更新回复数（帖子和评论）：新增时插入回复，删除时移除回复
     */
    private fun updateReplyCount(
        tid: String,
        commentId: String,
        isAdd: Boolean,
        topReplyDtosBean: ForumCommentItemBean.TopReplyDtosBean? = null,
        actionData: ActionDto? = null,
    ) {
        // Fallback reply count, used when the comment row has no commentDto.
        var replyNum = 1
        // The post count moves first and on every path, even when no reply row can be inserted or
        // removed below.
        notifyCommentCount(if (isAdd) 1 else -1, tid)
        if (isAdd) {
            // Without a reply bean only the count changes, as for ReplyListPublishReply.
            if (topReplyDtosBean == null) return
            val commentListModel = commentListModel ?: return
            val pos = commentListModel.indexOfComment(commentId)
            // A comment that is not in the loaded list leaves the list untouched.
            if (ForumExtend.isIndexValid(pos, commentListModel.items)) {
                val commentViewType = commentListModel.items[pos]
                val w = if (commentViewType is CommentUiDto) commentViewType else null
                if (w != null) {
                    val realComment = w.commentDto
                    if (realComment != null) {
                        // Example: a comment showing 4 replies becomes 5, and that 5 is written to
                        // the row reported by insertReply.
                        replyNum = realComment.replyNum + 1
                        w.commentDto!!.replyNum = replyNum
                    }
                }
                val replyItemWrapper = CommentReplyEntity(tid, topReplyDtoBean = topReplyDtosBean, loadState = ReplyListLoadState.END)
                val replyPos = commentListModel.insertReply(replyItemWrapper, commentId)
                // insertReply gives -1 when the reply was not placed, and then no reply number is
                // written.
                if (replyPos != -1) {
                    commentListModel.updateReplyNum(replyPos, replyNum)
                }
            }
            return
        }
        // For deletions, the row removal and the comment's count change happen in
        // deleteReplyFromList, and only when an action was passed.
        if (actionData != null) {
            deleteReplyFromList(actionData)
        }
    }

    // ==================== 评论列表操作（高阶业务方法） ====================

    /**
     * 新增评论：插入到首条评论位置 + 同步帖子数据中的置顶评论列表
     */
    fun addComment(commentWrapper: CommentUiDto): Int {
        // Returns the insertion index. It returns -1 when there is no list model or commentIndex()
        // gives -1, and the unshifted index when that index is out of range and nothing is
        // inserted.
        val commentListModel = commentListModel
        var firstCommentPos = -1
        if (commentListModel != null) {
            commentListModel.clearEmptyState(commentWrapper.tid)
            // A new comment starts unhighlighted.
            commentWrapper.isLocation = false
            firstCommentPos = commentListModel.commentIndex()
            if (firstCommentPos != -1 && ForumExtend.isIndexValid(firstCommentPos, commentListModel.items)) {
                // The new comment goes right after the row commentIndex() reports; for example,
                // index 3 inserts at 4.
                firstCommentPos += 1
                commentListModel.insertComment(commentWrapper, firstCommentPos)
            }
            // 同步到帖子详情数据
            val info = commentWrapper.commentDto
            val postDetailState = postDetailState
            val currentState = postDetailState?.value
            val bean = currentState?.data
            val data = bean?.bean
            if (data != null) {
                // Prepended to the post data's topCommentVos only when the state is set and holds
                // a bean; a null topCommentVos is left null.
                data.topCommentVos?.add(0, info)
            }
        }
        // Runs even without a list model or a successful insert, so the post count still goes up.
        notifyCommentCount(1, commentWrapper.tid)
        return firstCommentPos
    }

    /**
     * 判断评论后面是否紧跟 TipItem
     */
    fun hasReplyAfter(commentPos: Int): Boolean {
        val commentListModel = commentListModel ?: return false
        val list = commentListModel.items
        val nextPos = commentPos + 1
        // True only when commentPos is real and the next row exists and is a TipItem; for example,
        // commentPos 5 in a 6-row list gives false because there is no row 6.
        return list != null && commentPos != -1 && nextPos < list.size && list[nextPos] is TipItem
    }

    // ==================== 删除评论/回复 ====================

    /**
     * 删除评论（无删除权限时走审核接口）
     */
    fun requestDelComment(tid: String, commentId: String, isCanDel: Boolean) {
        // With delete rights the comment is deleted; otherwise it goes to the audit endpoint. Both
        // calls take the same request and their responses are judged the same way.
        viewModelScope.launch {
            val response: ForumBaseBean? = try {
                val requestBean = ForumDelAndAuditCommentRequestBean(tid, commentId)
                ForumKotlinApiService.ServiceFactory.createBbsService().let { api ->
                    if (isCanDel) api.delComment(requestBean) else api.auditComment(requestBean)
                }
            } catch (e: Exception) {
                // A thrown call ends with DelFailed(null) and no list change.
                _uiEventsFlow.tryEmit(CommentAction.DelFailed(null))
                return@launch
            }
            // Only code 0 removes the row; if the comment is no longer in the list, nothing is
            // emitted at all.
            if (response != null && response.code == 0) {
                val action = ActionDto(commentId, ActionType.COMMENT, response, commentId, tid, isCanDel = isCanDel)
                val removal = deleteCommentFromList(action)
                if (removal != null) {
                    _uiEventsFlow.tryEmit(CommentAction.DelCommentResult(removal, isCanDel))
                }
                return@launch
            }
            // Any other code reports DelFailed with the server's toast; a null body reports
            // DelFailed(null).
            _uiEventsFlow.tryEmit(CommentAction.DelFailed(response?.toast))
        }
    }

    /**
     * 删除回复（无删除权限时走审核接口）
     */
    fun requestDelReply(tid: String, commentId: String, mReplyId: String, isCanDel: Boolean) {
        // Follows the same flow as requestDelComment, but the action carries the reply id and the
        // parent comment id so deleteReplyFromList can find the parent and lower its count.
        viewModelScope.launch {
            val response: ForumBaseBean? = try {
                val requestBean = ForumDelAndAuditReplyRequestBean(tid, commentId, mReplyId)
                ForumKotlinApiService.ServiceFactory.createBbsService().let { api ->
                    if (isCanDel) api.delReply(requestBean) else api.auditReply(requestBean)
                }
            } catch (e: Exception) {
                _uiEventsFlow.tryEmit(CommentAction.DelFailed(null))
                return@launch
            }
            if (response != null && response.code == 0) {
                val action = ActionDto(mReplyId, ActionType.REPLY, response, commentId, isCanDel = isCanDel)
                val removal = deleteReplyFromList(action)
                if (removal != null) {
                    _uiEventsFlow.tryEmit(CommentAction.DelReplyResult(removal, isCanDel))
                }
                return@launch
            }
            _uiEventsFlow.tryEmit(CommentAction.DelFailed(response?.toast))
        }
    }

    /**
     * 从列表中移除评论，返回移除结果；不满足条件时返回 null
     */
    fun deleteCommentFromList(action: ActionDto): CommentRemoval? {
        // Returns null with the list untouched when no model is set, the action is not a comment,
        // the id is not found, or removeComment returns 0.
        val commentListModel = commentListModel ?: return null
        if (action.type != ActionType.COMMENT) return null
        if (commentListModel.indexOfComment(action.id) == -1) return null
        // The index is read before removal, so it is where the comment used to be.
        val index = commentListModel.indexOfComment(action.id)
        val removed = commentListModel.removeComment(action.id)
        if (removed == 0) return null
        // Carries the value removeComment returned minus one; for example, 3 becomes 2.
        return CommentRemoval(index, action.fromTid, removed - 1)
    }

    /**
     * 从列表中移除回复并减少所属评论的回复数；不满足条件时返回 null
     */
    fun deleteReplyFromList(action: ActionDto): ReplyRemoval? {
        val commentListModel = commentListModel ?: return null
        var replyNum = 1
        // The lookup that finds the row depends on the action type; article and collect actions
        // look up by key.
        val pos = when (action.type) {
            ActionType.COMMENT -> commentListModel.indexOfComment(action.id)
            ActionType.REPLY -> commentListModel.indexOfReply(action.id)
            ActionType.ARTICLE -> commentListModel.indexOfKey(action.id)
            ActionType.COLLECT -> commentListModel.indexOfKey(action.id)
        }
        var commentId = action.fromCommentId
        // Example: a delete with an empty fromCommentId uses the commentId of the reply row found
        // above. If that row is missing, the empty id finds no comment and null is returned.
        if (commentId.length == 0) {
            // 未携带评论 ID 时从回复条目中取
            commentId = if (ForumExtend.isIndexValid(pos, commentListModel.items)) {
                val item = commentListModel.items[pos]
                val replyWrapper = if (item is CommentReplyEntity) item else null
                replyWrapper?.topReplyDtoBean?.commentId ?: ""
            } else {
                ""
            }
        }
        val commentPos = commentListModel.indexOfComment(commentId)
        if (!ForumExtend.isIndexValid(commentPos, commentListModel.items)) return null
        val item = commentListModel.items[commentPos]
        val commentWrapper = if (item is CommentUiDto) item else null
        if (commentWrapper != null) {
            val comment = commentWrapper.commentDto
            if (comment != null) {
                // The cached count drops before the row is removed; for example, 5 becomes 4.
                // Without a commentDto, the fallback 1 is what gets written.
                replyNum = comment.replyNum - 1
                commentWrapper.commentDto!!.replyNum = replyNum
            }
        }
        // An empty result from removeReply returns null, and no count row is updated.
        if (commentListModel.removeReply(action.id).length == 0) return null
        // The count is written to the row right after the comment, not to a position returned by
        // the removal.
        commentListModel.updateReplyNum(commentPos + 1, replyNum)
        return ReplyRemoval(replyNum, commentPos)
    }

    /**
     * 列表内删除评论后通知 UI
     */
    fun emitCommentDeleteAction(action: ActionDto) {
        // Unlike the request methods, these two always report isCanDel as false and emit nothing
        // when the row is not found.
        val removal = deleteCommentFromList(action) ?: return
        _uiEventsFlow.tryEmit(CommentAction.DelCommentResult(removal, false))
    }

    /**
     * 列表内删除回复后通知 UI
     */
    fun emitReplyDeleteAction(action: ActionDto) {
        val removal = deleteReplyFromList(action) ?: return
        _uiEventsFlow.tryEmit(CommentAction.DelReplyResult(removal, false))
    }

    /**
     * 切换热评状态，返回新的热评状态
     */
    fun toggleHotComment(bean: ForumCommentItemBean): Boolean {
        // Returns false with no change when no model is set. Otherwise the new value is the
        // negation of the bean's current flag, and the comment is repositioned whether it turns
        // hot or loses hot.
        val commentListModel = commentListModel ?: return false
        val isHot = !bean.isHotCommentDto
        commentListModel.updateComment(bean.id ?: "") { it.commentDto.setHotCommentDto(isHot) }
        commentListModel.repositionComment(bean.id ?: "")
        return isHot
    }

    /**
     * 切换置顶状态，返回新的置顶状态
     */
    fun toggleTopComment(bean: ForumCommentItemBean): Boolean {
        // With no list model it returns false and changes nothing.
        val commentListModel = commentListModel ?: return false
        val isTop = bean.isIsTop
        val newTop = !isTop
        commentListModel.updateComment(bean.id ?: "") { it.commentDto.setIsTop(newTop) }
        // Only a comment that becomes top is moved; one that loses top stays where it is.
        if (!isTop) {
            commentListModel.repositionComment(bean.id ?: "")
        }
        return newTop
    }

    /**
     * 切换回复置顶状态，返回新的置顶状态。若回复不存在返回 false
     */
    fun toggleTopReply(bean: ForumCommentItemBean.TopReplyDtosBean): Boolean {
        val commentListModel = commentListModel ?: return false
        val isTop = bean.isIsTop
        val newTop = !isTop
        val pos = commentListModel.indexOfReply(bean.id)
        // A reply that is not in the loaded list, or a non-reply row at that position, returns
        // false with no change.
        if (pos == -1) return false
        val model = commentListModel.items[pos]
        val replyBean = if (model is CommentReplyEntity) model else null
        if (replyBean == null) return false
        commentListModel.updateReply(bean.id) { it.topReplyDtoBean.setIsTop(newTop) }
        val dataList = commentListModel.items
        // The hand-over below needs a row above the reply, so a reply at index 0 skips it.
        if (ForumExtend.isIndexValid(pos - 1, dataList)) {
            val commentId = replyBean.topReplyDtoBean.commentId
            val replyPos = commentListModel.indexOfReply(replyBean.topReplyDtoBean.id)
            val firstReplyPos = commentListModel.findFirstReplyPos(commentId ?: "")
            // Positions are read again after updateReply, and the hand-over happens only when the
            // toggled reply is the first reply of its comment.
            if (replyPos == firstReplyPos) {
                // 被置顶的是首条回复时，由上一条回复接管其列表位置与加载状态
                val dataList = commentListModel.items
                val m = dataList[pos - 1]
                val nextPos = commentListModel.replyCount(replyBean.topReplyDtoBean.commentId)
                val f2 = if (m is CommentReplyEntity) m else null
                f2?.loadState = replyBean.loadState
                val replyNum = commentListModel.replyIndex(replyBean)
                // There are three cases, set by replyIndex against replyCount. With replyCount 5:
                // an index of 4 gives the previous row SINK and END; 2 gives MIDDLE and START; 7
                // gives SINK and the toggled reply's load state. The loadState copied just above
                // is overwritten in the first two cases.
                if (replyNum > 2 && replyNum <= nextPos) {
                    val pr = if (m is CommentReplyEntity) m else null
                    pr?.listPos = ListPos.SINK
                    val pr2 = if (m is CommentReplyEntity) m else null
                    pr2?.loadState = ReplyListLoadState.END
                } else if (replyNum <= 2) {
                    val pr = if (m is CommentReplyEntity) m else null
                    pr?.listPos = ListPos.MIDDLE
                    val pr2 = if (m is CommentReplyEntity) m else null
                    pr2?.loadState = ReplyListLoadState.START
                } else {
                    val pr = if (m is CommentReplyEntity) m else null
                    pr?.listPos = ListPos.SINK
                    val pr2 = if (m is CommentReplyEntity) m else null
                    pr2?.loadState = replyBean.loadState
                }
            }
        }
        // A reply at the SINK position moves to TOP whether its top flag is being turned on or
        // off.
        if (replyBean.listPos == ListPos.SINK) {
            replyBean.listPos = ListPos.TOP
        }
        // As with comments, only a reply that becomes top is repositioned within its comment.
        if (!isTop) {
            commentListModel.repositionReply(bean.id, bean.commentId)
        }
        return newTop
    }

    /**
     * 更新评论数，并通过 EventBus 通知帖子评论数变化
     */
    fun notifyCommentCount(delta: Int, threadId: String): Int {
        // The index given to updateCommentCount is 0 for any positive delta and |delta| - 1
        // otherwise, so +1 and -1 both use index 0.
        val posToUpdate = if (delta > 0) {
            0
        } else {
            Math.abs(delta) - 1
        }
        val isAdd = delta > 0
        val commentListModel = commentListModel
        val pos = if (commentListModel != null) {
            // Returns what updateCommentCount gives, or -1 when there is no model;
            // shouldResetFooter takes this value.
            commentListModel.updateCommentCount(posToUpdate, isAdd)
        } else {
            -1
        }
        // Called even without a list model, with the thread id and the signed delta.
        c_2.c().h(UpdateCommentCountEventBusEntity(threadId, delta))
        return pos
    }

    /**
     * True when the comment header at [index] (as [notifyCommentCount] returns it) now counts no
     * comment: the footer's end-of-list state no longer applies and it goes back to idle.
     */
    fun shouldResetFooter(index: Int): Boolean {
        // A missing row, an out-of-range index such as -1, or a row that is not a ReplyPageItem
        // gives false.
        val header = commentListModel?.items?.getOrNull(index) as? ReplyPageItem ?: return false
        return header.total == 0
    }

    // ==================== 跳转指定评论/回复 ====================

    /**
     * After a jump that locates a comment, the comment or reply row at [position] is highlighted
     * for 1150 ms. Rows from [firstPos] to [lastPos] (the post's author and topic rows) are never
     * highlighted, nor is any row when the page was not opened to locate a comment.
     */
    fun highlightComment(position: Int, firstPos: Int, lastPos: Int, isLocateComment: Boolean) {
        // The excluded range is inclusive at both ends.
        if (!isLocateComment || position in firstPos..lastPos) return
        // Rows of any other type, and positions outside the list, are ignored.
        when (val row = commentListModel?.items?.getOrNull(position)) {
            is CommentUiDto -> highlightTopCommentLocation(row.commentDto.id.orEmpty())
            is CommentReplyEntity -> highlightTopReplyLocation(row.topReplyDtoBean.id.orEmpty())
        }
    }

    /**
     * 高亮指定评论，1150ms 后取消高亮
     */
    private fun highlightTopCommentLocation(commentId: String) {
        val commentListModel = commentListModel ?: return
        if (commentId.length == 0) return
        // updateComment reports whether the comment was found, and only then is the clear
        // scheduled.
        val pos = commentListModel.updateComment(commentId) { it.isLocation = true }
        if (pos) {
            // The clear looks the comment up by id again, not by position. It runs in
            // viewModelScope, so clearing the ViewModel first cancels it and the flag stays set.
            viewModelScope.launch {
                delay(1150L)
                commentListModel.updateComment(commentId) { it.isLocation = false }
            }
        }
    }

    /**
     * 高亮指定回复，1150ms 后取消高亮
     */
    private fun highlightTopReplyLocation(replyId: String) {
        val commentListModel = commentListModel ?: return
        if (replyId.length == 0) return
        val pos = commentListModel.updateReply(replyId) { it.isLocation = true }
        if (pos) {
            // Uses the same timing as for comments, looked up by reply id.
            viewModelScope.launch {
                delay(1150L)
                commentListModel.updateReply(replyId) { it.isLocation = false }
            }
        }
    }

    // ==================== 网络请求 ====================

    /**
     * 请求评论/回复可见性审核
     */
    fun requestCommentVisible(tid: String, commentId: String, replyId: String, isReply: Boolean) {
        // The comment and reply branches differ in endpoint and emitted event, and in whether the
        // action carries the tid and comment id.
        if (!isReply) {
            viewModelScope.launch {
                val response = ForumKotlinApiService.ServiceFactory.createBbsService().commentVisiable(
                    ForumCommentVisiableRequestBean(tid, commentId, replyId),
                )
                // Success emits the visibility event and then Toast(null), in that order on the
                // same flow.
                if (response.isSuccess()) {
                    val action = ActionDto(commentId, ActionType.COMMENT)
                    action.fromTid = tid
                    action.fromCommentId = commentId
                    _uiEventsFlow.tryEmit(CommentAction.CommentVisible(action))
                    _uiEventsFlow.tryEmit(CommentAction.Toast(null))
                }
                // This check is independent of the success check: an error reported by hasError
                // shows the not-passed text.
                val error = response.error?.let { if (response.hasError()) it else null }
                if (error != null) {
                    _uiEventsFlow.tryEmit(
                        CommentAction.Toast(ResourceUtils.getString2(R.string.space_forum_examine_post_not_passed)),
                    )
                }
            }
        } else {
            viewModelScope.launch {
                val response = ForumKotlinApiService.ServiceFactory.createBbsService().commentReplyVisiable(
                    ForumCommentVisiableRequestBean(tid, commentId, replyId),
                )
                if (response.isSuccess()) {
                    // The reply action carries only the reply id and type, unlike the comment
                    // action above.
                    _uiEventsFlow.tryEmit(CommentAction.ReplyVisible(ActionDto(replyId, ActionType.REPLY)))
                    _uiEventsFlow.tryEmit(CommentAction.Toast(null))
                }
                val error = response.error?.let { if (response.hasError()) it else null }
                if (error != null) {
                    _uiEventsFlow.tryEmit(
                        CommentAction.Toast(ResourceUtils.getString2(R.string.space_forum_examine_post_not_passed)),
                    )
                }
            }
        }
    }

    /**
     * 请求切换热评
     */
    fun requestHotComment(bean: ForumCommentItemBean, tid: String) {
        viewModelScope.launch {
            // resp xor 1 asks for the opposite state: a hot comment sends 0, a normal one sends 1.
            val resp = if (bean.isHotCommentDto) 1 else 0
            val response: ForumBaseBean? = try {
                val requestBean = PostDetailOperationDto.HotCommentReqDto(tid, bean.id, resp xor 1)
                ForumKotlinApiService.ServiceFactory.createBbsService().hotComment(requestBean)
            } catch (e: Exception) {
                val msg = ResourceUtils.getString2(R.string.space_forum_post_detail_operation_failed_hint)
                _uiEventsFlow.tryEmit(CommentAction.Toast(msg))
                return@launch
            }
            // The local flag flips only after code 0, through toggleHotComment, which reads the
            // bean's flag again.
            if (response != null && response.code == 0) {
                val newHot = toggleHotComment(bean)
                _uiEventsFlow.tryEmit(CommentAction.HotCommentResult(bean, newHot))
                return@launch
            }
            // A null body or a missing toast falls back to the generic failure text.
            val errorMsg = response?.toast
                ?: ResourceUtils.getString2(R.string.space_forum_post_detail_operation_failed_hint)
            _uiEventsFlow.tryEmit(CommentAction.Toast(errorMsg))
        }
    }

    /**
     * 请求置顶评论
     */
    fun requestTopComment(tid: String, bean: ForumCommentItemBean) {
        viewModelScope.launch {
            val response: ForumBaseBean? = try {
                // Asks for the opposite of the bean's current top flag.
                val requestBean = PostDetailOperationDto.TopCommentReqDto(tid, bean.id, !bean.isTop)
                ForumKotlinApiService.ServiceFactory.createBbsService().topComment(requestBean)
            } catch (e: Exception) {
                val msg = ResourceUtils.getString2(R.string.space_forum_post_detail_operation_failed_hint)
                _uiEventsFlow.tryEmit(CommentAction.Toast(msg))
                return@launch
            }
            if (response != null && response.code == 0) {
                val newTop = toggleTopComment(bean)
                // Only a comment that has just become top is highlighted.
                if (newTop) {
                    highlightTopCommentLocation(bean.id ?: "")
                }
                _uiEventsFlow.tryEmit(CommentAction.TopCommentResult(bean, newTop))
                return@launch
            }
            val errorMsg = response?.toast
                ?: ResourceUtils.getString2(R.string.space_forum_post_detail_operation_failed_hint)
            _uiEventsFlow.tryEmit(CommentAction.Toast(errorMsg))
        }
    }

    /**
     * 请求置顶回复
     */
    fun requestTopReply(tid: String, replyDto: ForumCommentItemBean.TopReplyDtosBean) {
        viewModelScope.launch {
            val response: ForumBaseBean? = try {
                // The request carries the comment id, the reply id and the opposite of the reply's
                // top flag.
                val requestBean = PostDetailOperationDto.TopReplyReqDto(
                    tid,
                    replyDto.commentId,
                    replyDto.id,
                    !replyDto.isIsTop,
                )
                ForumKotlinApiService.ServiceFactory.createBbsService().topReply(requestBean)
            } catch (e: Exception) {
                val msg = ResourceUtils.getString2(R.string.space_forum_post_detail_operation_failed_hint)
                _uiEventsFlow.tryEmit(CommentAction.Toast(msg))
                return@launch
            }
            if (response != null && response.code == 0) {
                val newTop = toggleTopReply(replyDto)
                if (newTop) {
                    highlightTopReplyLocation(replyDto.id)
                }
                _uiEventsFlow.tryEmit(CommentAction.TopReplyResult(replyDto, newTop))
                return@launch
            }
            val errorMsg = response?.toast
                ?: ResourceUtils.getString2(R.string.space_forum_post_detail_operation_failed_hint)
            _uiEventsFlow.tryEmit(CommentAction.Toast(errorMsg))
        }
    }

    /**
     * 请求采纳评论（采纳后置顶 + 高亮该评论）
     *
     * @param dto                  被采纳的评论
     * @param tid                  帖子 ID
     * @param firstCommentPos      首条评论位置
     * @param clickPos             用户点击的评论位置
     * @param onMarkAllNotAcceptable 标记所有评论不可采纳的回调
     */
    fun adoptComment(
        dto: CommentUiDto,
        tid: String,
        firstCommentPos: Int,
        clickPos: Int,
        onMarkAllNotAcceptable: () -> Unit,
    ) {
        viewModelScope.launch {
            // The event is reported before the request, whatever its outcome.
            VivoDataReportUtils.reportEvent(1, "009|033|01|077", hashMapOf(
                "comment_id" to dto.commentDto.id,
                "tid" to dto.tid,
            ))
            val response = ForumKotlinApiService.ServiceFactory.createBbsService().forumAcceptFeedback(
                ForumViewUtils.AcceptFeedbackRequestBean(tid, dto.commentDto.id.toLong()),
            )
            if (response.isSuccess()) {
                EventBus.getDefault().getMutableLiveData("AdoptSuccessUpdateQuestionStatus").postValue(false)
                val cp = clickPos
                // The list changes only when both positions are non-negative; otherwise success
                // changes nothing locally apart from the posted status.
                if (firstCommentPos >= 0 && cp >= 0) {
                    // The per-call callback runs before this comment's fields are set, so if it
                    // changes this comment, the values set after it take effect.
                    onMarkAllNotAcceptable()
                    dto.commentDto.setAcceptStatus(1)
                    dto.commentDto.setCanAccept(false)
                    notAcceptableCallback?.invoke()
                    // The top flag is set on the passed object and on the list row by id; the row
                    // is then moved and highlighted.
                    dto.commentDto.setTop(true)
                    commentListModel?.updateComment(dto.commentDto.id ?: "") { it.commentDto.setTop(true) }
                    commentListModel?.repositionComment(dto.commentDto.id ?: "")
                    highlightTopCommentLocation(dto.commentDto.id ?: "")
                    // This emit never suspends, because the flow drops its oldest buffered event
                    // instead.
                    _commentActionFlow.emit(CommentEvent.CommentAdopted(dto.commentDto))
                }
            }
            // Checked separately from success: an error is logged and its toast sent as
            // AdoptFailed.
            val error = response.error?.let { if (response.hasError()) it else null }
            if (error != null) {
                LogUtils.e("CommentViewModel", "adoptComment error: ${error.message} code:${error.code}")
                _commentActionFlow.emit(CommentEvent.AdoptFailed(error.toast))
            }
        }
    }

    /**
     * 请求采纳回复（采纳后置顶 + 高亮该回复）
     */
    fun adoptReply(
        replyDto: ForumCommentItemBean.TopReplyDtosBean,
        tid: String,
        onMarkAllNotAcceptable: () -> Unit,
    ) {
        // Unlike adoptComment, there is no position check and notAcceptableCallback is not called;
        // the accept status is set before the per-call callback runs.
        viewModelScope.launch {
            VivoDataReportUtils.reportEvent(1, "009|033|01|077", hashMapOf(
                "comment_id" to replyDto.id,
                "tid" to tid,
            ))
            // Sends both the comment id and the reply id, each as a Long.
            val response = ForumKotlinApiService.ServiceFactory.createBbsService().forumAcceptFeedback(
                ForumViewUtils.AcceptFeedbackRequestBean(tid, replyDto.commentId.toLong(), replyDto.id.toLong()),
            )
            if (response.isSuccess()) {
                EventBus.getDefault().getMutableLiveData("AdoptSuccessUpdateQuestionStatus").postValue(false)
                replyDto.setAcceptStatus(1)
                onMarkAllNotAcceptable()
                // toggleTopReply flips the current state, so it is called only when the reply is
                // not already top.
                if (!replyDto.isIsTop) {
                    toggleTopReply(replyDto)
                }
                // Highlighted in both branches, since both leave the reply marked top when it is
                // in the list.
                highlightTopReplyLocation(replyDto.id)
                _commentActionFlow.emit(CommentEvent.ReplyAdopted(replyDto))
            }
            val error = response.error?.let { if (response.hasError()) it else null }
            if (error != null) {
                LogUtils.e("CommentViewModel", "adoptReply error: ${error.message} code:${error.code}")
                _commentActionFlow.emit(CommentEvent.AdoptFailed(error.toast))
            }
        }
    }
}
