/*
 * Callbacks that MultiVoteDelegate fires when a vote is submitted or cancelled.
 */
package forum.vote;

import com.vivo.space.common.bean.VoteDto;

public interface VoteActionListener {
    void onVoteSubmitted(VoteDto voteDto);

    void onVoteCancelled(VoteDto voteDto);
}
