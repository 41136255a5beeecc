/*
 * Sends a vote or its cancellation to the forum service and turns the reply into events. Each
 * handled outcome hands a vote dto to the optional callback and emits it on a shared flow, and
 * some error codes add a refresh or toast event. A companion method reports option clicks for
 * statistics.
 */
package com.vivo.space.forum.detail.vote

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vivo.space.common.bean.VoteDto
import com.vivo.space.common.bean.VoteReqDto
import com.vivo.space.forum.activity.VoteLoginDto
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.detail.core.CommentListView
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import app.stats.VivoDataReportUtils

/**
 * 帖子详情页 - 投票 ViewModel
 */
class VoteViewModel : ViewModel() {

    var callback: CommentListView? = null

    /**
     * With no replay, emits made while nothing collects are lost; with ten extra slots and
     * DROP_OLDEST, emit never suspends.
     */
    private val mutableEvents = MutableSharedFlow<VoteEvent>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<VoteEvent> = mutableEvents.asSharedFlow()

    /**
     * 处理投票数据变更的公共逻辑
     */
    private suspend fun VoteViewModel.emitVoteChanged(voteLoginDto: VoteLoginDto) {
        val voteDto = voteLoginDto.voteDto
        // For type "1", a cancelled vote clears the local selections before the dto is published.
        if (voteDto.type == "1" && voteLoginDto.isCancel) {
            voteDto.options?.forEach { if (it.myVote) it.myVote = false }
        }
        callback?.onVoteChanged(voteDto)
        mutableEvents.emit(VoteEvent.VoteSubmitted(voteDto))
    }

    /**
     * 发起投票请求
     */
    fun requestVote(voteLoginDto: VoteLoginDto) {
        viewModelScope.launch {
            val voteDto = voteLoginDto.voteDto
            // Sends the positions of options whose myVote is set, with a missing position sent as
            // an empty string, along with the cancel flag.
            val response = ForumKotlinApiService.ServiceFactory.createBbsService().doVote(
                VoteReqDto(
                    voteDto.options?.filter { it.myVote }?.map { it.position ?: "" } ?: emptyList(),
                    voteLoginDto.isCancel,
                    voteDto.tid ?: "",
                    voteDto.voteId ?: "",
                    voteDto.updateDate ?: ""
                )
            )

            if (response.isSuccess()) {
                val dto = response.data
                if (dto != null) {
                    // The returned dto gets tid and openId from the sent dto, and needAnim set,
                    // before the list sees it.
                    dto.tid = voteDto.tid
                    dto.openId = voteDto.openId
                    dto.needAnim = true
                    callback?.onVoteChanged(dto)
                    mutableEvents.emit(VoteEvent.VoteUpdated(dto))
                } else {
                    // A success with no data publishes the local dto instead.
                    emitVoteChanged(voteLoginDto)
                }
            }

            // This runs after the success branch too, so a response that also carries an error
            // that hasError reports is handled twice.
            val error = response.error ?: return@launch
            if (!response.hasError()) return@launch

            emitVoteChanged(voteLoginDto)
            // 250012 requests a detail reload, 250009 shows its message as a success toast, and
            // any other code shows an error toast.
            when (error.code) {
                250012 -> mutableEvents.emit(VoteEvent.VoteRefresh(voteDto))
                250009 -> mutableEvents.emit(VoteEvent.VoteSuccessToast(voteDto.tid ?: "", error.message))
                else -> mutableEvents.emit(VoteEvent.VoteErrorToast(error.message))
            }
        }
    }

    companion object {
        /**
         * 上报投票选项点击行为
         */
        @JvmStatic
        fun reportVoteClick(
            voteDto: VoteDto,
            clickPos: String?,
            fromTid: String?
        ) {
            VivoDataReportUtils.reportEvent(
                1,
                "009|018|01|077",
                hashMapOf(
                    "tid" to (voteDto.tid ?: ""),
                    "vote_id" to (voteDto.voteId ?: ""),
                    "vote_type" to voteDto.type,
                    "clickPos" to clickPos,
                    "from_tid" to fromTid,
                    "from_position" to "0"
                )
            )
        }
    }
}
