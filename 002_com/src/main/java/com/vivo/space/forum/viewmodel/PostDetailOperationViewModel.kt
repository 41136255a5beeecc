/*
 * Turns post-detail operations, sent to dispatch as OperationAction values, into bbs service calls
 * and reports each outcome as an OperationEvent posted to a single LiveEvents stream that
 * observers read through exposedEvents. Every action except TransformDialogInfo starts its own
 * coroutine in viewModelScope, so dispatch returns at once and nothing orders the results of
 * separate dispatches. Two response styles appear: bean-returning calls are wrapped in try/catch
 * and succeed only on code 0, while apiResponse calls are checked with isSuccess and hasError and
 * are not wrapped. Most failures show a toast directly; the question and comment-permission
 * branches post OperatorError instead.
 */
package com.vivo.space.forum.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dimen.ResourceUtils
import com.vivo.space.forum.R
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumPostNotPassReasonRequestBean
import com.vivo.space.forum.entity.PostDetailOperationDto
import com.vivo.space.forum.entity.PostVisibleRangeDto
import com.vivo.space.forum.entity.SolveQuestionRequestBean
import com.vivo.space.forum.entity.TidRequestBody
import com.vivo.space.forum.utils.ForumExtend.showToast
import com.vivo.space.lib.extend.LiveEvents
import com.vivo.space.lib.extend.postAll
import forum.delegate.ProgressStatusHolder
import kotlinx.coroutines.launch

class PostDetailOperationViewModel: ViewModel() {
    /**
     * Private backing stream for every event this view model emits; exposedEvents hands out this
     * same instance, so anything posted here reaches its observers.
     */
    private val events = LiveEvents<OperationEvent>()

    /**
     * Inputs to dispatch; each subtype selects one branch of the when and carries the post tid
     * plus, where needed, the desired flag or list position.
     */
    sealed class OperationAction(){
        data class QuestionSolveAction(val tid:String, val position:Int): OperationAction()
        data class QuestionNotSolveAction(val tid:String, val position:Int): OperationAction()
        data class DeletePostAction(val tid:String): OperationAction()
        data class ExaminePostAction(val tid:String): OperationAction()
        // Carries an already-built QuestionSolved event so it can be re-posted through the stream
        // without any network call.
        data class TransformDialogInfo(val event:OperationEvent.QuestionSolved): OperationAction()
        data class ChangeVisibleRangeEvent(val tid:String, val hide: Boolean): OperationAction()
        data class ChangeBottomStatus(val tid:String, val sink:Boolean): OperationAction()
        data class ChangeDigestStatus(val tid:String, val digest:Boolean): OperationAction()
        data class ChangeBlockStatus(val tid:String, val block:Boolean): OperationAction()
        data class ChangeCommentPermissionStatus(val tid:String, val allowComment:Boolean): OperationAction()
        data class ChangePersonPostTopStatus(val tid:String, val isTop:Boolean): OperationAction()
    }

    /**
     * Outputs on the event stream; most carry the server msg, the tid and the flag that was
     * applied, so observers can update the matching post.
     */
    sealed class OperationEvent(){
        /**
         * Emitted by both the solve and the not-solve branches; position is passed through
         * unchanged from the action so the observer can locate the row.
         */
        data class QuestionSolved(val bean:ProgressStatusHolder, val position: Int):OperationEvent()
        data class OperateDeletePostDetail(val msg:String):OperationEvent()
        data class OperateExaminePostDetail(val msg:String):OperationEvent()
        data class OperateChangeVisibleRange(val msg:String,val tid: String, val hide: Boolean):OperationEvent()
        data class OperateChangeBottomStatus(val msg:String,val tid:String, val sink: Boolean):OperationEvent()
        data class OperateChangeDigestStatus(val msg:String,val tid:String,val digest:Boolean):OperationEvent()
        data class OperateChangeBlockStatus(val msg:String,val tid:String,val block:Boolean):OperationEvent()
        data class OperateChangeCommentPermissionStatus(val msg:String,val tid:String,val allowComment: Boolean):OperationEvent()
        /**
         * Unlike the other status events this carries no msg, only the tid and the new top state.
         */
        data class OperateChangePersonPostTopStatus(
            val tid: String, val isTop: Boolean
        ):OperationEvent()
        data class OperatorError(val msg: String):OperationEvent()
    }

    /**
     * Same object as events, exposed only under its declared type; no copy is made.
     */
    val exposedEvents: LiveEvents<OperationEvent> = events

    /**
     * Routes one action to its handler. Launched work is tied to viewModelScope, so it is
     * cancelled when the view model is cleared and a result may then never be posted.
     */
    fun dispatch(action: OperationAction) {
        when (action) {
            is OperationAction.QuestionSolveAction -> {
                viewModelScope.launch {
                    // Sent to the server as the solved flag for this action.
                    var isSolve = true
                    // The tid must parse as a Long; toLong throws NumberFormatException otherwise,
                    // and this branch has no try/catch around the request.
                    val apiResponse = ForumKotlinApiService.ServiceFactory.createBbsService().solveQuestion(
                        SolveQuestionRequestBean(action.tid.toLong() , isSolve)
                    )
                    if(apiResponse.isSuccess){
                        val respData = apiResponse.data
                        // A successful response with null data is still treated as a failure and
                        // reported with the generic error hint.
                        if(respData != null){
                            if(!isSolve){
                                showToast(null, ResourceUtils.getString2(R.string.space_forum_sure_replied_pair))
                            }
                            events.postAll(
                                OperationEvent.QuestionSolved(
                                    ProgressStatusHolder(
                                        respData
                                    ), action.position
                                )
                            )
                        }else{
                            events.postAll(
                                OperationEvent.OperatorError(
                                    ResourceUtils.getString2(R.string.space_forum_at_search_err_hint)
                                )
                            )
                        }
                    }
                    // Checked independently of the isSuccess block above, so an error is reported
                    // whenever hasError is true. A null or empty server toast falls back to the
                    // generic hint.
                    apiResponse.error?.takeIf { apiResponse.hasError() }?.let {
                        events.postAll(
                            OperationEvent.OperatorError(
                                it.toast.takeIf { !it.isNullOrEmpty() } ?: ResourceUtils.getString2(R.string.space_forum_at_search_err_hint)
                            )
                        )
                    }
                }
            }
            is OperationAction.QuestionNotSolveAction -> {
                viewModelScope.launch {
                    // Sent as the not-solved flag; because it is false, the toast below runs
                    // before QuestionSolved is posted.
                    var isSolve = false
                    val apiResponse = ForumKotlinApiService.ServiceFactory.createBbsService().solveQuestion(
                        SolveQuestionRequestBean(action.tid.toLong() , isSolve)
                    )
                    if(apiResponse.isSuccess){
                        val respData = apiResponse.data
                        if(respData != null){
                            if(!isSolve){
                                showToast(null, ResourceUtils.getString2(R.string.space_forum_sure_replied_pair))
                            }
                            events.postAll(
                                OperationEvent.QuestionSolved(
                                    ProgressStatusHolder(
                                        respData
                                    ), action.position
                                )
                            )
                        }else{
                            events.postAll(
                                OperationEvent.OperatorError(
                                    ResourceUtils.getString2(R.string.space_forum_at_search_err_hint)
                                )
                            )
                        }
                    }
                    apiResponse.error?.takeIf { apiResponse.hasError() }?.let {
                        events.postAll(
                            OperationEvent.OperatorError(
                                it.toast.takeIf { !it.isNullOrEmpty() } ?: ResourceUtils.getString2(R.string.space_forum_at_search_err_hint)
                            )
                        )
                    }
                }
            }
            is OperationAction.ChangeVisibleRangeEvent -> {
                viewModelScope.launch {
                    val tid = action.tid
                    val hide = action.hide
                    // The request encodes the flag as an Int: hide true becomes 1, false becomes
                    // 0.
                    val visible = if (hide) 1 else 0
                    val request = PostVisibleRangeDto.PostChangeVisibleRangeReqDto(
                        tid, visible
                    )
                    // Any exception from the call is turned into null after the failure hint is
                    // shown, so the else branch below shows nothing more in that case.
                    val bean = try {
                        ForumKotlinApiService.ServiceFactory.createBbsService().changeVisibleRange(request)
                    } catch (e: Exception) {
                        showToast(null, ResourceUtils.getString2(R.string.space_forum_post_detail_operation_failed_hint))
                        null
                    }
                    // Only code 0 counts as success. On any other code the server toast is shown
                    // if present; if the call threw, the generic failure hint was shown above.
                    if (bean != null && bean.code == 0) {
                        events.postAll(
                            OperationEvent.OperateChangeVisibleRange(
                                bean.msg.orEmpty(),
                                tid, hide
                            )
                        )
                    } else {
                        // When the call returned a non-zero code without a toast, no message is
                        // shown and no event is posted.
                        bean?.toast?.let {
                            showToast(null, it)
                        }
                    }
                }
            }

            is OperationAction.ChangeBottomStatus -> {
                viewModelScope.launch {
                    val tid = action.tid
                    val sink = action.sink
                    // Converts the sink flag to 1 or 0 for the request; the event below reports
                    // the original Boolean.
                    var bottom = if (sink) 1 else 0
                    val request = PostDetailOperationDto.SinkPostReqDto(
                        tid = action.tid,
                        sink = bottom
                    )
                    // An exception is swallowed into null and, unlike the visible-range branch, no
                    // toast is shown in the catch; the single toast at the else below covers both
                    // cases.
                    val bean = try {
                        ForumKotlinApiService.ServiceFactory.createBbsService().sinkPost(request)
                    } catch (e: Exception) {
                        null
                    }
                    if (bean != null && bean.code == 0) {
                        events.postAll(OperationEvent.OperateChangeBottomStatus(bean.msg.orEmpty(),tid, sink))
                    } else {
                        // Example: a thrown call gives bean null and shows the generic failure
                        // hint; a response with code 5 and toast null also shows that hint, while
                        // one with a toast shows the server text.
                        showToast(null, bean?.toast ?: ResourceUtils.getString2(R.string.space_forum_post_detail_operation_failed_hint))
                    }
                }
            }

            is OperationAction.ChangeDigestStatus -> {
                viewModelScope.launch {
                    val tid = action.tid
                    val digest = action.digest
                    // Same 1/0 encoding as the other status changes, with the same
                    // null-on-exception handling and failure toast.
                    val digestVal = if (digest) 1 else 0
                    val request = PostDetailOperationDto.DigestPostReqDto(
                        tid = tid,
                        digest = digestVal
                    )
                    val bean = try {
                        ForumKotlinApiService.ServiceFactory.createBbsService().digestPost(request)
                    } catch (e: Exception) {
                        null
                    }
                    if (bean != null && bean.code == 0) {
                        events.postAll(OperationEvent.OperateChangeDigestStatus(bean.msg.orEmpty(),tid, digest))
                    } else {
                        showToast(null, bean?.toast ?: ResourceUtils.getString2(R.string.space_forum_post_detail_operation_failed_hint))
                    }
                }
            }

            is OperationAction.ChangeBlockStatus -> {
                viewModelScope.launch {
                    val tid = action.tid
                    val block = action.block
                    // Block flag encoded as 1 or 0; success requires code 0 exactly, anything else
                    // shows the server toast or the generic hint.
                    val blkValue = if (block) 1 else 0
                    val request = PostDetailOperationDto.BlockPostReqDto(
                        tid = tid, block = blkValue
                    )
                    val bean = try {
                        ForumKotlinApiService.ServiceFactory.createBbsService().blockPost(request)
                    } catch (e: Exception) {
                        null
                    }
                    if (bean != null && bean.code == 0) {
                        events.postAll(OperationEvent.OperateChangeBlockStatus(bean.msg.orEmpty(),tid,block))
                    } else {
                        showToast(null, bean?.toast ?: ResourceUtils.getString2(R.string.space_forum_post_detail_operation_failed_hint))
                    }
                }
            }

            is OperationAction.ChangeCommentPermissionStatus -> {
                viewModelScope.launch {
                    val tid = action.tid
                    val allowComment = action.allowComment
                    val request = PostDetailOperationDto.CommentPermissionReqDto(
                        tid,
                        if (allowComment) 1 else 0
                    )
                    // No try/catch here: an exception from this call is not converted to a toast
                    // or an error event.
                    val apiResponse = ForumKotlinApiService.ServiceFactory.createBbsService().changeCommentPermission(request)
                    if(apiResponse.isSuccess){
                        // The success event uses a local success string rather than any message
                        // from the server.
                        events.postAll(OperationEvent.OperateChangeCommentPermissionStatus(
                            ResourceUtils.getString2(R.string.space_forum_detail_operate_success), tid, allowComment
                        ))
                    }
                    apiResponse.error?.takeIf { apiResponse.hasError() }?.let {
                        // Only a null toast falls back to the generic hint; an empty server toast
                        // is passed through as is, unlike the question branches, which also
                        // replace empty text.
                        events.postAll(OperationEvent.OperatorError(
                            it.toast ?: ResourceUtils.getString2(R.string.space_forum_post_detail_operation_failed_hint)
                        ))
                    }
                }
            }

            is OperationAction.ChangePersonPostTopStatus -> {
                viewModelScope.launch {
                    val tid = action.tid
                    val isTop = action.isTop
                    // the request carries the new state, the opposite of the current one
                    val request =  PostDetailOperationDto.PersonPostTopReqDto(
                        tid, if (isTop) 0 else 1
                    )
                    val bean = try {
                        ForumKotlinApiService.ServiceFactory.createBbsService().personPostTop(request)
                    } catch (e: Exception) {
                        null
                    }
                    if (bean != null && bean.code == 0) {
                        // The event reports the flipped state: an action with isTop true sends 0
                        // and posts isTop false, so observers receive the post's state after the
                        // change.
                        events.postAll(OperationEvent.OperateChangePersonPostTopStatus(
                            tid, isTop.not()
                        ))
                    } else {
                        showToast(null, bean?.toast ?: ResourceUtils.getString2(R.string.space_forum_post_detail_operation_failed_hint))
                    }
                }
            }

            is OperationAction.DeletePostAction -> {
                viewModelScope.launch {
                    val bean = try {
                        // Wrapped so that a thrown call is logged with its message and reported
                        // once through the generic failure toast.
                        ForumKotlinApiService.ServiceFactory.createBbsService().deleteDetail(TidRequestBody(action.tid))
                    } catch (e: Exception) {
                        Log.e("PostDetailOperationViewModel", "delete post " + e.message)
                        showToast(null, ResourceUtils.getString2(R.string.space_forum_post_detail_operation_failed_hint))
                        null
                    }
                    // On success the server msg, or an empty string if it is null, is posted for
                    // the observer to show.
                    if(bean != null && bean.code == 0){
                        events.postAll(
                            OperationEvent.OperateDeletePostDetail(
                                bean.msg.orEmpty()
                            )
                        )
                    }else{
                        bean?.toast?.let {
                            showToast(null, it)
                        }
                    }
                }
            }

            is OperationAction.ExaminePostAction -> {
                viewModelScope.launch {
                    // Builds the request through setters: the post id is the action tid and the
                    // nested AntiSpam object is given status 1 before being attached.
                    val request = ForumPostNotPassReasonRequestBean()
                    val antiSpam = ForumPostNotPassReasonRequestBean.AntiSpam()
                    antiSpam.setStatus(1)
                    request.setPostId(action.tid)
                    request.setAntiSpam(antiSpam)
                    val bean = try {
                        ForumKotlinApiService.ServiceFactory.createBbsService().examinePostPass(request)
                    } catch (e: Exception) {
                        showToast(null, ResourceUtils.getString2(R.string.space_forum_post_detail_operation_failed_hint))
                        null
                    }
                    // As with delete, a non-zero code shows only the server toast, and nothing is
                    // shown if it is null.
                    if(bean != null && bean.code == 0){
                        events.postAll(
                            OperationEvent.OperateExaminePostDetail(
                                bean.msg.orEmpty()
                            )
                        )
                    }else{
                        bean?.toast?.let {
                            showToast(null, it)
                        }
                    }
                }
            }

            is OperationAction.TransformDialogInfo -> {
                // Posted synchronously on the calling thread without launching a coroutine, so the
                // event is queued before dispatch returns.
                events.postAll(action.event)
            }
        }
    }
}
