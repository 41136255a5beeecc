package forum.vote;

/**
 * Told when the user picks a vote option.
 */
public interface VoteListener {
    void onVote(VoteBean vote);
}
