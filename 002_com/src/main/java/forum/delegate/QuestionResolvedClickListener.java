/*
 * Click handler for the whole question-status view. It passes its delegate, view and status to
 * QuestionStatusDelegate.onResolveClick, which reports the view's layout position and the status
 * to the binding's onResolved. The handler is set on every bind, whatever the status.
 */
package forum.delegate;

import android.view.View;

import com.vivo.space.forum.entity.ForumQuestionStatus;

import app.forum.widget2.ProposalView;

public final class QuestionResolvedClickListener implements View.OnClickListener {
    public final QuestionStatusDelegate owner;
    public final ProposalView layout;
    public final ForumQuestionStatus status;

    public QuestionResolvedClickListener(QuestionStatusDelegate questionStatusDelegate, ProposalView proposalView, ForumQuestionStatus forumQuestionStatus) {
        this.owner = questionStatusDelegate;
        this.layout = proposalView;
        this.status = forumQuestionStatus;
    }

    @Override
    public final void onClick(View view) {
        QuestionStatusDelegate.onResolveClick(owner, layout, status);
    }
}
