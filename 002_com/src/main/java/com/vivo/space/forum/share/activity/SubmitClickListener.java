/*
 * Submit button handler for the suggest screen. It closes the smart input panel if one is present,
 * then asks the feedback view model to check the post built from the at-mention edit text.
 */
package com.vivo.space.forum.share.activity;

import android.view.View;

import com.vivo.space.component.widget.input.SmartInputView;
import com.vivo.space.forum.share.viewmodel.FeedbackShareViewModel;
import com.vivo.space.forum.share.viewmodel.ShareViewModel;

public final class SubmitClickListener implements View.OnClickListener {
    public final ForumShareSuggestActivity activity;

    public SubmitClickListener(ForumShareSuggestActivity forumShareSuggestActivity) {
        this.activity = forumShareSuggestActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AbsShareActivity activity = this.activity;
        SmartInputView smartInputView = activity.getSmartInputView();
        // A null smart input view is skipped; the check is dispatched in either case.
        if (smartInputView != null) {
            smartInputView.hideInput();
        }
        ((FeedbackShareViewModel) activity.getViewModel()).dispatch(new ShareViewModel.ViewAction.CheckPublishPost(activity.getAtEditText()));
    }
}
