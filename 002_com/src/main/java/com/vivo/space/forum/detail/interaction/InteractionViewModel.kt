/*
 * Runs forum like, collect and follow requests in viewModelScope and reports each outcome as an
 * InteractionEvent on eventFlow. Every request method follows the same path: build a request bean,
 * call the bbs service, turn any thrown exception into a null response, count code 0 as success,
 * then emit one result event. On success, article likes, follows and collects that come with an
 * ActionDto also pass a state entity to c_2.c().h. The two state-change handlers turn incoming
 * collect and like entities back into events unless their source is the post detail page. The
 * event flow is the only state these methods share, though the suggest-list like also changes the
 * list item it matches.
 */
package com.vivo.space.forum.detail.interaction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.FollowRequestBean
import com.vivo.space.forum.entity.ForumCollectType
import com.vivo.space.forum.entity.ForumCommentAndReplyDoLikeRequestBean
import com.vivo.space.forum.entity.ForumPostDoLikeRequestBean
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.viewmodel.ActionDto
import com.vivo.space.forum.viewmodel.ActionType
import com.vivo.space.forum.viewmodel.InterActionPageSource
import com.vivo.space.forum.viewmodel.InterActionViewModel
import com.vivo.space.forum.widget.ForumSuggestAndQuestionViewHolder
import events.CollectStateEventBusEntity
import events.LikeRecord
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import l00.c_2
import app.stats.VivoDataReportUtils
import app.dimen.ResourceUtils

/**
 * Each public method launches its own coroutine and returns at once. Results arrive only through
 * eventFlow, in the order the requests finish rather than the order they were called.
 */
class InteractionViewModel : ViewModel() {

    /**
     * There is no replay, so events emitted while nothing is collecting are lost. The 10 extra
     * slots with DROP_OLDEST mean emit never suspends: a slow collector loses the oldest pending
     * events instead of blocking the request coroutines.
     */
    private val mutableEvents = MutableSharedFlow<InteractionEvent>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * This is the read-only view the UI collects; only this class can emit into mutableEvents.
     */
    val eventFlow: SharedFlow<InteractionEvent> = mutableEvents.asSharedFlow()

    /**
     * 收藏状态变化
     */
    fun onCollectStateChanged(event: CollectStateEventBusEntity) {
        // requestArticleCollect stamps its pageSource.value as the entity's source. An entity
        // marked POST_DETAIL is therefore dropped here and never re-emitted.
        if (event.source == InterActionPageSource.POST_DETAIL.value) return
        viewModelScope.launch {
            mutableEvents.emit(
                InteractionEvent.CollectStateChanged(
                    tid = event.tid,
                    isCollect = event.isCollect
                )
            )
        }
    }

    /**
     * 点赞状态变化
     */
    fun onLikeStateChanged(event: LikeRecord) {
        // The same POST_DETAIL filter applies here. The record's liked flag is inverted into
        // isCancel, so isLiked = true gives isCancel = false.
        if (event.source == InterActionPageSource.POST_DETAIL.value) return
        viewModelScope.launch {
            mutableEvents.emit(
                InteractionEvent.LikeStateChanged(
                    tid = event.threadId,
                    isCancel = !event.isLiked
                )
            )
        }
    }

    /**
     * 上报埋点
     */
    fun trackLikeEvent(openId: String, type: String, id: String) {
        // The page, page_type and event-id values are fixed. The openId, id and type arguments are
        // passed through unchanged.
        VivoDataReportUtils.reportEvent(
            "00043|077", hashMapOf(
                "page" to "009",
                "openid" to openId,
                "id" to id,
                "type" to type,
                "page_type" to "2"
            )
        )
    }

    /**
     * 建议/疑问列表里点赞的网络请求
     */
    fun requestArticleLikeForSuggest(tid: String, dataSource: List<Any>, isLike: Boolean) {
        viewModelScope.launch {
            val result = try {
                // isLike is the state before the tap. false sends type 1 and true sends type 2, so
                // liking an unliked post sends 1.
                val requestBeans = ForumPostDoLikeRequestBean(tid, if (!isLike) 1 else 2)
                ForumKotlinApiService.ServiceFactory.createBbsService().doArticleLike(requestBeans)
            } catch (e: Exception) {
                null
            }
            // Both a null result (the call threw) and a non-zero code go to the else branch.
            if (result?.code == 0) {
                val actionDto = ActionDto(
                    id = tid,
                    type = ActionType.ARTICLE,
                    forumBaseBean = result,
                    isLike = isLike,
                )
                // Gives -1 when no CommentItem in the list has this tid.
                val position = dataSource.indexOfFirst { item ->
                    item is ForumSuggestAndQuestionViewHolder.CommentItem && item.post.tid == actionDto.id
                }
                // Here isSuccess means a matching item was found, not that the server succeeded.
                // The server check already passed above.
                val isSuccess = ForumExtend.isValidIndex(position, dataSource)
                (if (isSuccess) dataSource[position] as? ForumSuggestAndQuestionViewHolder.CommentItem else null)?.apply {
                    // 更新数据层
                    post.isMyLike = !actionDto.isLike
                    // The local item is changed to match the request. Example: isLike = false with
                    // likes = 5 gives isMyLike = true and likes = 6, while isLike = true with
                    // likes = 6 gives 5.
                    if (!actionDto.isLike) {
                        post.likes += 1
                    } else {
                        post.likes -= 1
                    }
                    // 更新主线层
                    isAnimationPending = true
                }
                // This is emitted even when no item matched, in which case position is -1 and
                // isSuccess is false, and no toast is shown for that case.
                mutableEvents.emit(
                    InteractionEvent.SuggestLikeResult(
                        position = position,
                        isSuccess = isSuccess,
                    )
                )
            } else {
                // The server's toast is preferred; the generic server-exception string is used
                // when the call threw or the toast is null.
                val toastText = result?.toast
                    ?: ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_server_exception)
                ForumExtend.showToast(null, toastText)
                // Position -1 with false tells the UI that the failure had no list item to update.
                mutableEvents.emit(InteractionEvent.SuggestLikeResult(-1, false))
            }
        }
    }

    /**
     * 收藏请求
     */
    fun requestArticleCollect(
        tid: String,
        isCollect: Boolean,
        actionDto: ActionDto?,
        pageSource: InterActionPageSource
    ) {
        viewModelScope.launch {
            val serverBean = try {
                // isCollect is the target state here: true sends the COLLECT type value and false
                // sends CANCEL_COLLECT.
                val requestBeans = ForumPostDoLikeRequestBean(
                    tid,
                    if (isCollect) ForumCollectType.COLLECT.typeValue else ForumCollectType.CANCEL_COLLECT.typeValue
                )
                ForumKotlinApiService.ServiceFactory.createBbsService().doCollectThread(requestBeans)
            } catch (e: Exception) {
                null
            }

            // A null serverBean from a thrown exception also counts as failure.
            val isSuccess = serverBean?.code == 0

            // The entity takes its tid and isCollect from actionDto, not from the tid and
            // isCollect parameters. Without an actionDto, nothing is passed on even on success.
            if (isSuccess && actionDto != null) {
                // 通知外层收藏状态变化
                val collectStateEntity = CollectStateEventBusEntity(
                    tid = actionDto.id,
                    isCollect = actionDto.isCollect,
                    source = pageSource.value
                )
                c_2.c().h(collectStateEntity)
            }

            val toastString: String
            // On success the message depends only on the requested direction. On failure the
            // server toast is used when present, otherwise the generic server-exception string.
            if (isSuccess) {
                toastString = if (isCollect) {
                    ResourceUtils.getString2(R.string.space_forum_person_collect_success)
                } else {
                    ResourceUtils.getString2(R.string.space_forum_person_cancel_collect_success)
                }
            } else {
                toastString = if (serverBean != null) {
                    serverBean.toast
                        ?: ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_server_exception)
                } else {
                    ResourceUtils.getString2(com.vivo.space.lib.R.string.space_lib_server_exception)
                }
            }
            // On failure a given actionDto is copied with isCollect flipped back (requesting true
            // yields false) and the server response attached. On success the given actionDto is
            // passed on as is. Without one, a new COLLECT-type dto carries tid and the requested
            // isCollect.
            val dto = if (!isSuccess && actionDto != null) {
                actionDto.copy(forumBaseBean = serverBean, isCollect = !isCollect)
            } else {
                actionDto ?: ActionDto(
                    id = tid,
                    type = ActionType.COLLECT,
                    forumBaseBean = serverBean,
                    isCollect = isCollect
                )
            }
            // Exactly one CollectResult is emitted per call, whatever the outcome.
            mutableEvents.emit(
                InteractionEvent.CollectResult(
                    actionDto = dto,
                    toastText = toastString,
                    isSuccess = isSuccess
                )
            )
        }
    }

    /**
     * 文章点赞请求
     */
    fun requestArticleLike(
        tid: String,
        isLike: Boolean,
        pageSource: InterActionPageSource,
        avatarUrl: String,
        userType: Int?
    ) {
        viewModelScope.launch {
            val serverBean = try {
                // The type mapping matches the suggest-list like: false sends 1 and true sends 2.
                val requestBeans = ForumPostDoLikeRequestBean(tid, if (!isLike) 1 else 2)
                ForumKotlinApiService.ServiceFactory.createBbsService().doArticleLike(requestBeans)
            } catch (e: Exception) {
                null
            }

            val isSuccess = serverBean?.code == 0

            if (isSuccess) {
                // 通知外层点赞状态变化
                val likeStateEntity = LikeRecord(
                    pageSource.value,
                    tid,
                    isLike
                )
                // Sent only on success; the record's cancel flag (the inverse of its liked flag)
                // is the inverse of isLike.
                c_2.c().h(likeStateEntity)
            }
            // errorText is the server toast only on failure, and can still be null. avatarUrl and
            // userType are filled only when a like was newly added (success with isLike = false).
            // Otherwise they are an empty string and null.
            mutableEvents.emit(
                InteractionEvent.ArticleLikeResult(
                    actionDto = ActionDto(
                        id = tid,
                        type = ActionType.ARTICLE,
                        forumBaseBean = serverBean,
                        isLike = isLike
                    ),
                    isSuccess = isSuccess,
                    errorText = serverBean?.toast.takeIf { !isSuccess },
                    avatarUrl = if (isSuccess && !isLike) avatarUrl else "",
                    userType = if (isSuccess && !isLike) userType else null
                )
            )
        }
    }

    /**
     * 评论点赞请求
     */
    fun requestCommentLike(
        tid: String,
        isLike: Boolean,
        commentId: String,
        avatarUrl: String,
        userType: Int
    ) {
        viewModelScope.launch {
            val serverBean = try {
                // tid is used only in the request body. The resulting event is keyed by commentId
                // with ActionType.COMMENT.
                val requestBeans = ForumCommentAndReplyDoLikeRequestBean(
                    tid,
                    if (!isLike) 1 else 2,
                    commentId
                )
                ForumKotlinApiService.ServiceFactory.createBbsService().doCommentLike(requestBeans)
            } catch (e: Exception) {
                null
            }

            val isSuccess = serverBean?.code == 0

            // The avatar, userType and errorText rules match the article like. No state entity is
            // passed on for comment likes.
            mutableEvents.emit(
                InteractionEvent.CommentLikeResult(
                    actionDto = ActionDto(
                        id = commentId,
                        type = ActionType.COMMENT,
                        forumBaseBean = serverBean,
                        isLike = isLike
                    ),
                    isSuccess = isSuccess,
                    errorText = serverBean?.toast.takeIf { !isSuccess },
                    avatarUrl = if (isSuccess && !isLike) avatarUrl else "",
                    userType = if (isSuccess && !isLike) userType else null
                )
            )
        }
    }

    /**
     * 评论回复点赞请求
     */
    fun requestReplyLike(
        tid: String,
        isLike: Boolean,
        replyId: String,
        avatarUrl: String,
        userType: Int
    ) {
        viewModelScope.launch {
            val serverBean = try {
                // This is the same as the comment like, but it calls doReplyLike and keys the
                // event by replyId with ActionType.REPLY.
                val requestBeans = ForumCommentAndReplyDoLikeRequestBean(
                    tid,
                    if (!isLike) 1 else 2,
                    replyId
                )
                ForumKotlinApiService.ServiceFactory.createBbsService().doReplyLike(requestBeans)
            } catch (e: Exception) {
                null
            }

            val isSuccess = serverBean?.code == 0

            mutableEvents.emit(
                InteractionEvent.ReplyLikeResult(
                    actionDto = ActionDto(
                        id = replyId,
                        type = ActionType.REPLY,
                        forumBaseBean = serverBean,
                        isLike = isLike
                    ),
                    isSuccess = isSuccess,
                    errorText = serverBean?.toast.takeIf { !isSuccess },
                    avatarUrl = if (isSuccess && !isLike) avatarUrl else "",
                    userType = if (isSuccess && !isLike) userType else null
                )
            )
        }
    }

    /**
     * 关注/取消关注用户请求
     */
    fun requestFollow(followFlag: Boolean, openId: String) {
        viewModelScope.launch {
            val serverBean = try {
                val followRequestBean = FollowRequestBean()
                followRequestBean.setFollowedOpenId(openId)
                val service = ForumKotlinApiService.ServiceFactory.createBbsService()
                // followFlag picks the endpoint: true follows and false unfollows, both using the
                // same bean with only the followed openId set.
                if (followFlag) {
                    service.followUser(followRequestBean)
                } else {
                    service.unFollowUser(followRequestBean)
                }
            } catch (e: Exception) {
                // A request that throws emits a failure with no toast and ends the coroutine, so
                // the second block never runs.
                mutableEvents.emit(
                    InteractionEvent.FollowResult(
                        openId = openId,
                        data = null,
                        isSuccess = false,
                        toastText = null
                    )
                )
                return@launch
            }
            // Any exception in the block below, including from the c_2 call or a resource lookup,
            // becomes the same toast-less failure event.
            try {
                // Success needs both code 0 and non-null data, so a code-0 response with null data
                // is reported as a failure.
                if (serverBean?.getCode() == 0 && serverBean.getData() != null) {
                    // The non-null data is passed on before the UI event, so any other listeners
                    // get it before this page's result is emitted.
                    c_2.c().h(InterActionViewModel.AuthorFollowEvent(openId, serverBean.getData()!!))
                    val toastString =
                        if (followFlag) ResourceUtils.getString2(R.string.space_forum_already_follow)
                        else ResourceUtils.getString2(R.string.space_forum_already_cancel_follow)
                    mutableEvents.emit(
                        InteractionEvent.FollowResult(
                            openId = openId,
                            data = serverBean.getData(),
                            isSuccess = true,
                            toastText = toastString
                        )
                    )
                } else {
                    // The failure toast is the server message, which may be null; the UI then has
                    // no text to show.
                    mutableEvents.emit(
                        InteractionEvent.FollowResult(
                            openId = openId,
                            data = null,
                            isSuccess = false,
                            toastText = serverBean?.getMsg()
                        )
                    )
                }
            } catch (e: Exception) {
                mutableEvents.emit(
                    InteractionEvent.FollowResult(
                        openId = openId,
                        data = null,
                        isSuccess = false,
                        toastText = null
                    )
                )
            }
        }
    }
}
