/*
 * Turns actions on a forum post detail screen into one-shot PostDetailEvent values on a shared
 * flow that the screen collects. Every action goes through postEvent, which emits from a coroutine
 * in viewModelScope. Share-related methods read the post from a StateFlow of PostDetailUiState,
 * which must be passed to setStateFlow first; until then showShareSnackBar and prepareShare do
 * nothing. Two flags limit the share snack bar and the reply hint to one event each for the life
 * of this view model.
 */
package com.vivo.space.forum.detail.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.common.bean.VoteDto
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.entity.ForumCheckPostReportRequestBean
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.share.fragment.ShareTextFragment
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.ReflectionMethod
import logging.DebugLog
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import account2.UserInfoManager as UserManager
import app.stats.VivoDataReportUtils

class DialogViewModel : ViewModel() {

    /**
     * With no replay, an event emitted while nobody collects is lost. The extra buffer of 10 with
     * DROP_OLDEST means emit never suspends: if collectors fall behind and an 11th event arrives,
     * the oldest buffered one is discarded.
     */
    private val eventFlow =
        MutableSharedFlow<PostDetailEvent>(
            extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    val events: SharedFlow<PostDetailEvent> = eventFlow.asSharedFlow()

    /**
     * Null until setStateFlow is called.
     */
    private var stateFlow: StateFlow<PostDetailUiState>? = null
    private var shareShown = false
    private var hintShown = false

    fun setStateFlow(flow: StateFlow<PostDetailUiState>?) {
        this.stateFlow = flow
    }

    private fun postEvent(e: PostDetailEvent) {
        viewModelScope.launch { eventFlow.emit(e) }
    }

    fun requestRefresh() = postEvent(PostDetailEvent.ReloadEvent)

    // Posts the share snack bar event once, as soon as the post data carries share info.
    fun showShareSnackBar(z: Boolean) {
        // Each call that passes this check starts its own collector. shareShown is checked again
        // inside the collector, so only one ShareEvent is posted.
        if (!z || shareShown) return
        val c = stateFlow ?: return
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled, even after the event is posted.
            // distinctUntilChanged skips repeated equal beans.
            c.map { it.data?.bean }.distinctUntilChanged().collect { ui ->
                if (!shareShown) {
                    val dto = ui?.forumShareDto
                    if (dto != null) {
                        shareShown = true
                        postEvent(PostDetailEvent.ShareEvent(dto))
                    }
                }
            }
        }
    }

    @ReflectionMethod
    fun forumReport(dataBean: ForumPostDetailServerBean.DataBean) {
        val tid = dataBean.tid ?: return
        val openId = dataBean.author?.openId.orEmpty()
        val currentOpenId = UserManager.getInstance().getOpenId()

        if (currentOpenId == openId) {
            postEvent(PostDetailEvent.ShareTextEvent(false, tid, false, null))
        } else {
            viewModelScope.launch {
                // A thrown exception is logged and becomes null, so a failed request still
                // produces an event.
                val checkBean = try {
                    ForumKotlinApiService.ServiceFactory.createBbsService()
                        .checkReportPost(ForumCheckPostReportRequestBean(tid))
                } catch (e: Exception) {
                    DebugLog.log("checkReportPost failed -> ", e.message, "DialogViewModel")
                    null
                }
                // A null result sets the third flag. A non-zero code passes the server toast
                // along. Code 0 sets the first flag.
                if (checkBean == null) {
                    postEvent(PostDetailEvent.ShareTextEvent(false, tid, true, null))
                } else if (checkBean.code != 0) {
                    postEvent(PostDetailEvent.ShareTextEvent(false, tid, false, checkBean.toast))
                } else {
                    postEvent(PostDetailEvent.ShareTextEvent(true, tid, false, null))
                }
            }
        }
    }

    /**
     * Only the first call posts ShowReplyEvent.
     */
    fun showHintOnce() {
        if (hintShown) return
        hintShown = true
        postEvent(PostDetailEvent.ShowReplyEvent)
    }

    fun showShareText(bean: ShareTextFragment.ShareTextUIBean) {
        postEvent(PostDetailEvent.ShowShareDialogEvent(bean))
    }

    fun onVote(dto: VoteDto) {
        postEvent(PostDetailEvent.VoteUpEvent(dto))
    }

    fun updateVote(dto: VoteDto) {
        postEvent(PostDetailEvent.VoteDownEvent(dto))
    }

    fun onBack() {
        postEvent(PostDetailEvent.ShowQuestionEvent)
    }

    fun onReset() {
        postEvent(PostDetailEvent.DismissLoadingEvent)
    }

    fun onDismiss() {
        postEvent(PostDetailEvent.InteractionEvent)
    }

    fun prepareShare(z: Boolean, z2: Boolean) {
        // Returns without an event if there is no state, post bean or share info.
        val c = stateFlow ?: return
        val data = c.value
        val ui = data.data?.bean ?: return
        val dto = ui.forumShareDto ?: return
        val openId = ui.author?.openId.orEmpty()
        val currentOpenId = UserManager.getInstance().getOpenId()
        // These writes change the share object held in the current UI state.
        dto.userName = ui.author?.bbsName
        dto.userAvatar = ui.author?.avatar
        dto.userAvatarType = ui.author?.designationTypeIcon ?: 0
        dto.setIsHasVideo(false)
        // Own post gives ShareAndSaveEvent. Otherwise, if z2 is set or the post is not special,
        // ShareWithStateEvent is posted, with reporting allowed only when isCanReport is true.
        // Everything else gives ReportEvent.
        if (currentOpenId == openId) {
            postEvent(PostDetailEvent.ShareAndSaveEvent(dto, z))
        } else if (z2 || !ForumExtend.isSpecialPost(ui)) {
            postEvent(PostDetailEvent.ShareWithStateEvent(dto, ui.canDtoBean?.isCanReport == true))
        } else {
            postEvent(PostDetailEvent.ReportEvent(z))
        }
        // The stats event is sent after every branch above. A null tid is sent as an empty string.
        val tid = ui.tid.orEmpty()
        val params = HashMap<String, String>()
        params["tid"] = tid
        params["position"] = "1"
        params["from_position"] = "0"
        params["from_tid"] = tid
        VivoDataReportUtils.reportEvent(2, "009|003|01|077", params)
    }

    fun postCallback(function: () -> Unit) {
        postEvent(PostDetailEvent.ShowToastEvent(function))
    }

    fun showPostEvent(bean: PostDetailViewModel.PostDetailBackToBean) {
        postEvent(PostDetailEvent.ShowTipsEvent(bean))
    }
}
