/*
 * Click handler that submits feedback. It sends a Submit action, built from the UI bean read at
 * click time, to the FeedbackShareViewModel and then calls onActionDispatched on the activity.
 */
package com.vivo.space.forum.share.activity;

import android.view.View;

import com.vivo.space.forum.share.viewmodel.FeedbackShareViewModel;

public final class FeedbackSubmitClickListener implements View.OnClickListener {
    public final ForumShareSuggestActivity activity;

    public FeedbackSubmitClickListener(ForumShareSuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View p1) {
        ((FeedbackShareViewModel) activity.getViewModel()).sendIntent(
                new FeedbackShareViewModel.Action.Submit(activity.getUiBean()));
        activity.onActionDispatched();
    }
}
