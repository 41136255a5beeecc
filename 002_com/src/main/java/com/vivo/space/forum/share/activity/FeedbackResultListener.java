/*
 * Receives a fragment result bundle and wraps it as the "question_type_bundle_key" extra of a
 * fresh Intent inside a SafeIntent. It then hands that intent to the feedback view model as a
 * FeedbackTypeAction.
 */
package com.vivo.space.forum.share.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.vivo.space.forum.share.viewmodel.FeedbackShareViewModel;
import com.vivo.space.lib.activitystack.SafeIntent;

public final class FeedbackResultListener implements FragmentResultListener {
    public final ForumShareSuggestActivity activity;

    public FeedbackResultListener(ForumShareSuggestActivity forumShareSuggestActivity) {
        this.activity = forumShareSuggestActivity;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle result) {
        Intent intent = new Intent();
        intent.putExtra("question_type_bundle_key", result);
        SafeIntent wrapper = new SafeIntent(intent);
        ((FeedbackShareViewModel) this.activity.getViewModel()).dispatchFeedbackAction(new FeedbackShareViewModel.ViewAction.FeedbackTypeAction(wrapper));
    }
}
