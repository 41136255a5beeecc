/*
 * Binds a single-choice vote to a PostDetailVoteLayout in a multitype list. The layout is created
 * with its vote button hidden. Each bind sizes the view, sets the title and deadline text, and
 * installs the options with a VoteSubmitListener that holds the vote and this delegate. Unlike
 * MultiVoteDelegate, it sets no button width, click handler or button state.
 */
package forum.vote;

import com.vivo.space.forum.R;
import android.content.Context;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.common.bean.VoteDto;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ForumScreenHelper;
import com.vivo.space.forum.vote.PostDetailVoteLayout;
import com.vivo.space.forum.vote.VoteView;

import app.dimen.ResourceUtils;
import app.screen.ScreenSizeUtil;

public final class SingleVoteDelegate extends ViewDelegate<VoteDto, PostDetailVoteLayout> {
    /**
     * Passed to each created layout through setDelegateFlag. The no-argument constructor gives
     * false and null listeners.
     */
    private final boolean compact;
    private final VoteActionListener voteListener;
    private final VoteSelectListener selectListener;

    public SingleVoteDelegate() {
        this(false, null, null);
    }

    public SingleVoteDelegate(boolean compact, VoteActionListener voteListener, VoteSelectListener selectListener) {
        this.compact = compact;
        this.voteListener = voteListener;
        this.selectListener = selectListener;
    }

    public static final VoteActionListener getVoteListener(SingleVoteDelegate delegate) {
        return delegate.voteListener;
    }

    public static final VoteSelectListener getSelectListener(SingleVoteDelegate delegate) {
        return delegate.selectListener;
    }


    @Override
    public final void onBindView(PostDetailVoteLayout postDetailVoteLayout, VoteDto voteDto) {
        // -1 remains for full-width layouts and small screens. Otherwise it becomes 63% of the
        // real screen width, so 720 px gives 453.
        int requestSpec = -1;
        PostDetailVoteLayout voteLayout = postDetailVoteLayout;
        VoteDto vote = voteDto;
        VoteView voteView = voteLayout.getVoteView();
        Context context = voteLayout.getContext();
        if (!voteLayout.isFullWidth()) {
            // small screens keep the full width, others use a fraction of the screen width
            switch (ForumScreenHelper.getCurrentScreenType(context, false)) {
                case S_SCREEN:
                    break;
                default:
                    requestSpec = (int) (ScreenSizeUtil.getRealScreenWidth(context) * 0.63d);
                    break;
            }
        }
        ForumExtend.setViewWidth(requestSpec, voteView);
        // Uses the single-vote suffix resource as the format, with the title as its one argument.
        voteView.getTitleView().setText(String.format(ResourceUtils.getString2(R.string.space_forum_single_vote_suffix), vote.getTitle()));
        voteView.getDescView().setText(VoteUtils.formatDeadline(vote.getDeadline(), vote.getTotalPersonNum()));
        // With the button hidden, option taps are the only input path; the listener keeps the vote
        // and this delegate.
        voteView.updateOptions(VoteUtils.buildVoteBeans(vote), new VoteSubmitListener(vote, this));
        voteView.updateCheckStatus(vote.getAntispamStatus());
        vote.setNeedAnim(false);
        voteView.release();
    }

    @Override
    public final PostDetailVoteLayout onCreateView(Context context) {
        PostDetailVoteLayout detailVoteLayout = new PostDetailVoteLayout(context);
        // 8 is View.GONE, so the button takes no space in single-choice layouts.
        detailVoteLayout.getVoteView().getVoteButton().setVisibility(8);
        detailVoteLayout.setDelegateFlag(this.compact);
        return detailVoteLayout;
    }


}
