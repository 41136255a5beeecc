/*
 * Pairs a vote with a flag telling whether it is being cancelled.
 */
package com.vivo.space.forum.activity

import com.vivo.space.common.bean.VoteDto

data class VoteLoginDto(
    val voteDto: VoteDto,
    val isCancel: Boolean
)
