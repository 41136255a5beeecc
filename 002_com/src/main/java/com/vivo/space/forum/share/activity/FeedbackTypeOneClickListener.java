/*
 * Click handler that sends the shared TypeOne action instance to the activity's
 * FeedbackShareViewModel, then calls onActionDispatched. The clicked view is ignored, and
 * getViewModel must return a FeedbackShareViewModel for the cast to succeed.
 */
package com.vivo.space.forum.share.activity;

import android.view.View;

import com.vivo.space.forum.share.viewmodel.FeedbackShareViewModel;

public final class FeedbackTypeOneClickListener implements View.OnClickListener {
    public final ForumShareSuggestActivity activity;

    public FeedbackTypeOneClickListener(ForumShareSuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View p1) {
        ((FeedbackShareViewModel) activity.getViewModel()).sendIntent(FeedbackShareViewModel.Action.TypeOne.INSTANCE);
        activity.onActionDispatched();
    }
}
