/*
 * Click handler that QuestionStatusDelegate sets on the hidden-extra text view when the status is
 * NEED_ADD and at least one sign exists. A click calls QuestionStatusDelegate.onSureClick, which
 * hands only the status to the binding's onSureConfirmed.
 */
package forum.delegate;

import android.view.View;

import com.vivo.space.forum.entity.ForumQuestionStatus;

import app.forum.widget2.ProposalView;

public final class QuestionStatusClickListener implements View.OnClickListener {
    public final QuestionStatusDelegate owner;
    public final ProposalView layout;
    public final ForumQuestionStatus status;

    public QuestionStatusClickListener(QuestionStatusDelegate questionStatusDelegate, ProposalView proposalView, ForumQuestionStatus forumQuestionStatus) {
        this.owner = questionStatusDelegate;
        this.layout = proposalView;
        this.status = forumQuestionStatus;
    }

    @Override
    public final void onClick(View view) {
        QuestionStatusDelegate.onSureClick(owner, layout, status);
    }
}
