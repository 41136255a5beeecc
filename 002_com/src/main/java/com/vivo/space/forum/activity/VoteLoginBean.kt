package com.vivo.space.forum.activity

import com.vivo.space.common.bean.VoteDto

/**
 * A vote held until the user has logged in: the vote with its chosen options, and whether it
 * withdraws the user's earlier choice.
 */
data class VoteLoginBean(val voteDto: VoteDto, val cancel: Boolean)
