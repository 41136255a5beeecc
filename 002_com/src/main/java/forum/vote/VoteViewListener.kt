/*
 * Handles a tap on an option in a multi-option vote view. It checks votability, then either
 * reports a cancellation or reports the selection, toggles the matching option, and redraws the
 * view. The view refresh comes from state recomputed after the toggle.
 */
package forum.vote

import com.vivo.space.common.bean.VoteDto
import com.vivo.space.forum.vote.VoteView

/**
 * Vote view event listener binding vote data, controller, and view.
 *
 * Handles option selection and updates state, button, and option views.
 */
class VoteViewListener(
    val voteDto: VoteDto,
    val controller: MultiVoteDelegate,
    val view: VoteView
) : VoteListener {

    override fun onVote(bean: VoteBean) {
        if (!isVotable(voteDto)) {
            return
        }
        if (voteDto.myVoted) { // 取消投票
            MultiVoteDelegate.getVoteListener(controller)?.onVoteCancelled(voteDto)
            MultiVoteDelegate.getSelectListener(controller)?.onVoteSelected(voteDto, "3")
        } else { // 进行投票
            MultiVoteDelegate.getSelectListener(controller)?.onVoteSelected(voteDto, "1")

            // 需要先修改数据再调用 view
            voteDto.options?.firstOrNull {
                bean.id == it.position
            }?.run {
                myVote = !myVote
            }

            // These values are read after the toggle, so the button state reflects the new myVote
            // flags. All option views are rebuilt from the updated options. Only the voting branch
            // refreshes the view here.
            val isVoted = voteDto.myVoted
            val hasMyOption = hasMyOption(voteDto)
            val deadline = voteDto.deadline
            val isExpired = isExpired(deadline)

            view.updateButtonState(isVoted, hasMyOption, isExpired)
            view.bindOptionViews(buildVoteBeans(voteDto))
        }
    }
}
