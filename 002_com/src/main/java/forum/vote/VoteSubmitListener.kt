/*
 * Handles a tap on a vote option for a single vote. It returns early unless isVotable passes.
 * Otherwise it reports a cancellation, or it reports the selection, flips the matching option's
 * myVote and then reports a submission through the controller's listeners.
 */
package forum.vote

import com.vivo.space.common.bean.VoteDto

/**
 * Vote submit listener composing vote data with a delegate for selection,
 * submission, and cancellation callbacks.
 */
class VoteSubmitListener(
    val voteDto: VoteDto,
    val controller: SingleVoteDelegate
) : VoteListener {

    override fun onVote(bean: VoteBean) {
        if (!isVotable(voteDto)) {
            return
        }
        if (voteDto.myVoted) { // 取消投票
            SingleVoteDelegate.getVoteListener(controller)?.onVoteCancelled(voteDto)
            SingleVoteDelegate.getSelectListener(controller)?.onVoteSelected(voteDto, "3")
        } else { // 进行投票
            SingleVoteDelegate.getSelectListener(controller)?.onVoteSelected(voteDto, "1")
            // Only the first option whose position equals bean.id is toggled. If none matches,
            // onVoteSubmitted still fires with the options unchanged.
            voteDto.options?.firstOrNull {
                bean.id == it.position
            }?.run {
                myVote = !myVote
            }
            SingleVoteDelegate.getVoteListener(controller)?.onVoteSubmitted(voteDto)
        }
    }
}
