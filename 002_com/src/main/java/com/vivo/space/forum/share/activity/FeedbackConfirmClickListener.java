/*
 * Positive-button handler that submits feedback. It sends a Submit action, built from the
 * activity's current UI bean, to the FeedbackShareViewModel, then notifies the activity through
 * onActionDispatched.
 */
package com.vivo.space.forum.share.activity;

import android.content.DialogInterface;

import com.vivo.space.forum.share.viewmodel.FeedbackShareViewModel;

public final class FeedbackConfirmClickListener implements DialogInterface.OnClickListener {
    public final ForumShareSuggestActivity activity;

    public FeedbackConfirmClickListener(ForumShareSuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface p1, int p2) {
        ((FeedbackShareViewModel) activity.getViewModel()).sendIntent(
                new FeedbackShareViewModel.Action.Submit(activity.getUiBean()));
        // Runs only after sendIntent returns, so the activity is notified once the action has been
        // handed to the view model.
        activity.onActionDispatched();
    }
}
