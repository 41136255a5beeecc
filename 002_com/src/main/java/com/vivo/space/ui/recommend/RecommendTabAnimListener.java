/*
 * Ties a tab transition to the host activity's bottom navigation: the bar is shown when the
 * transition starts and hidden when it ends, but only while the fragment sits in a
 * VivoSpaceTabActivity.
 */
package com.vivo.space.ui.recommend;

import androidx.fragment.app.FragmentActivity;

import app.recommend.TransitionListener;

import com.vivo.space.ui.VivoSpaceTabActivity;

final class RecommendTabAnimListener implements TransitionListener {

    final RecommendFragment fragment;

    RecommendTabAnimListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnd() {
        // getActivity can be null once the fragment is detached; instanceof is false for null, so
        // nothing is called then.
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof VivoSpaceTabActivity) {
            ((VivoSpaceTabActivity) activity).hideBottomNavigation();
        }
    }

    @Override
    public void onStart() {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof VivoSpaceTabActivity) {
            ((VivoSpaceTabActivity) activity).showBottomNavigation();
        }
    }
}
