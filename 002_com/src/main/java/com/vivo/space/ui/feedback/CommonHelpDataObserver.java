package com.vivo.space.ui.feedback;

import androidx.fragment.app.Fragment;

import com.vivo.space.utils.feedback.FeedbackCallback;

/**
 * Told when the common help has been loaded: the common help tab, once shown, fills again.
 */
final class CommonHelpDataObserver implements FeedbackCallback {
    private final FeedBackMainActivity activity;

    CommonHelpDataObserver(FeedBackMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object data) {
        Fragment fragment = activity.tabAdapter.getFragment(1);
        if (success && fragment instanceof CommonHelpFragment) {
            ((CommonHelpFragment) fragment).refresh();
        }
    }
}
