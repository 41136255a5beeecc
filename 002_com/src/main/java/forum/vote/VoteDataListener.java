/*
 * Single-method callback interface that receives a VoteBean.
 */
package forum.vote;

public interface VoteDataListener {
    void onDataLoaded(VoteBean voteBean);
}
