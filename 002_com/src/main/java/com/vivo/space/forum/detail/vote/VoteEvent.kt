package com.vivo.space.forum.detail.vote

import com.vivo.space.common.bean.VoteDto

/** One-off vote results of [VoteViewModel] for the post detail page. */
sealed class VoteEvent {
    data class VoteSubmitted(val dto: VoteDto) : VoteEvent()

    data class VoteUpdated(val dto: VoteDto) : VoteEvent()

    /** The vote changed on the server: it is loaded again. */
    data class VoteRefresh(val dto: VoteDto) : VoteEvent()

    data class VoteSuccessToast(val tid: String, val message: String?) : VoteEvent()

    data class VoteErrorToast(val message: String?) : VoteEvent()
}
