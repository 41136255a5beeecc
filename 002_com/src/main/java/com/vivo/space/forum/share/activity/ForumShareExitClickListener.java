/*
 * Click handler that either asks before submitting feedback or submits at once, depending on the
 * FeedbackShareViewModel's isLogRequired. When a log is required, it builds a dialog whose
 * positive button submits through FeedbackConfirmClickListener and whose negative button adds
 * nothing. Otherwise it sends the Submit action directly and calls onActionDispatched.
 */
package com.vivo.space.forum.share.activity;

import com.vivo.space.forum.R;
import android.view.View;

import com.vivo.space.forum.share.viewmodel.FeedbackShareViewModel;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

import app.forum.widget2.QuestionItemLayout;

public final class ForumShareExitClickListener implements View.OnClickListener {
    public final ForumShareSuggestActivity activity;
    public final QuestionItemLayout binding;

    public ForumShareExitClickListener(ForumShareSuggestActivity activity, QuestionItemLayout binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onClick(View p1) {
        if (((FeedbackShareViewModel) activity.getViewModel()).isLogRequired()) {
            SpaceVDialogBuilder builder = new SpaceVDialogBuilder(activity, -2);
            // The dialog strings are resolved through the binding's getString, not through the
            // activity.
            builder.setTitle(binding.getString(R.string.space_forum_question_post_get_log_title));
            builder.setPositiveButton(binding.getString(R.string.space_forum_question_post_get_log_positive),
                    new FeedbackConfirmClickListener(activity));
            // The negative button gets EmptyDialogClickListener, so choosing it submits nothing.
            builder.setNegativeButton(binding.getString(R.string.space_forum_exit), new EmptyDialogClickListener());
            builder.create().show();
        } else {
            ((FeedbackShareViewModel) activity.getViewModel()).sendIntent(
                    new FeedbackShareViewModel.Action.Submit(activity.getUiBean()));
            activity.onActionDispatched();
        }
    }
}
