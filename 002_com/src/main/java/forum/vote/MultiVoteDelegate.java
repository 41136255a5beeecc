/*
 * Binds a multi-choice vote to a PostDetailVoteLayout in a multitype list and routes the user's
 * vote action to two optional listeners. onCreateView builds the layout with the vote button
 * visible. onBindView sizes the view, fills the title, deadline text and options, and sets the
 * button width, click handler and state from the VoteDto. submitVote chooses between submitting
 * and cancelling from the vote's myVoted flag and notifies VoteActionListener and
 * VoteSelectListener, either of which may be null.
 */
package forum.vote;

import android.content.Context;
import android.widget.TextView;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.common.bean.VoteDto;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ForumScreenHelper;
import com.vivo.space.forum.vote.PostDetailVoteLayout;
import com.vivo.space.forum.vote.VoteView;
import com.vivo.space.service.customservice.aillm.AiLlmClickListener;

import app.dimen.ResourceUtils;
import app.screen.ScreenSizeUtil;

public final class MultiVoteDelegate extends ViewDelegate<VoteDto, PostDetailVoteLayout> {
    /**
     * Passed to each created layout through setDelegateFlag. The no-argument constructor sets it
     * to false and leaves both listeners null.
     */
    private final boolean compact;
    private final VoteActionListener voteListener;
    private final VoteSelectListener selectListener;

    public MultiVoteDelegate() {
        this(false, null, null);
    }

    public MultiVoteDelegate(boolean compact, VoteActionListener voteListener, VoteSelectListener selectListener) {
        this.compact = compact;
        this.voteListener = voteListener;
        this.selectListener = selectListener;
    }


    @Override
    public final void onBindView(PostDetailVoteLayout postDetailVoteLayout, VoteDto voteDto) {
        PostDetailVoteLayout voteLayout = postDetailVoteLayout;
        VoteDto vote = voteDto;
        VoteView voteView = voteLayout.getVoteView();
        Context context = voteLayout.getContext();
        // -1 is kept for full-width layouts and small screens. Otherwise the width is 63% of the
        // real screen width, so 1080 px becomes 680 after truncation.
        int viewWidth = -1;
        if (!voteLayout.isFullWidth()) {
            // small screens keep the full width, others use a fraction of the screen width
            switch (ForumScreenHelper.getCurrentScreenType(context, false)) {
                case S_SCREEN:
                    break;
                default:
                    viewWidth = (int) (ScreenSizeUtil.getRealScreenWidth(context) * 0.63d);
                    break;
            }
        }
        ForumExtend.setViewWidth(viewWidth, voteView);
        // The string resource is used as a format, with the vote title as its only argument.
        voteView.getTitleView().setText(String.format(ResourceUtils.getString2(com.vivo.space.forum.R.string.space_forum_multi_vote_suffix), vote.getTitle()));
        voteView.getDescView().setText(VoteUtils.formatDeadline(vote.getDeadline(), vote.getTotalPersonNum()));
        // Options are rebuilt from the vote on every bind, with a new listener holding this vote,
        // this delegate and the view.
        voteView.updateOptions(VoteUtils.buildVoteBeans(vote), new VoteViewListener(vote, this, voteView));
        // Large screens get the 310dp button; every other screen type gets 180dp.
        if (ForumScreenHelper.getCurrentScreenType(voteLayout.getContext(), false) == ForumScreenHelper.ScreenType.L_SCREEN) {
            TextView voteButton = voteView.getVoteButton();
            ForumExtend.setViewWidth(ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp310, voteLayout.getContext()), voteButton);
        } else {
            TextView voteButton2 = voteView.getVoteButton();
            ForumExtend.setViewWidth(ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp180, voteLayout.getContext()), voteButton2);
        }
        // A new click handler is created on every bind and holds the current vote, so a recycled
        // view does not act on the vote it showed before.
        voteView.getVoteButton().setOnClickListener(new AiLlmClickListener(1, vote, this));
        // Button state depends on three inputs: whether the user already voted, whether an own
        // option is chosen, and whether the deadline has passed.
        voteView.updateButtonState(vote.getMyVoted(), VoteUtils.hasMyOption(vote), VoteUtils.isExpired(vote.getDeadline()));
        voteView.updateCheckStatus(vote.getAntispamStatus());
        // The flag is cleared after each bind, so it reads false on later binds of the same vote
        // unless something sets it again.
        vote.setNeedAnim(false);
        voteLayout.getVoteView().release();
    }

    @Override
    public final PostDetailVoteLayout onCreateView(Context context) {
        PostDetailVoteLayout detailVoteLayout = new PostDetailVoteLayout(context);
        // 0 is View.VISIBLE; the multi-choice layout needs the explicit vote button.
        detailVoteLayout.getVoteView().getVoteButton().setVisibility(0);
        detailVoteLayout.setDelegateFlag(this.compact);
        return detailVoteLayout;
    }


    /**
     * Nothing happens unless the vote is still votable and the user has an option chosen. With
     * myVoted true, onVoteCancelled runs and then onVoteSelected with "3". With myVoted false,
     * onVoteSelected with "2" runs before onVoteSubmitted.
     */
    public static void submitVote(VoteDto vote, MultiVoteDelegate delegate) {
        if (VoteUtils.isVotable(vote) && VoteUtils.hasMyOption(vote)) {
            if (vote.getMyVoted()) {
                VoteActionListener voteActionListener = delegate.voteListener;
                if (voteActionListener != null) {
                    voteActionListener.onVoteCancelled(vote);
                }
                VoteSelectListener voteSelectListener = delegate.selectListener;
                if (voteSelectListener != null) {
                    voteSelectListener.onVoteSelected(vote, "3");
                    return;
                }
                return;
            }
            VoteSelectListener voteSelectListener2 = delegate.selectListener;
            if (voteSelectListener2 != null) {
                voteSelectListener2.onVoteSelected(vote, "2");
            }
            VoteActionListener voteActionListener2 = delegate.voteListener;
            if (voteActionListener2 != null) {
                voteActionListener2.onVoteSubmitted(vote);
            }
        }
    }

    public static final VoteActionListener getVoteListener(MultiVoteDelegate delegate) {
        return delegate.voteListener;
    }

    public static final VoteSelectListener getSelectListener(MultiVoteDelegate delegate) {
        return delegate.selectListener;
    }
}
