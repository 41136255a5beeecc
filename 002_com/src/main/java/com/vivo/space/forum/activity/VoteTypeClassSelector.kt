/*
 * Maps a VoteDto to its delegate class: type "2" gives the multi-choice delegate and any other
 * value gives the single-choice one. The Int argument is ignored.
 */
package com.vivo.space.forum.activity

import com.vivo.space.common.bean.VoteDto
import forum.vote.MultiVoteDelegate
import forum.vote.SingleVoteDelegate
import kotlin.reflect.KClass

//投票-单选 多选
class VoteTypeClassSelector:Function2<Int, VoteDto, KClass<*>> {
    override fun invoke(p1: Int, p2: VoteDto): KClass<*> {
        return if (p2.type == "2") MultiVoteDelegate::class else SingleVoteDelegate::class
    }
}
