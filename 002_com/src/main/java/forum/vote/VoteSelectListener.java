/*
 * Callback given the vote and an action string: "2" on submit, "3" on cancel.
 */
package forum.vote;

import com.vivo.space.common.bean.VoteDto;

public interface VoteSelectListener {
    void onVoteSelected(VoteDto voteDto, String action);
}
