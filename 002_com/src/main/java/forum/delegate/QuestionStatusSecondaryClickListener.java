/*
 * Click handler that QuestionStatusDelegate sets on the count view for NEED_SURE_HANDLED when at
 * least one sign exists. A click goes to QuestionStatusDelegate.onAddClick, which reports the
 * view's layout position, false and the status to the binding's onAddChanged.
 */
package forum.delegate;

import android.view.View;

import com.vivo.space.forum.entity.ForumQuestionStatus;

import app.forum.widget2.ProposalView;

public final class QuestionStatusSecondaryClickListener implements View.OnClickListener {
    public final QuestionStatusDelegate owner;
    public final ProposalView layout;
    public final ForumQuestionStatus status;

    public QuestionStatusSecondaryClickListener(QuestionStatusDelegate questionStatusDelegate, ProposalView proposalView, ForumQuestionStatus forumQuestionStatus) {
        this.owner = questionStatusDelegate;
        this.layout = proposalView;
        this.status = forumQuestionStatus;
    }

    @Override
    public final void onClick(View view) {
        QuestionStatusDelegate.onAddClick(owner, layout, status);
    }
}
