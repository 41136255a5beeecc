/*
 * Binds a post's question progress into a ProposalView and sends taps on its parts to the post
 * detail binding, which acts as the QuestionStatusCallback. onBindView maps the numeric status to
 * a ForumQuestionStatus, fills the texts and icon, and then shows, hides and wires the count,
 * extra and hidden-extra views for that status. Each of those views gets a small listener class.
 * The listeners call the static click methods here, which look up the view's layout position and
 * pass it, with the status, to the callback.
 */
package forum.delegate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.drakeet.multitype.ViewDelegate;
import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.forum.activity.ForumPostDetailAdapterBinding;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.entity.ForumQuestionStatus;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.customservice.aillm.MultiActionClickListener;

import java.util.Collection;

import app.dimen.ResourceUtils;
import unnamed.BranotroUtils;
import app.forum.widget2.ProposalView;

public final class QuestionStatusDelegate extends ViewDelegate {
    /**
     * Used as the QuestionStatusCallback for every click. The assignment in onSureClick shows that
     * the binding type implements that interface.
     */
    private final ForumPostDetailAdapterBinding activity;
    /**
     * Passed to setDelegateFlag on each new ProposalView, and not used during binding.
     */
    private final boolean transcoding;

    /**
     * Callbacks the click methods below invoke. The determine flag of onAddChanged is false when
     * it comes from onAddClick and true when it comes from onAddedClick.
     */
    public interface QuestionStatusCallback {
        void onAddChanged(int position, boolean determine, ForumQuestionStatus status);

        void onSureConfirmed(ForumQuestionStatus status);

        void onResolved(int position, ForumQuestionStatus status);
    }

    public QuestionStatusDelegate(ForumPostDetailAdapterBinding forumDetailActivity, boolean transcoding) {
        this.transcoding = transcoding;
        this.activity = forumDetailActivity;
    }

    /**
     * Reached from QuestionStatusSecondaryClickListener, the count view's listener. Reports the
     * view's layout position with determine set to false.
     */
    public static void onAddClick(QuestionStatusDelegate quesDelegate, ProposalView proposalView, ForumQuestionStatus forumQuestionStatus) {
        quesDelegate.activity.onAddChanged(quesDelegate.getLayoutPosition(proposalView), false, forumQuestionStatus);
    }

    public static void onSureClick(QuestionStatusDelegate quesDelegate, ProposalView proposalView, ForumQuestionStatus forumQuestionStatus) {
        QuestionStatusCallback callback = quesDelegate.activity;
        // The position is not used here. Only the status reaches onSureConfirmed.
        quesDelegate.getLayoutPosition(proposalView);
        callback.onSureConfirmed(forumQuestionStatus);
    }

    /**
     * Same as onAddClick, but with determine set to true.
     */
    public static void onAddedClick(QuestionStatusDelegate quesDelegate, ProposalView proposalView, ForumQuestionStatus forumQuestionStatus) {
        quesDelegate.activity.onAddChanged(quesDelegate.getLayoutPosition(proposalView), true, forumQuestionStatus);
    }

    /**
     * Reached from QuestionResolvedClickListener, which is set on the whole view on every bind, so
     * this fires for any status.
     */
    public static void onResolveClick(QuestionStatusDelegate quesDelegate, ProposalView proposalView, ForumQuestionStatus forumQuestionStatus) {
        quesDelegate.activity.onResolved(quesDelegate.getLayoutPosition(proposalView), forumQuestionStatus);
    }

    /**
     * Picks the resolved icon for HANDLED and the unresolved icon for every other status except
     * ABNORMAL, which throws. Each choice has a night-mode variant, chosen from the given context.
     */
    private static Drawable statusIcon(ForumQuestionStatus forumQuestionStatus, Context context) {
        Drawable iconDrawable;
        switch (forumQuestionStatus) {
            case HANDLED: {
                iconDrawable = ResourceUtils.getDrawable3(LibExtendHelper.isContextNightMode(context) ? com.vivo.space.forum.R.drawable.space_forum_question_post_resolved_icon_night : com.vivo.space.forum.R.drawable.space_forum_question_post_resolved_icon);
                break;
            }
            case ABNORMAL: {
                throw new IllegalStateException("ForumQuestionStatus can not be ABNORMAL");
            }
            default: {
                iconDrawable = ResourceUtils.getDrawable3(LibExtendHelper.isContextNightMode(context) ? com.vivo.space.forum.R.drawable.space_forum_question_post_unresolved_icon_night : com.vivo.space.forum.R.drawable.space_forum_question_post_unresolved_icon);
            }
        }
        return iconDrawable;
    }

    @Override
    public final void onBindView(View view, Object item) {
        Collection<ForumPostDetailServerBean.DataBean.ProgressBean.SignBean> signs;
        MultiActionClickListener extra;
        View.OnClickListener questionStatusClickListener;
        ProposalView proposalView = (ProposalView) view;
        ProgressStatusHolder progressStatusHolder = (ProgressStatusHolder) item;
        int status = progressStatusHolder.getProgress().getStatus();
        // Unknown status codes fall back to ABNORMAL
        ForumQuestionStatus forumQuestionStatus = null;
        // Linear search over all the constants. The first one whose getStatus equals the code
        // wins, so if two shared a code, the one declared earlier would be used.
        for (ForumQuestionStatus candidate : ForumQuestionStatus.values()) {
            if (candidate.getStatus() == status) {
                forumQuestionStatus = candidate;
                break;
            }
        }
        if (forumQuestionStatus == null) {
            forumQuestionStatus = ForumQuestionStatus.ABNORMAL;
        }

        proposalView.getTitle().setText(BranotroUtils.nullToEmpty(progressStatusHolder.getProgress().getStatusDesc()));
        proposalView.getLabel().setText(BranotroUtils.nullToEmpty(progressStatusHolder.getProgress().getFirstTitle()));
        // 8 is View.GONE and 0 is View.VISIBLE, so the subtitle collapses when the second title
        // has no text.
        int subtitleVisibility = TextUtils.isEmpty(BranotroUtils.nullToEmpty(progressStatusHolder.getProgress().getSecondTitle())) ? 8 : 0;
        proposalView.getSubtitle().setVisibility(subtitleVisibility);
        proposalView.getSubtitle().setText(BranotroUtils.nullToEmpty(progressStatusHolder.getProgress().getSecondTitle()));
        // ABNORMAL makes statusIcon throw. The exception is logged and setImageDrawable is
        // skipped, so the icon keeps whatever drawable the view already had.
        try {
            Drawable drawable = QuestionStatusDelegate.statusIcon(forumQuestionStatus, proposalView.getContext());
            if (drawable != null) {
                proposalView.getIcon().setImageDrawable(drawable);
            }
        } catch (IllegalStateException illegalStateException) {
            LogUtils.errorWithThrowable("PostDetailQuestionsProgressViewDelegate", "getStatusHint error ", illegalStateException);
        }
        // Each branch sets only the views it names. A recycled view keeps any setting a branch
        // leaves out.
        switch (forumQuestionStatus) {
            case NEED_SURE_HANDLED: {
                proposalView.getExtraHidden().setVisibility(8);
                // The subtitle is black here and for NEED_ADD, and grey once ADDED. The default
                // branch leaves the colour as it was.
                proposalView.getSubtitle().setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_000000));
                proposalView.getProgressIcon().setVisibility(0);
                signs = progressStatusHolder.getProgress().getSigns();
                // With at least one sign, the first sign's text goes to the count view, and the
                // second sign's text, if present, goes to the extra view. For example, a single
                // sign shows the count with its text and leaves the extra view visible but empty.
                if (signs != null && !signs.isEmpty()) {
                    proposalView.getCount().setText(BranotroUtils.nullToEmpty(progressStatusHolder.getProgress().getSigns().get(0).getTypeText()));
                    if (progressStatusHolder.getProgress().getSigns().size() > 1) {
                        proposalView.getExtra().setText(BranotroUtils.nullToEmpty(progressStatusHolder.getProgress().getSigns().get(1).getTypeText()));
                    } else {
                        proposalView.getExtra().setText("");
                    }
                    proposalView.getCount().setVisibility(0);
                    proposalView.getExtra().setVisibility(0);
                    proposalView.getLineIcon().setVisibility(0);
                    // Count taps reach onAddClick through QuestionStatusSecondaryClickListener.
                    // Extra taps go to a MultiActionClickListener built from this delegate, 2, the
                    // view and the status.
                    questionStatusClickListener = new QuestionStatusSecondaryClickListener(this, proposalView, forumQuestionStatus);
                    proposalView.getCount().setOnClickListener(questionStatusClickListener);
                    extra = new MultiActionClickListener(this, 2, proposalView, forumQuestionStatus);
                    proposalView.getExtra().setOnClickListener(extra);
                    break;
                }
                // With no signs, the count, extra and divider line are all collapsed.
                proposalView.getCount().setVisibility(8);
                proposalView.getExtra().setVisibility(8);
                proposalView.getLineIcon().setVisibility(8);
                break;
            }
            case NEED_ADD: {
                proposalView.getSubtitle().setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_000000));
                proposalView.getProgressIcon().setVisibility(0);
                proposalView.getCount().setVisibility(8);
                proposalView.getExtra().setVisibility(8);
                proposalView.getLineIcon().setVisibility(8);
                // The only action view here is hidden-extra, which shows the first sign's text and
                // reports through onSureClick. With no signs it is collapsed as well.
                signs = progressStatusHolder.getProgress().getSigns();
                if (signs != null && !signs.isEmpty()) {
                    proposalView.getExtraHidden().setText(BranotroUtils.nullToEmpty(progressStatusHolder.getProgress().getSigns().get(0).getTypeText()));
                    proposalView.getExtraHidden().setVisibility(0);
                    questionStatusClickListener = new QuestionStatusClickListener(this, proposalView, forumQuestionStatus);
                    proposalView.getExtraHidden().setOnClickListener(questionStatusClickListener);
                    break;
                }
                proposalView.getExtraHidden().setVisibility(8);
                break;
            }
            case ADDED: {
                // Only the progress icon stays visible, and every action view is collapsed, so the
                // whole view is the only tap target.
                proposalView.getSubtitle().setTextColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.color_999999));
                proposalView.getCount().setVisibility(8);
                proposalView.getExtra().setVisibility(8);
                proposalView.getLineIcon().setVisibility(8);
                proposalView.getProgressIcon().setVisibility(0);
                proposalView.getExtraHidden().setVisibility(8);
                break;
            }
            default: {
                // Covers HANDLED, ABNORMAL and any other status. Subtitle colour and hidden-extra
                // visibility are not set here.
                proposalView.getCount().setVisibility(8);
                proposalView.getExtra().setVisibility(8);
                proposalView.getLineIcon().setVisibility(8);
                proposalView.getProgressIcon().setVisibility(0);
            }
        }
        // Every branch ends with a break rather than a return, so every status reaches this point
        // and gets a whole-view click routed to onResolveClick.
        questionStatusClickListener = new QuestionResolvedClickListener(this, proposalView, forumQuestionStatus);
        proposalView.setOnClickListener(questionStatusClickListener);
        // Padding of 13dp left and right and 16dp top and bottom is applied again on each bind,
        // converted to pixels with the view's context.
        int left = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp13, proposalView.getContext());
        int top = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16, proposalView.getContext());
        int right = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp13, proposalView.getContext());
        int bottom = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16, proposalView.getContext());
        proposalView.setPadding(left, top, right, bottom);
        proposalView.release();
    }

    @Override
    public final View onCreateView(Context context) {
        // Created once per view holder. The transcoding flag from the constructor is the same for
        // every view this delegate makes.
        SmartCustomLayout smartCustomLayout = new ProposalView(context);
        smartCustomLayout.setDelegateFlag(transcoding);
        return smartCustomLayout;
    }
}
