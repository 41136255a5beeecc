/*
 * Shared vote helpers that test a millisecond deadline, decide whether a vote can be cast or
 * already has a picked option, and build a countdown label. They also turn a VoteDto's options
 * into VoteBean lists for the full view and the collapsed view. The listeners call isVotable
 * before acting, then use hasMyOption, isExpired and buildVoteBeans to refresh the view after
 * toggling an option's myVote. The JvmName annotation exposes these functions to Java as
 * VoteUtils.
 */
@file:JvmName("VoteUtils")

package forum.vote

import com.vivo.space.common.bean.VoteDto
import com.vivo.space.forum.R
import com.vivo.space.forum.activity.ForumUserUtils
import app.dimen.ResourceUtils
import kotlin.math.ceil

/**
 * 未过期且 type 不为 "1" 时，是否有已选中的选项
 */
fun hasMyOption(dto: VoteDto): Boolean {
    // The elvis operator binds tighter than &&, so a null options list yields false, and so does a
    // list where no option has myVote.
    return !isExpired(dto.deadline) && dto.type != "1" && dto.options?.any {
        it.myVote
    } ?: false
}

/**
 * 是否可以投票：
 * 1. 没有过期
 * 2. 非匿名用户身份投票
 */
fun isVotable(dto: VoteDto): Boolean {
    return !isExpired(dto.deadline) && !ForumUserUtils.isAnonymous(dto.openId)
}

/**
 * [deadline] 为毫秒时间戳，早于当前时间即已过期
 */
fun isExpired(deadline: Long): Boolean {
    // A deadline equal to the current time is not yet expired.
    return deadline - System.currentTimeMillis() < 0L
}

/**
 * Rounding differs by range: 30,500 ms gives ceil(0.51) = "1分", 90 minutes gives "1小时 30分" with
 * minutes truncated, and 36 hours gives ceil(1.5) = "2天".
 */
fun formatDeadline(deadline: Long, voteNum: Long): String {
    val diffMs = deadline - System.currentTimeMillis()
    val expiredStr = if (diffMs < 0) {
        // Once expired, the text comes from a plural resource picked by voteNum converted to Int.
        ResourceUtils.getQuantityString2(
            R.plurals.space_forum_vote_deadline_expire, voteNum.toInt()
        )
    } else {
        val content = when {
            diffMs < 60 * 60 * 1000 -> {
                val min = ceil((diffMs % (60 * 60 * 1000)).div(60.0 * 1000)).toInt()
                "${min}分"
            }

            diffMs < 24 * 60 * 60 * 1000 -> {
                val hour = (diffMs).div(60 * 60.0 * 1000).toInt()
                val min = (diffMs % (60 * 60 * 1000)).div(60.0 * 1000).toInt()
                "${hour}小时 ${min}分"
            }

            else -> {
                val day = ceil(diffMs.div(24 * 60 * 60.0 * 1000)).toInt()
                "${day}天"
            }
        }

        String.format(
            ResourceUtils.getString2(R.string.space_forum_vote_deadline),
            voteNum,
            content
        )
    }

    return expiredStr
}

/**
 * 在投票列表中选取 voteId 最小的投票，解析失败时取第一个
 */
fun pickEarliestVote(list: List<VoteDto?>): VoteDto? {
    if (list.isEmpty()) {
        return null
    }

    return try {
        // Null entries and null voteIds count as 0, so they win the minimum. A non-numeric voteId
        // makes toLong throw, and the catch then returns the first entry, which may itself be
        // null.
        list.minByOrNull { it?.voteId?.toLong() ?: 0L }
    } catch (e: Exception) {
        list[0]
    }
}

/**
 * 构造投票列表视图数据集合。
 *
 * 当用户已投票、投票过期或用户身份为匿名用户时，全部置为已选中样式；
 * 否则为投票样式，根据用户投票状态设置选中状态。
 */
fun buildVoteBeans(dto: VoteDto): List<VoteBean> {
    // 已投票、投票已过期、用户身份为匿名则全部为已选中样式
    val isSelected = dto.myVoted || isExpired(dto.deadline) || ForumUserUtils.isAnonymous(dto.openId)
    // Every bean gets the same isSelected value. A null position or name becomes an empty string,
    // and null options give an empty list.
    return dto.options?.map { option ->
        VoteBean(
            id = option.position ?: "",
            content = option.optionName ?: "",
            curNum = option.num,
            percent = option.percent,
            isSelected = isSelected,
            isChosen = option.myVote,
            isNeedAnim = dto.needAnim,
            isAllOptStyle = false,
        )
    } ?: emptyList()
}

/**
 * 收起展示的投票列表最多四个；超过四个时第四项替换为查看全部的展开项
 * （id = 4, curNum = 0, isSelected = false, isAllOptStyle = true）
 */
fun buildTruncatedBeans(dto: VoteDto): List<VoteBean> {
    return dto.options?.map { option ->
        VoteBean(
            // 投票项：position
            // 收起展示第四项: 固定为 4
            // 展开样式: 展开样式无意义
            id = option.position ?: "",
            content = option.optionName ?: "",
            curNum = option.num,
            percent = option.percent,
            isSelected = isExpired(dto.deadline),
            isChosen = option.myVote,
            isNeedAnim = dto.needAnim,
            isAllOptStyle = false,
        )
    }?.let {
        // With 6 options, the first 4 are kept and the fourth is replaced, so 3 real options plus
        // the view-all entry are shown. With exactly 4, all four stay.
        val has4More = it.size > 4
        val beans = it.take(4)
        if (!has4More) {
            // 展示前 4 项
            beans.toMutableList()
        } else {
            beans.toMutableList().apply {
                this[3] = VoteBean(
                    // 投票项：position
                    // 收起展示第四项: 固定为 4
                    // 展开样式: 展开样式无意义
                    id = "4",
                    content = ResourceUtils.getString2(R.string.space_forum_vote_all_option),
                    curNum = 0,
                    percent = 0,
                    isSelected = false,
                    isChosen = false,
                    isNeedAnim = dto.needAnim,
                    isAllOptStyle = true
                )
            }
        }
    } ?: emptyList()
}

fun assignVoteOwner(
    tid: String?,
    openId: String?,
    list: List<VoteDto?>
): List<VoteDto> {
    // The same DTO objects are mutated in place and returned, and null entries are dropped.
    return list.filterNotNull().onEach {
        it.openId = openId
        it.tid = tid
    }
}
