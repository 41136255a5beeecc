/*
 * Sends the user's selected vote options and routes the response. A success with data is stored in
 * voteData with tid, openId and needAnim set; a success without data, or any error, goes to
 * handleVoteResult. The error code then decides between opening the post, storing latestVote, or
 * showing a toast.
 */
package com.vivo.space.forum.viewmodel

import com.vivo.space.common.bean.VoteReqDto
import com.vivo.space.forum.activity.VoteLoginBean
import com.vivo.space.forum.api.ForumKotlinApiService
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumRouterHelper

internal suspend fun InterActionViewModel.doVote(voteLoginDto: VoteLoginBean) {
    val dto = voteLoginDto.voteDto
    val service = ForumKotlinApiService.ServiceFactory.createBbsService()

    val result = service.doVote(
        VoteReqDto(
            dto.options?.filter {
                it.myVote
            }?.map { it.position ?: "" } ?: emptyList(),
            voteLoginDto.cancel, dto.tid ?: "", dto.voteId ?: "", dto.updateDate ?: ""
        )
    ).apply {
        if (isSuccess()) {
            data?.let {
                voteData.value = it.apply {
                    tid = dto.tid
                    openId = dto.openId
                    needAnim = true
                }
            } ?: handleVoteResult(voteLoginDto)
        }

    }.run { error?.takeIf { hasError() } }

    result?.let {
        handleVoteResult(voteLoginDto)
        when (it.code) {
            250009 -> {
                voteLoginDto.voteDto.tid?.let { tid ->
                    ForumRouterHelper.openPostDetailDefault(tid)
                }
                it.toast?.let { toast ->
                    ForumExtend.showToast(null, toast)
                }
            }
            250012 -> {
                latestVote.value = dto
            }
            else -> {
                it.toast?.let { toast ->
                    ForumExtend.showToast(null, toast)
                }
            }
        }
    }

}
